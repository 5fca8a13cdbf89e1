/*
 * Declares an empty abstract class with no members.
 */
package com.fenvidor.netsfere.webrtc.videocall

abstract class VideoBusyCallHandlerServiceExternalSyntheticApiModelOutline0
