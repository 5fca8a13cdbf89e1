package com.fenvidor.netsfere.webrtc.videocall

import com.fenvidor.netsfere.utility.Debuggable
import com.fenvidor.netsfere.webrtc.ProxyVideoSink
import org.webrtc.EglBase

/* Status of a remote participant's feed: user Id,
 * participant Id, audio and video mute state.
 */
class RemoteFeedStatusModel : Debuggable {
    // User Id
    var userId: Long = 0

    // Peer Id
    var peerId: Long = 0

    // participant Id
    var participantId: Long = 0

    // Audio Mute/Unmute
    var isAudioMuted: Boolean = false

    // VideoMute/Unmute
    var isVideoMuted: Boolean = false

    // Media stream Id
    private var netStreamId: String? = null

    // Avatar Data URI
    var avatarDataUri: String? = null

    // User Name
    var displayName: String? = null

    // Whether the participant is active
    var isActive: Boolean = false

    /**
     * Remote video frames for this participant are sent through this sink.
     */
    var remoteProxyVideoSink: ProxyVideoSink? = null

    var eglBase: EglBase? = null

    /**
     * netStreamId is private with no getter, so it can be written but not read from outside.
     */
    fun setNetStreamId(netStreamId: String?) {
        this.netStreamId = netStreamId
    }

    /**
     * Leaves out peerId, the stream id and the avatar, and adds active or muted flags only when
     * they are true.
     */
    override fun toString(): String {
        return ("RemoteFeedStatusModel(" + displayName + " ("
                + userId
                + "), participantId=" + participantId
                + if (isActive) ", active" else "") + (if (isVideoMuted) ", video muted" else "") + (if (isAudioMuted) ", audio muted" else "") + ')'
    }
}
