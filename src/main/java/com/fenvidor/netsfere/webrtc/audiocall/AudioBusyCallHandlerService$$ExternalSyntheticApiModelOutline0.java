/*
 * Empty abstract class that declares no members or behaviour.
 */
package com.fenvidor.netsfere.webrtc.audiocall;

public abstract class AudioBusyCallHandlerService$$ExternalSyntheticApiModelOutline0 {
}
