package com.fenvidor.netsfere.webrtc.videocall

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaConstraints.KeyValuePair
import org.webrtc.PeerConnection.IceConnectionState
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RTCStatsReport
import org.webrtc.SessionDescription

abstract class VideoCallPCClient {
    companion object {
        /**
         * Device models with known H.264 HW implementation issues
         * whose hardware acceleration should be disabled.
         */
        internal val H264_HW_EXCEPTION_MODELS = listOf("SM-N920")

        internal val VP8_HW_EXCEPTION_MODELS = listOf("")
    }

    /**
     * Peer connection events.
     */
    interface VideoPCEvents {

        /**
         * Callback fired once local SDP is created and set.
         */
        fun onLocalDescription(sdp: SessionDescription?, webRtcType: WebRtcType, mderId: Long)

        /**
         * Callback fired once local Ice candidate is generated.
         */
        fun onIceCandidate(candidate: IceCandidate, webRtcType: WebRtcType, mderId: Long)

        fun onIceConnected()

        fun onIceDisconnected()

        fun onPeerConnectionStatsReady(report: RTCStatsReport)

        fun onPeerConnectionError(description: String, webRtcType: WebRtcType)

        fun onIceConnectionStateChange(iceConnectionState: IceConnectionState)

        /**
         * Callback fired once peer connection is closed.
         */
        fun onPeerConnectionClosed()

        fun onCameraError(errorDescription: String)

        fun onAudioRecordError(errorDescription: String)
    }

    /**
     * Example of WebRTC type params values: audio, video
     */
    enum class WebRtcType(val value: String) {
        LocalAudio("audio"),
        LocalVideo("video"),
        RemoteVideo("video"),
    }

    /**
     * Both stay null until a subclass creates them.
     */
    internal var factory: PeerConnectionFactory? = null
    internal var peerConnection: PeerConnection? = null
    /**
     * A single thread runs peer connection work in the order it is submitted.
     */
    internal val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Always asks for DTLS-SRTP key agreement. LocalAudio asks to receive audio, and every other
     * type asks to receive video.
     */
    internal fun getMediaConstraints(webRtcType: WebRtcType): MediaConstraints {
        val audioConstraints = MediaConstraints()
        audioConstraints.optional.add(KeyValuePair("DtlsSrtpKeyAgreement", "true"))

        val type = if(webRtcType == WebRtcType.LocalAudio) "OfferToReceiveAudio" else "OfferToReceiveVideo"
        audioConstraints.mandatory.add(KeyValuePair(type, "true"))
        return audioConstraints
    }

    abstract fun setRemoteDescription(sdp: SessionDescription)

    abstract fun close()
}
