/*
 * Runs one local WebRTC peer connection for either an audio-only (LocalAudio) or a camera-video
 * (LocalVideo) leg of a call and reports its progress through VideoPCEvents. The usual order is
 * createPeerConnectionFactory, then createVideoTrack for video, then createPeerConnection,
 * createOffer and setRemoteDescription. Almost every step is queued on the inherited executor, so
 * the factory, peer connection, capturer, tracks and the isError flag are read and written from
 * its tasks. PCObserver and SDPObserver receive the WebRTC callbacks, queue follow-up work on the
 * same executor and pass candidates, the local SDP, ICE state and errors to events. close releases
 * everything in a fixed order and then shuts the executor down.
 */
package com.fenvidor.netsfere.webrtc.videocall

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.fenvidor.netsfere.utility.NetsfereLog
import com.fenvidor.netsfere.utility.getTAG
import java.util.Timer
import java.util.TimerTask
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.Camera1Enumerator
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraEnumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.DataChannel
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.HardwareVideoEncoderFactory
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtpReceiver
import org.webrtc.RtpSender
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.SoftwareVideoDecoderFactory
import org.webrtc.SoftwareVideoEncoderFactory
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoCapturer
import org.webrtc.VideoSink
import org.webrtc.VideoSource
import org.webrtc.VideoTrack
import org.webrtc.audio.AudioDeviceModule
import org.webrtc.audio.JavaAudioDeviceModule

