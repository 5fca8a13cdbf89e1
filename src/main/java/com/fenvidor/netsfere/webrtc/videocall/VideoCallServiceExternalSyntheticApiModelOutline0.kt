/*
 * Declares an empty abstract class that has no members.
 */
package com.fenvidor.netsfere.webrtc.videocall

internal abstract class VideoCallServiceExternalSyntheticApiModelOutline0 {
}
