/*
 * An empty abstract class in the audio call package, with no members.
 */
package com.fenvidor.netsfere.webrtc.audiocall;

public abstract class AudioCallService$$ExternalSyntheticApiModelOutline0 {
}