class LocalPCClient(
    private val context: Context,
    private val webRtcType: VideoCallPCClient.WebRtcType,
    private val events: VideoCallPCClient.VideoPCEvents,
) : VideoCallPCClient() {

    /**
     * One observer instance serves the whole connection, so every ICE and stream callback reaches
     * the same events sink with the same peerConnectionId.
     */
    private val pcObserver = PCObserver()
    /**
     * Shared by createOffer, setLocalDescription and setRemoteDescription, so create results and
     * both set results all arrive in the same SDPObserver.
     */
    private val sdpObserver = SDPObserver()
    /**
     * A cancelled Timer cannot be scheduled again, so once stats are turned off or close runs, a
     * later enableStatsEvents(true) fails inside its catch block.
     */
    private var statsTimer = Timer()
    private var rootEglBase : EglBase? = null
    private var videoSource: VideoSource? = null
    private var videoCapturer: VideoCapturer? = null
    private var surfaceTextureHelper: SurfaceTextureHelper? = null
    private var localVideoTrack: VideoTrack? = null
    private var localAudioTrack: AudioTrack? = null
    private var audioSource: AudioSource? = null
    private var videoRTPSender: RtpSender? = null
    private var mediaStream: MediaStream? = null
    /**
     * Set on the caller's thread before the peer connection task is queued, and sent back with
     * every local ICE candidate and with the local SDP.
     */
    private var peerConnectionId = 0L
    /**
     * Holds the first created offer; a second onCreateSuccess while this is non-null is reported
     * as an error instead of replacing it.
     */
    private var localSdp: SessionDescription? = null
    /**
     * Set by the first reportError; after that createOffer, setRemoteDescription and the SDP and
     * stream callbacks do nothing.
     */
    private var isError = false
    /**
     * True while capture is not running, either because it was stopped or because camera
     * permission was missing at creation, so that startVideoCapturer knows to start it.
     */
    private var videoCapturerStopped = false
    /**
     * Filled only by setH264VP8EncoderInfo, which runs for LocalVideo; for LocalAudio all three
     * entries stay false.
     */
    private var H264_CODEC_INFO = booleanArrayOf(false, false,false) // Supported, Hardware Accelerated, Hardware Support Excluded
    private var VP8_CODEC_INFO = booleanArrayOf(false, false,false) // Supported, Hardware Accelerated, Hardware Support Excluded

    companion object{
        private const val VIDEO_RESOLUTION_WIDTH = 640
        private const val VIDEO_RESOLUTION_HEIGHT = 480
        private const val FPS = 30
        private const val VIDEO_TRACK_ID = "ARDAMSv0"
        private const val AUDIO_TRACK_ID = "ARDAMSa0"
        private const val LOCAL_MEDIA_STREAM_ID = "ARDAMS"
    }

    /**
     * Stores the EGL base, which createVideoTrack also uses later, then builds the factory on the
     * executor and assigns it to the inherited factory field, which createPeerConnection checks
     * for null.
     */
    fun createPeerConnectionFactory(rootEglBase: EglBase?) {
        this.rootEglBase = rootEglBase
        executor.execute {
            PeerConnectionFactory.initialize(
                PeerConnectionFactory.InitializationOptions.builder(context)
                    .setFieldTrials("")
                    .setEnableInternalTracer(false)
                    .createInitializationOptions(),
            )

            val peerConnectionFactoryBuilder = PeerConnectionFactory.builder()
                .setOptions(PeerConnectionFactory.Options())

            // Video gets encoder and decoder factories; audio gets only a Java audio device
            // module, so neither type configures what the other one does.
            if (webRtcType == VideoCallPCClient.WebRtcType.LocalVideo) {
                // Codec flags are probed before the encoder factory is chosen, so they describe
                // the device whichever factory is used below.
                setH264VP8EncoderInfo(rootEglBase)

                // Here the model must equal a list entry exactly, while the codec probes below
                // treat a model as listed when any entry contains the model name, ignoring case.
                if (VideoCallPCClient.H264_HW_EXCEPTION_MODELS.contains(Build.MODEL)){
                    peerConnectionFactoryBuilder.setVideoEncoderFactory(SoftwareVideoEncoderFactory())
                    peerConnectionFactoryBuilder.setVideoDecoderFactory(SoftwareVideoDecoderFactory())
                }
                else{
                    // The two true flags of DefaultVideoEncoderFactory turn on the Intel VP8
                    // encoder and H.264 High Profile; the default factory uses hardware codecs
                    // where available and falls back to software.
                    peerConnectionFactoryBuilder.setVideoEncoderFactory(DefaultVideoEncoderFactory(rootEglBase?.getEglBaseContext(),true, true))
                    peerConnectionFactoryBuilder.setVideoDecoderFactory(DefaultVideoDecoderFactory(rootEglBase?.eglBaseContext))
                }
            }
            else if (webRtcType == VideoCallPCClient.WebRtcType.LocalAudio) {
                peerConnectionFactoryBuilder.setAudioDeviceModule(createJavaAudioDevice())
            }
            factory = peerConnectionFactoryBuilder.createPeerConnectionFactory()
        }
    }

    /**
     * Fills index 0 (supported), index 1 (hardware accelerated) and index 2 (model excluded) of
     * both codec arrays, in that order.
     */
    private fun setH264VP8EncoderInfo(rootEglBase: EglBase?){
        setH264VP8EncoderSupportedInfo(rootEglBase)
        setH264VP8HWAcceleratedSupportedInfo(rootEglBase)
        setH264VP8HWSupportExcludedInfo()
    }

    /**
     * Asks the default encoder factory, hardware plus software, which codecs it lists. For
     * example, names VP8, VP9 and H264 set index 0 to true in both arrays; a list with only VP9
     * leaves both false.
     */
    private fun setH264VP8EncoderSupportedInfo(rootEglBase: EglBase?){
        val encoderFactory = DefaultVideoEncoderFactory(rootEglBase?.eglBaseContext, true, true)
        var isH264Supported = false
        var isVP8Supported = false

        for (codec in encoderFactory.supportedCodecs) {
            if (codec.name.contains("H264", ignoreCase = true)) {
                isH264Supported = true
            }
            if (codec.name.contains("VP8", ignoreCase = true)) {
                isVP8Supported = true
            }
        }
        H264_CODEC_INFO[0] = isH264Supported
        VP8_CODEC_INFO[0] = isVP8Supported
    }

    /**
     * A codec counts as hardware accelerated only if the hardware factory lists it and the device
     * model is not in that codec's exception list. For example, model "ABC" with a list entry
     * "ABC-2" counts as excluded, so the flag is false even though the hardware encoder exists.
     */
    private fun setH264VP8HWAcceleratedSupportedInfo(rootEglBase: EglBase?){
        val encoderFactory = HardwareVideoEncoderFactory(rootEglBase?.eglBaseContext, true, true)
        var isH264Supported = false
        var isVP8Supported = false

        for (codec in encoderFactory.supportedCodecs) {
            if (codec.name.contains("H264", ignoreCase = true)) {
                isH264Supported = !VideoCallPCClient.H264_HW_EXCEPTION_MODELS.any {it.contains(Build.MODEL, ignoreCase = true)}
            }
            if (codec.name.contains("VP8", ignoreCase = true)) {
                isVP8Supported = !VideoCallPCClient.VP8_HW_EXCEPTION_MODELS.any {it.contains(Build.MODEL, ignoreCase = true)}
            }
        }
        H264_CODEC_INFO[1] = isH264Supported
        VP8_CODEC_INFO[1] = isVP8Supported
    }
    /**
     * Uses the same case-insensitive substring test as the hardware probe, so index 2 is true
     * exactly when index 1 was forced false by the exception list.
     */
    private fun setH264VP8HWSupportExcludedInfo(){
        H264_CODEC_INFO[2] = VideoCallPCClient.H264_HW_EXCEPTION_MODELS.any { it.contains(Build.MODEL, ignoreCase = true) }
        VP8_CODEC_INFO[2] = VideoCallPCClient.VP8_HW_EXCEPTION_MODELS.any { it.contains(Build.MODEL, ignoreCase = true) }
    }

    /**
     * Needs the factory task to have run first; if factory is still null, the connection is not
     * built and a single error is reported.
     */
    fun createPeerConnection(
        iceServerList: List<PeerConnection.IceServer>,
        peerConnectionId: Long
    ) {
        this.peerConnectionId = peerConnectionId
        executor.execute {
            if (factory == null) {
                NetsfereLog.e(getTAG(this), "Peerconnection factory is not created", false)
                reportError("Failed to create peer connection factory")
                return@execute
            }
            NetsfereLog.d(getTAG(this), "Peer connection factory created.", false)

            // Create a normal peer connection.
            val rtcConfig =
                PeerConnection.RTCConfiguration(
                    iceServerList
                )
            // Candidates are gathered once per session and not gathered again when the network
            // changes.
            rtcConfig.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_ONCE

            // Unified Plan goes with addTrack in addVideoTrack, and Plan B goes with addStream in
            // addAudioTrack; swapping one without the other breaks how the media is attached.
            if (webRtcType == VideoCallPCClient.WebRtcType.LocalVideo)
                rtcConfig.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
            else
                rtcConfig.sdpSemantics = PeerConnection.SdpSemantics.PLAN_B

            peerConnection = factory?.createPeerConnection(rtcConfig, pcObserver)
            NetsfereLog.d(getTAG(this), "Peer connection created.", false)

            if (webRtcType == VideoCallPCClient.WebRtcType.LocalAudio) {
                mediaStream = factory?.createLocalMediaStream(LOCAL_MEDIA_STREAM_ID)
                addAudioTrack()
            }
            else if (webRtcType == VideoCallPCClient.WebRtcType.LocalVideo) {
                // Adds nothing unless createVideoTrack's task has already set localVideoTrack, so
                // createVideoTrack has to be called before this.
                addVideoTrack()
            }
            NetsfereLog.d(getTAG(this), "Media tracks added.", false)
        }
    }

    /**
     * Silently skipped when no peer connection exists or an error was reported; the offer arrives
     * at SDPObserver.onCreateSuccess, which sets it as the local description.
     */
    fun createOffer() {
        executor.execute {
            if (peerConnection == null || isError)
                return@execute

            NetsfereLog.d(getTAG(this), "PC Create OFFER", false)
            peerConnection?.createOffer(sdpObserver, getMediaConstraints(webRtcType))
        }
    }

    /**
     * After the remote answer is set, onSetSuccess sees a non-null remoteDescription and only logs
     * it.
     */
    override fun setRemoteDescription(sdp: SessionDescription) {
        executor.execute {
            if (peerConnection == null || isError)
                return@execute
            NetsfereLog.d(getTAG(this), "Set remote SDP.", false)
            peerConnection?.setRemoteDescription(sdpObserver, sdp)
        }
    }

    /**
     * The camera is opened on the caller's thread so a missing camera is reported at once; the
     * capture source and track are then built on the executor with the shared EGL context.
     */
    fun createVideoTrack(sink: VideoSink?){
        videoCapturer = createCameraVideoCapturer()

        if (videoCapturer == null) {
            reportError("Failed to open camera")
            return
        }

        executor.execute {
            if (factory == null) {
                reportError("PeerConnection Factory not created")
                return@execute
            }

            // Create video source
            surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", rootEglBase?.eglBaseContext)
            // The !! is reached only when videoCapturer is non-null, because of the return above;
            // a null factory is caught by the check before it.
            videoSource = factory?.createVideoSource(videoCapturer!!.isScreencast)
            videoCapturer?.initialize(surfaceTextureHelper, context, videoSource?.capturerObserver)

            // Without camera permission the capturer stays initialised but not started, and the
            // stopped flag lets startVideoCapturer start it later.
            if (context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                videoCapturer?.startCapture(VIDEO_RESOLUTION_WIDTH, VIDEO_RESOLUTION_HEIGHT, FPS)
            } else {
                videoCapturerStopped = true
            }

            // Create video track and add to local video stream
            localVideoTrack = factory?.createVideoTrack(VIDEO_TRACK_ID, videoSource!!)
            // The sink shows the local preview, whether or not the track is ever added to a peer
            // connection.
            localVideoTrack?.addSink(sink)
        }
    }

     /**
      * Plan B path: the audio track goes into the local MediaStream and the whole stream is
      * attached; mediaStream must already be created, as createPeerConnection and
      * recreateAudioTracks do.
      */
     private fun addAudioTrack() {
        mediaStream?.addTrack(createAudioTrack())
        peerConnection?.addStream(mediaStream)
    }

    private fun addVideoTrack(){
        if (localVideoTrack == null)
            return

        // The returned sender is kept only in this field.
        videoRTPSender = peerConnection?.addTrack(localVideoTrack)
    }

    /**
     * Only a camera capturer on a LocalVideo client switches; other cases are logged and ignored,
     * and the handler is then never called.
     */
    fun switchCamera(cameraSwitchHandler: CameraVideoCapturer.CameraSwitchHandler){
        executor.execute {
            if (!(videoCapturer is CameraVideoCapturer)) {
                NetsfereLog.d(getTAG(this), "Will not switch camera, video capturer is not a camera", false)
                return@execute
            }
            if (webRtcType != VideoCallPCClient.WebRtcType.LocalVideo){
                NetsfereLog.e(getTAG(this), "Failed to switch camera. Video", false)
                return@execute
            }
            NetsfereLog.d(getTAG(this), "Switch camera", false)
            (videoCapturer as? CameraVideoCapturer)?.switchCamera(cameraSwitchHandler)
        }
    }

    /**
     * With enable true, stats are requested immediately and then every periodMs milliseconds; the
     * timer thread only queues getStats on the executor instead of calling the peer connection
     * itself.
     */
    fun enableStatsEvents(enable: Boolean, periodMs: Int) {
        executor.execute {
            if (enable) {
                try {
                    statsTimer.schedule(object : TimerTask() {
                        override fun run() {
                            executor.execute { this@LocalPCClient.getStats() }
                        }
                    }, 0L, periodMs.toLong())
                } catch (e: Exception) {
                    NetsfereLog.e(getTAG(this), "Can not schedule statistics timer", e, false)
                }
            } else {
                statsTimer.cancel()
            }
        }
    }

    /**
     * Does nothing when there is no peer connection; otherwise the report is passed to events from
     * WebRTC's callback.
     */
    private  fun getStats(){
        peerConnection?.getStats() { report ->
            events.onPeerConnectionStatsReady(report)
        }
    }

    /**
     * Releases resources in dependency order: stats first, then the connection, then the sources
     * and capturer it used, and the factory last, since everything else was created by it.
     */
    override fun close() {
        executor.execute{
            statsTimer.cancel()
            statsTimer.purge()

            NetsfereLog.d(getTAG(this), "Closing peer connection.", false)

            peerConnection?.dispose()
            peerConnection = null

            NetsfereLog.d(getTAG(this), "Closing audio source.", false)

            audioSource?.dispose()
            audioSource = null

            NetsfereLog.d(getTAG(this), "Stopping capture.", false)

            // stopCapture may block and throw InterruptedException; finally still disposes the
            // capturer and clears the field either way.
            try {
                videoCapturer?.stopCapture()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            } finally {
                videoCapturer?.dispose()
                videoCapturer = null
            }

            NetsfereLog.d(getTAG(this), "Closing video source.", false)

            videoSource?.dispose()
            videoSource = null

            NetsfereLog.d(getTAG(this), "Disposing Surface texture.", false)

            surfaceTextureHelper?.dispose()
            surfaceTextureHelper = null

            NetsfereLog.d(getTAG(this), "Closing peer connection factory.", false)

            factory?.dispose()
            factory = null

            NetsfereLog.d(getTAG(this), "Closing peer connection done.", false)

            // Listeners are told the connection is closed only after every resource has been
            // disposed; the executor is then shut down.
            events.onPeerConnectionClosed()
            executor.shutdown()
        }
    }

    /**
     * Every audio-record failure (init, start or runtime) is logged and sent to
     * events.onAudioRecordError with its message; the start-error code appears only in the log.
     */
    private fun createJavaAudioDevice(): AudioDeviceModule {
        val audioDeviceModule =
            JavaAudioDeviceModule.builder(context)
                .setAudioRecordErrorCallback(
                    object : JavaAudioDeviceModule.AudioRecordErrorCallback {
                        override fun onWebRtcAudioRecordInitError(errorMessage: String) {
                            NetsfereLog.e(getTAG(this), "onWebRtcAudioRecordInitError: $errorMessage", false)
                            events.onAudioRecordError(errorMessage)
                        }

                        override fun onWebRtcAudioRecordStartError(
                            errorCode: JavaAudioDeviceModule.AudioRecordStartErrorCode,
                            errorMessage: String,
                        ) {
                            NetsfereLog.e(
                                getTAG(this),
                                "onWebRtcAudioRecordStartError: $errorCode. $errorMessage", false
                            )
                            events.onAudioRecordError(errorMessage)
                        }

                        override fun onWebRtcAudioRecordError(errorMessage: String) {
                            NetsfereLog.e(getTAG(this), "onWebRtcAudioRecordError: $errorMessage", false)
                            events.onAudioRecordError(errorMessage)
                        }
                    },
                )
                .createAudioDeviceModule()
        return audioDeviceModule
    }

    /**
     * Sets audioSource and localAudioTrack as side effects; if factory is null, the !! on
     * audioSource throws NullPointerException.
     */
    private fun createAudioTrack(): AudioTrack {
        audioSource = factory?.createAudioSource(MediaConstraints())
        localAudioTrack = factory?.createAudioTrack(AUDIO_TRACK_ID, audioSource!!)
        localAudioTrack?.setEnabled(true)
        return localAudioTrack as AudioTrack
    }

    /**
     * Camera1Enumerator(false) captures to byte buffers instead of textures.
     */
    private fun createCameraVideoCapturer(): VideoCapturer? {
        // Prefer the Camera2 API when the device supports it
        return if (Camera2Enumerator.isSupported(context)) {
            createCameraCapturer(Camera2Enumerator(context))
        } else {
            createCameraCapturer(Camera1Enumerator(false))
        }
    }

    /**
     * Returns the first front-facing camera that yields a capturer, otherwise the first other
     * camera that does, otherwise null; with no device names both loops are skipped and null is
     * returned.
     */
    private fun createCameraCapturer(enumerator: CameraEnumerator): VideoCapturer? {
        val deviceNames = enumerator.deviceNames

        // Only camera errors are forwarded to events; the other camera events are just logged.
        val cameraEventsHandler = object : CameraVideoCapturer.CameraEventsHandler {
            override fun onCameraError(error: String) {
                NetsfereLog.e(getTAG(this), "Camera Error", false)
                events.onCameraError(error)
            }
            override fun onCameraOpening(error: String) {
                NetsfereLog.i(getTAG(this), "Camera Opened", false)
            }
            override fun onCameraDisconnected() {
                NetsfereLog.i(getTAG(this), "Camera Disconnected", false)
            }
            override fun onCameraFreezed(error: String) {
                NetsfereLog.i(getTAG(this), "Camera Freezed", false)
            }
            override fun onFirstFrameAvailable() {
                NetsfereLog.i(getTAG(this), "Camera First Frame", false)
            }
            override fun onCameraClosed() {
                NetsfereLog.i(getTAG(this), "Camera Closed", false)
            }
        }

        // First, try to find front facing camera
        NetsfereLog.d(getTAG(this), "Looking for front facing cameras.", false)
        for (deviceName in deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                NetsfereLog.d(getTAG(this), "Creating front facing camera capturer.", false)
                val videoCapturer: VideoCapturer? =
                    enumerator.createCapturer(deviceName, cameraEventsHandler)
                if (videoCapturer != null) {
                    return videoCapturer
                }
            }
        }

        // Front facing camera not found, try something else
        NetsfereLog.d(getTAG(this), "Looking for other cameras.", false)
        for (deviceName in deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                NetsfereLog.d(getTAG(this), "Creating other camera capturer.", false)
                val videoCapturer: VideoCapturer? =
                    enumerator.createCapturer(deviceName, cameraEventsHandler)
                if (videoCapturer != null) {
                    return videoCapturer
                }
            }
        }
        return null
    }

    /**
     * Muting only disables the local track; the stream and sender stay attached.
     */
    fun setAudioEnabled(enable: Boolean) {
        executor.execute {
            localAudioTrack?.setEnabled(enable)
        }
    }

    /**
     * Toggles the track and then queues a start or stop of the camera itself, so turning video off
     * also stops capture.
     */
    fun setVideoEnabled(enable: Boolean) {
        executor.execute{
            localVideoTrack?.setEnabled(enable)

            try {
                if (enable)
                    startVideoCapturer()
                else
                    stopVideoCapturer()
            } catch (e: InterruptedException) {
                NetsfereLog.w(getTAG(this), e.message, false)

            }
        }
    }

    /**
     * Acts only when the capturer exists and is marked stopped; the flag is cleared even if
     * missing permission means capture was not started.
     */
    fun startVideoCapturer() {
        executor.execute{
            if (videoCapturer != null && videoCapturerStopped) {
                NetsfereLog.d(getTAG(this), "Restart video capturer.", false)
                if (context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                    videoCapturer?.startCapture(VIDEO_RESOLUTION_WIDTH, VIDEO_RESOLUTION_HEIGHT, FPS)
                videoCapturerStopped = false
            }
        }
    }

    /**
     * Acts only when capture is marked running; the flag is set even when stopCapture was
     * interrupted.
     */
    fun stopVideoCapturer() {
        executor.execute{
            if (videoCapturer != null && !videoCapturerStopped) {
                NetsfereLog.d(getTAG(this), "Stop video source.", false)
                try {
                    videoCapturer?.stopCapture()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                videoCapturerStopped = true
            }
        }
    }

    /**
     * Queues a stop task and then a start task, so the start sees the stopped flag set by the
     * stop.
     */
    fun restartVideoCapturer(){
        stopVideoCapturer()
        startVideoCapturer()
    }

    /**
     * Detaches the stream and the old track, then addAudioTrack creates a new source and track and
     * attaches the stream again.
     */
    fun recreateAudioTracks() {
        executor.execute{
            peerConnection?.removeStream(mediaStream)
            localAudioTrack?.let { mediaStream?.removeTrack(it) }
            addAudioTrack()
        }
    }

    /**
     * Logs every error but notifies events only once; the flag it sets makes later offer, SDP and
     * stream work return early.
     */
    private fun reportError(errorMessage: String) {
        NetsfereLog.e(getTAG(this), "Peer connection error: $errorMessage", false)
        if (!isError) {
            events.onPeerConnectionError(errorMessage, webRtcType)
            isError = true
        }
    }

    /**
     * Returns the live array, not a copy, so callers see later writes and could change the flags
     * themselves.
     */
    fun getH264CodecSupportInfo() = H264_CODEC_INFO

    fun getVP8CodecSupportInfo() = VP8_CODEC_INFO

    // Implementation detail: observe ICE & stream changes and react accordingly.
    private inner class PCObserver : PeerConnection.Observer {
        /**
         * Each local candidate is sent on with the client type and peerConnectionId so the
         * receiver can tell which connection it belongs to.
         */
        override fun onIceCandidate(candidate: IceCandidate) {
            executor.execute {
                NetsfereLog.d(getTAG(this), "Local Candidate: $candidate", false)
                events.onIceCandidate(candidate, webRtcType, peerConnectionId)
            }
        }

        override fun onIceCandidatesRemoved(candidates: Array<IceCandidate>) {
            executor.execute {
                NetsfereLog.d(getTAG(this), "Removed Candidates: " + candidates.size, false)
            }
        }

        override fun onSignalingChange(newState: PeerConnection.SignalingState) {
            executor.execute {
                NetsfereLog.d(getTAG(this), "SignalingState: $newState", false)
            }
        }

        /**
         * Only a LocalAudio client forwards ICE state; for LocalVideo every change is dropped
         * without logging. FAILED goes through reportError, so it is reported at most once.
         */
        override fun onIceConnectionChange(newState: PeerConnection.IceConnectionState) {
            executor.execute {
                if(webRtcType != VideoCallPCClient.WebRtcType.LocalAudio)
                    return@execute
                NetsfereLog.d(getTAG(this), "IceConnectionState: $newState, WebRtcType = ${webRtcType.toString()}", false)
                events.onIceConnectionStateChange(newState)

                when (newState) {
                    PeerConnection.IceConnectionState.CONNECTED -> events.onIceConnected()
                    PeerConnection.IceConnectionState.DISCONNECTED -> events.onIceDisconnected()
                    PeerConnection.IceConnectionState.FAILED -> reportError("ICE connection failed.")
                    else -> {}
                }
            }
        }

        override fun onIceGatheringChange(newState: PeerConnection.IceGatheringState) {
            NetsfereLog.d(getTAG(this), "IceGatheringState: $newState", false)
        }

        override fun onIceConnectionReceivingChange(receiving: Boolean) {
            NetsfereLog.d(getTAG(this), "IceConnectionReceiving changed to $receiving", false)
        }

        /**
         * A stream with more than one audio or more than one video track is treated as an error.
         */
        override fun onAddStream(stream: MediaStream) {
            executor.execute {
                if (peerConnection == null || isError)
                    return@execute
                if (stream.audioTracks.size > 1 || stream.videoTracks.size > 1) {
                    reportError("Weird-looking stream: $stream")
                }
            }
        }

        override fun onRemoveStream(stream: MediaStream)  =Unit
        override fun onRenegotiationNeeded() = Unit

        /**
         * Any data channel opened by the remote side is reported as an error.
         */
        override fun onDataChannel(dc: DataChannel) {
            reportError("NetSfere doesn't use data channels, but got: " + dc.label() + " anyway!")
        }

        override fun onAddTrack(rtpReceiver: RtpReceiver, mediaStreams: Array<MediaStream>) {
            NetsfereLog.e(getTAG(this), "onAddTrack", false)
        }
    }

    // Implementation detail: handle local offer creation and the results of
    // setting the local and remote descriptions.
    private inner class SDPObserver : SdpObserver {
        /**
         * Runs on the WebRTC thread and checks and sets localSdp before queuing the set, so the
         * duplicate check does not wait for the executor.
         */
        override fun onCreateSuccess(origSdp: SessionDescription) {
            if (localSdp != null) {
                reportError("Multiple SDP create.")
                return
            }
            localSdp = SessionDescription(origSdp.type, origSdp.description)
            executor.execute {
                if (peerConnection == null || isError)
                    return@execute
                NetsfereLog.d(getTAG(this), "Set local SDP from ${localSdp?.type}", false)
                peerConnection?.setLocalDescription(sdpObserver, localSdp)
                NetsfereLog.d(getTAG(this), "Local SDP set successfully" , false)
            }
        }


        /**
         * This client creates the offer, so a success while the remote description is still null
         * means the local offer was just set and is sent to the signalling side through events.
         */
        override fun onSetSuccess(){
            executor.execute {
                if (peerConnection == null || isError)
                    return@execute
                if (peerConnection?.remoteDescription == null) {
                    // We've just set our local SDP so time to send it.
                    NetsfereLog.d(getTAG(this), "Local SDP set successfully", false)
                    events.onLocalDescription(localSdp, webRtcType, peerConnectionId)
                } else {
                    // We've just set remote SDP - nothing else to do here.
                    NetsfereLog.d(getTAG(this), "Remote SDP set successfully", false)
                }
            }
        }

        /**
         * Create and set failures both go through reportError, so only the first one reaches
         * events.
         */
        override fun onCreateFailure(error: String) {
            reportError("createSDP error: $error")
        }

        override fun onSetFailure(error: String) {
            reportError("setSDP error: $error")
        }
    }

}
