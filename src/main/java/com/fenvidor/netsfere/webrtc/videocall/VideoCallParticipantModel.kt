/*
 * Adds a video-muted flag, true by default, to the shared call participant model and shows it in
 * toString only while connected.
 */
package com.fenvidor.netsfere.webrtc.videocall

import com.fenvidor.netsfere.webrtc.CallParticipantModel

class VideoCallParticipantModel : CallParticipantModel() {
    var isVideoMuted = true

    override fun toString(): String {
        val videoStr = if(participantState == ParticipantState.CONNECTED) ", video ${if(isVideoMuted) "on" else "off"}" else ""
        return VideoCallParticipantModel::class.java.simpleName + "{" + toStringContent() + videoStr + "}"
    }
}
