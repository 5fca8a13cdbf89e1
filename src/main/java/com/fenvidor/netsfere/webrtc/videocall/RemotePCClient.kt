/*
 * Answers an incoming WebRTC offer for one call leg. createPeerConnection builds the factory and
 * peer connection on the executor, setRemoteDescription applies the offer, and createAnswer
 * requests an answer. SDPObserver stores that answer, sets it as the local description, and hands
 * it to events once the set succeeds. PCObserver forwards local ICE candidates and ICE state to
 * events and attaches the remote video track to remoteRender. The isError flag is shared by all of
 * these, and once reportError sets it, later SDP and stream steps are skipped; close disposes
 * everything and shuts the executor down, so it belongs last.
 */
package com.fenvidor.netsfere.webrtc.videocall

import android.os.Build
import com.fenvidor.netsfere.utility.NetsfereLog
import com.fenvidor.netsfere.utility.getTAG
import org.webrtc.DataChannel
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtpReceiver
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.SoftwareVideoDecoderFactory
import org.webrtc.SoftwareVideoEncoderFactory
import org.webrtc.VideoSink
import org.webrtc.VideoTrack

class RemotePCClient(
    private val webRtcType: VideoCallPCClient.WebRtcType,
    private val events: VideoCallPCClient.VideoPCEvents
) :
    VideoCallPCClient() {

    /**
     * One instance of each observer serves the whole connection, and sdpObserver receives the
     * results of both the remote and the local set.
     */
    private val pcObserver = PCObserver()
    private val sdpObserver = SDPObserver()
    /**
     * Attached to every outgoing candidate and local description so the receiver of events can
     * tell which connection they came from.
     */
    private var peerConnectionId = 0L
    /**
     * Set only in reportError and never cleared here, so a single failure stops all later SDP and
     * remote-stream work for this client.
     */
    private var isError = false
    private var remoteRender: VideoSink? = null
    private var remoteVideoTrack: VideoTrack? = null


    fun createPeerConnection(
        iceServerList: List<PeerConnection.IceServer>,
        peerConnectionId: Long,
        eglBase: EglBase?,
        remoteRender: VideoSink?
    ) {
        this.peerConnectionId = peerConnectionId
        this.remoteRender = remoteRender
        // The id and renderer are stored on the caller's thread before this task runs, so observer
        // callbacks that read them already see the new values.
        executor.execute {
            val pcFactoryBuilder = PeerConnectionFactory.builder()
                .setOptions(PeerConnectionFactory.Options())


            if (H264_HW_EXCEPTION_MODELS.contains(Build.MODEL)) {
                // Devices listed as H264 hardware exceptions use software
                // video codecs instead of the default hardware-backed ones.
                pcFactoryBuilder.setVideoEncoderFactory(SoftwareVideoEncoderFactory())
                pcFactoryBuilder.setVideoDecoderFactory(SoftwareVideoDecoderFactory())
            } else {
                pcFactoryBuilder.setVideoEncoderFactory(
                    DefaultVideoEncoderFactory(
                        eglBase?.eglBaseContext, true, true
                    )
                )
                pcFactoryBuilder.setVideoDecoderFactory(
                    DefaultVideoDecoderFactory(
                        eglBase?.eglBaseContext
                    )
                )
            }

            // If creation yields null, only an error is logged and peerConnection stays unset, so
            // later calls through peerConnection?. do nothing.
            factory = pcFactoryBuilder.createPeerConnectionFactory()
            factory?.let {
                NetsfereLog.d(
                    getTAG(this),
                    "Peer connection factory created.", false
                )
                // Create peer connection.
                val rtcConfig = PeerConnection.RTCConfiguration(iceServerList)
                // Candidates are gathered once rather than re-gathered when the network changes.
                rtcConfig.continualGatheringPolicy =
                    PeerConnection.ContinualGatheringPolicy.GATHER_ONCE
                rtcConfig.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
                peerConnection = it.createPeerConnection(rtcConfig, pcObserver)

                NetsfereLog.d(
                    getTAG(this),
                    "Peer connection created.", false
                )
            } ?: NetsfereLog.e(
                getTAG(this),
                "Peer connection factory is not created", false
            )

        }
    }

    fun createAnswer() {
        executor.execute {
            if (!isError) {
                NetsfereLog.d(getTAG(this), "PC create ANSWER", false)
                // The created answer arrives in SDPObserver.onCreateSuccess, not here.
                peerConnection?.createAnswer(sdpObserver, getMediaConstraints(webRtcType))
            }
        }
    }

    override fun setRemoteDescription(sdp: SessionDescription) {
        executor.execute {
            if (!isError) {
                NetsfereLog.d(getTAG(this), "Set remote SDP.", false)
                // Success lands in SDPObserver.onSetSuccess, which sees no local description yet
                // and so only logs the remote set.
                peerConnection?.setRemoteDescription(sdpObserver, sdp)
            }
        }
    }

    /**
     * The connection is disposed before the factory that created it, and the executor is shut down
     * only after the closed event is sent.
     */
    override fun close() {
        executor.execute {
            NetsfereLog.d(getTAG(this), "Closing peer connection.", false)
            peerConnection?.dispose()
            peerConnection = null
            NetsfereLog.d(getTAG(this), "Closing peer connection factory.", false)
            factory?.dispose()
            factory = null
            events.onPeerConnectionClosed()
            executor.shutdown()
        }
    }

    /**
     * Every error is logged, but only the first reaches events; for example, an ICE failure
     * followed by a set failure produces two log lines and one onPeerConnectionError.
     */
    private fun reportError(errorMessage: String) {
        NetsfereLog.e(getTAG(this), "PeerConnection error: $errorMessage", false)
        if (!isError) {
            events.onPeerConnectionError(errorMessage, webRtcType)
            isError = true
        }
    }

    private inner class PCObserver : PeerConnection.Observer {
        override fun onIceCandidate(iceCandidate: IceCandidate) {
            executor.execute {
                NetsfereLog.d(
                    getTAG(this@PCObserver),
                    "Local Candidate: $iceCandidate", false
                )

                events.onIceCandidate(iceCandidate, webRtcType, peerConnectionId)
            }
        }

        override fun onIceCandidatesRemoved(iceCandidates: Array<IceCandidate>) {
            executor.execute {
                NetsfereLog.d(
                    getTAG(this@PCObserver),
                    "Removed Candidates: ${iceCandidates.size}", false
                )
            }
        }

        override fun onSignalingChange(signalingState: PeerConnection.SignalingState) {
            executor.execute {
                NetsfereLog.d(
                    getTAG(this@PCObserver),
                    "SignalingState: $signalingState", false
                )
            }
        }

        override fun onIceConnectionChange(iceConnectionState: PeerConnection.IceConnectionState) {
            executor.execute {
                NetsfereLog.d(
                    getTAG(this@PCObserver),
                    "IceConnectionState: $iceConnectionState", false
                )
                events.onIceConnectionStateChange(iceConnectionState)

                // FAILED is routed through reportError, so it also sets isError; states other than
                // these three reach events only through onIceConnectionStateChange.
                when (iceConnectionState) {
                    PeerConnection.IceConnectionState.CONNECTED -> events.onIceConnected()
                    PeerConnection.IceConnectionState.DISCONNECTED -> events.onIceDisconnected()
                    PeerConnection.IceConnectionState.FAILED -> {
                        reportError("ICE connection failed.")
                    }
                    else -> {}
                }
            }
        }

        /**
         * Unlike most callbacks here, this one logs on the callback thread without posting to the
         * executor.
         */
        override fun onIceGatheringChange(iceGatheringState: PeerConnection.IceGatheringState) {
            NetsfereLog.d(
                getTAG(this@PCObserver),
                "IceGatheringState: $iceGatheringState", false
            )
        }

        override fun onIceConnectionReceivingChange(receiving: Boolean) {
            NetsfereLog.d(
                getTAG(this@PCObserver),
                "IceConnectionReceiving changed to $receiving", false
            )
        }

        override fun onAddStream(stream: MediaStream) {
            executor.execute {
                // Without a renderer, the remote stream is ignored rather than treated as an
                // error.
                if (peerConnection == null || isError || remoteRender == null) {
                    return@execute
                }
                // A stream carrying two video tracks, or two audio tracks, is an error, and
                // nothing is attached to the renderer.
                if (stream.audioTracks.size > 1 || stream.videoTracks.size > 1) {
                    reportError("Weird-looking stream: $stream")
                    return@execute
                }
                // An audio-only stream has zero video tracks, so it leaves remoteVideoTrack null.
                if (stream.videoTracks.size == 1) {
                    remoteVideoTrack = stream.videoTracks[0]
                    remoteVideoTrack?.addSink(remoteRender)
                }
            }
        }

        override fun onDataChannel(dc: DataChannel) {
            // Any incoming data channel is treated as an error, which sets isError.
            reportError("NetSfere doesn't use data channels, but got: " + dc.label() + " anyway!")
        }

        override fun onRenegotiationNeeded() {
        }

        override fun onAddTrack(
            rtpReceiver: RtpReceiver,
            mediaStreams: Array<out MediaStream>
        ) {
            NetsfereLog.e(getTAG(this@PCObserver), "onAddTrack", false)
        }
        override fun onRemoveStream(stream: MediaStream) {}
    }


    private inner class SDPObserver : SdpObserver {
        /**
         * Holds the single answer created for this connection; a second onCreateSuccess is
         * reported as an error instead of replacing it.
         */
        private var localSdp: SessionDescription? = null

        override fun onCreateSuccess(sdp: SessionDescription?) {

            if (localSdp != null) {
                reportError("Multiple SDP create.")
                return
            }
            val sdpDescription: String? = sdp?.description
            // A new description is built from the type and text of the one WebRTC returned, and it
            // is what is later sent through events.
            localSdp = SessionDescription(sdp?.type, sdpDescription)
            executor.execute {
                if (peerConnection == null || isError) {
                    return@execute
                }
                NetsfereLog.d(getTAG(this), "Set local SDP from ${localSdp?.type}", false)
                // Passing sdpObserver again means completion comes back through onSetSuccess,
                // where the non-null local description marks it as the local set.
                peerConnection?.setLocalDescription(sdpObserver, localSdp)

                // This is logged as soon as the request is posted, before onSetSuccess confirms
                // the set.
                NetsfereLog.d(
                    getTAG(this),
                    "Local SDP set successfully", false
                )
            }

        }

        /**
         * Both set calls share this observer, so whether a local description exists tells which
         * set just finished: after setRemoteDescription it is still null, and after
         * setLocalDescription the answer is forwarded.
         */
        override fun onSetSuccess() {
            executor.execute {
                if (peerConnection == null || isError) {
                    return@execute
                }
                // For answering peer connection we set remote SDP and then
                // create an answer and set it as local SDP.
               if (peerConnection?.localDescription != null) {
                    NetsfereLog.d(
                        getTAG(this),
                        "Local SDP set successfully", false
                    )

                    events.onLocalDescription(localSdp, webRtcType, peerConnectionId)
                } else {
                    NetsfereLog.d(
                        getTAG(this),
                        "Remote SDP set successfully", false
                    )
                }
            }
        }

        /**
         * Failure to create the answer sets isError, so the local description is never set or
         * sent.
         */
        override fun onCreateFailure(error: String?) {
            reportError("createSDP error: $error")
        }

        /**
         * Covers both remote and local set failures, since one observer serves both.
         */
        override fun onSetFailure(error: String?) {
            reportError("setSDP error: $error")
        }
    }
}
