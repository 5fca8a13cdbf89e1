/*
 * Runs one WebRTC peer connection and its local media, and reports to a PeerConnectionEvents
 * listener. Each public method queues its work on one single-thread executor. Because of that,
 * factory, connection and track fields are only touched in call order: the factory must be created
 * first, then the connection, then offers, answers, remote descriptions and candidates. WebRTC's
 * observer callbacks are posted back onto the same executor before they touch the connection. A
 * created description is set locally and sent once. Remote candidates wait until a remote
 * description exists. The first error stops all later work, and close tears everything down and
 * shuts the executor.
 */
package com.fenvidor.netsfere.webrtc;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;

import com.fenvidor.netsfere.utility.NetsfereLog;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.DataChannel;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RTCStatsReport;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpSender;
import org.webrtc.RtpTransceiver;
import org.webrtc.ScreenCapturerAndroid;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.SoftwareVideoDecoderFactory;
import org.webrtc.SoftwareVideoEncoderFactory;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSink;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;
import org.webrtc.audio.AudioDeviceModule;
import org.webrtc.audio.JavaAudioDeviceModule;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One WebRTC peer connection to the media server for an audio call or a screen share: it builds
 * the factory, the connection and its local tracks (the microphone, or for the sharing side the
 * captured screen), makes offers and answers, takes the server's description and candidates, and
 * reports everything back through PeerConnectionEvents. All WebRTC work runs on one thread.
 */
public class PeerConnectionClient {
    private static final String TAG = "PeerConnectionClient";
    private static final String AUDIO_TRACK_ID = "ARDAMSa0";
    private static final String VIDEO_TRACK_ID = "ARDAMSv0";
    private static final String STREAM_ID = "ARDAMS";
    /**
     * Screen shares are captured at 1280x720 and 15 fps; the front camera uses 640x480 at 30 fps.
     */
    private static final int SCREEN_WIDTH = 1280;
    private static final int SCREEN_HEIGHT = 720;
    private static final int SCREEN_FPS = 15;
    private static final int CAMERA_WIDTH = 640;
    private static final int CAMERA_HEIGHT = 480;
    private static final int CAMERA_FPS = 30;

    /** What the connection is for. */
    public static class PeerConnectionParameters {
        public final SignalingParameters signalingParameters;
        /**
         * screenCaptureEnabled decides the kind of connection. When it is true no audio is sent;
         * videoCallEnabled only matters when it is false.
         */
        public final boolean videoCallEnabled;
        public final boolean screenCaptureEnabled;
        public final boolean disableBuiltInAec;

        public PeerConnectionParameters(SignalingParameters signalingParameters, boolean videoCallEnabled,
                                        boolean screenCaptureEnabled, boolean disableBuiltInAec) {
            this.signalingParameters = signalingParameters;
            this.videoCallEnabled = videoCallEnabled;
            this.screenCaptureEnabled = screenCaptureEnabled;
            this.disableBuiltInAec = disableBuiltInAec;
        }
    }

    public interface PeerConnectionEvents {
        void onLocalDescription(SessionDescription sdp);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onIceConnected();

        void onIceDisconnected();

        void onPeerConnectionClosed();

        void onPeerConnectionStatsReady(RTCStatsReport report);

        void onPeerConnectionError(String description);

        void onAudioRecordError(String description);

        void onIceConnectionStateChange(PeerConnection.IceConnectionState newState);
    }

    /**
     * This one thread orders all WebRTC work. Once close shuts it down, it rejects later tasks, so
     * no method may be called after close.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final PCObserver pcObserver = new PCObserver();
    private final SDPObserver sdpObserver = new SDPObserver();
    private Context appContext;
    private PeerConnectionParameters peerConnectionParameters;
    private PeerConnectionEvents events;
    private PeerConnectionFactory factory;
    private PeerConnection peerConnection;
    private AudioSource audioSource;
    private AudioTrack localAudioTrack;
    private RtpSender audioSender;
    private VideoCapturer videoCapturer;
    private VideoSource videoSource;
    private SurfaceTextureHelper surfaceTextureHelper;
    /**
     * This is null for audio-only connections, and then received video tracks are not shown
     * anywhere.
     */
    private VideoSink remoteSink;
    /**
     * Set once by the first created description; a second created description is reported as an
     * error.
     */
    private SessionDescription localSdp;
    /**
     * Taken from the signaling parameters in createPeerConnection, then overwritten by createOffer
     * (true) or createAnswer (false).
     */
    private boolean isInitiator;
    /**
     * Once true, every queued task skips its work and reportError stops notifying.
     */
    private boolean isError;
    /**
     * Kept apart from the track so a track built later, after recreateAudioTracks, starts muted or
     * unmuted in the same way.
     */
    private boolean enableAudio = true;
    /**
     * Makes sure onLocalDescription is called at most once, even when onSetSuccess runs again for
     * the remote description.
     */
    private boolean localSdpSent;
    private Timer statsTimer;
    /**
     * Only read and written on the executor; emptied in onSetSuccess once a remote description
     * exists.
     */
    private final List<IceCandidate> queuedRemoteCandidates = new ArrayList<>();

    /**
     * The three fields are set on the caller's thread before the task runs. The factory itself is
     * built on the executor, so a createPeerConnection queued afterwards finds it ready. The
     * hardware echo canceller is used unless disableBuiltInAec is set. All three audio-record
     * errors reach onAudioRecordError with their message; the start error code is dropped.
     */
    public void createPeerConnectionFactory(Context appContext, PeerConnectionFactory.Options options,
                                            PeerConnectionParameters peerConnectionParameters,
                                            PeerConnectionEvents events) {
        this.appContext = appContext;
        this.peerConnectionParameters = peerConnectionParameters;
        this.events = events;
        executor.execute(() -> {
            PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(appContext)
                    .createInitializationOptions());
            AudioDeviceModule adm = JavaAudioDeviceModule.builder(appContext)
                    .setUseHardwareAcousticEchoCanceler(!peerConnectionParameters.disableBuiltInAec)
                    .setAudioRecordErrorCallback(new JavaAudioDeviceModule.AudioRecordErrorCallback() {
                        @Override
                        public void onWebRtcAudioRecordInitError(String errorMessage) {
                            events.onAudioRecordError(errorMessage);
                        }

                        @Override
                        public void onWebRtcAudioRecordStartError(JavaAudioDeviceModule.AudioRecordStartErrorCode errorCode,
                                                                  String errorMessage) {
                            events.onAudioRecordError(errorMessage);
                        }

                        @Override
                        public void onWebRtcAudioRecordError(String errorMessage) {
                            events.onAudioRecordError(errorMessage);
                        }
                    })
                    .createAudioDeviceModule();
            PeerConnectionFactory.Builder builder = PeerConnectionFactory.builder()
                    .setOptions(options)
                    .setAudioDeviceModule(adm);
            // Video is encoded and decoded with software codecs only.
            builder.setVideoEncoderFactory(new SoftwareVideoEncoderFactory());
            builder.setVideoDecoderFactory(new SoftwareVideoDecoderFactory());
            factory = builder.createPeerConnectionFactory();
            // The module is released right after the factory is built from it.
            adm.release();
            NetsfereLog.d(TAG, "Peer connection factory created.", false);
        });
    }

    /** An audio-only connection. */
    public void createPeerConnection(SignalingParameters signalingParameters) {
        // With null sinks and no capture intent, and with screen capture off, this builds an audio
        // track only. The front camera is added only when video is enabled and this side is the
        // initiator, and then with no local or shared render context.
        createPeerConnection(null, null, null, signalingParameters, null);
    }

    /**
     * With screen capture on, the side that starts the share sends the screen captured through
     * the given projection intent; the other side shows what it receives in the remote sink.
     */
    public void createPeerConnection(EglBase eglBase, VideoSink localRender, VideoSink remoteSink,
                                     SignalingParameters signalingParameters, Intent screenCaptureIntent) {
        // These two fields are set on the caller's thread, before the queued task runs.
        this.remoteSink = remoteSink;
        this.isInitiator = signalingParameters.initiator;
        executor.execute(() -> {
            // This reports an error if createPeerConnectionFactory was never called or an error
            // came first. After an error every later task does nothing.
            if (factory == null || isError) {
                reportError("PeerConnection factory not created");
                return;
            }
            PeerConnection.RTCConfiguration rtcConfig = new PeerConnection.RTCConfiguration(signalingParameters.iceServers);
            rtcConfig.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN;
            // Unified Plan means media is added per track or transceiver. Continual gathering
            // keeps collecting candidates after the first round, so later onIceCandidate calls can
            // still happen.
            rtcConfig.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
            peerConnection = factory.createPeerConnection(rtcConfig, pcObserver);
            if (peerConnection == null) {
                reportError("PeerConnection not created");
                return;
            }
            List<String> streamIds = new ArrayList<>();
            streamIds.add(STREAM_ID);
            // There are three cases. The sharing side with a projection intent sends the screen.
            // Any other screen-capture connection only receives video through a RECV_ONLY
            // transceiver and sends no audio. A normal call sends the microphone, plus the front
            // camera when it is the initiator of a video call.
            if (peerConnectionParameters.screenCaptureEnabled) {
                if (isInitiator && screenCaptureIntent != null) {
                    videoCapturer = new ScreenCapturerAndroid(screenCaptureIntent, new MediaProjection.Callback() {
                        @Override
                        public void onStop() {
                            // Ending the projection from the system goes through reportError, so
                            // the listener sees it as onPeerConnectionError.
                            reportError("Screen capture stopped by the user");
                        }
                    });
                    addCapturedTrack("ScreenCaptureThread", true, SCREEN_WIDTH, SCREEN_HEIGHT, SCREEN_FPS,
                            eglBase, localRender, streamIds);
                } else {
                    peerConnection.addTransceiver(org.webrtc.MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO,
                            new RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.RECV_ONLY));
                }
            } else {
                // audioSender is set only here, so recreateAudioTracks has no effect on
                // screen-capture connections.
                audioSender = peerConnection.addTrack(createAudioTrack(), streamIds);
                if (peerConnectionParameters.videoCallEnabled && isInitiator) {
                    // The presenter of a live event also sends its front camera, shown in the local sink.
                    videoCapturer = createFrontCameraCapturer();
                    // With no front camera that gives a capturer, the call goes on with audio
                    // only.
                    if (videoCapturer != null) {
                        addCapturedTrack("CaptureThread", false, CAMERA_WIDTH, CAMERA_HEIGHT, CAMERA_FPS,
                                eglBase, localRender, streamIds);
                    }
                }
            }
            NetsfereLog.d(TAG, "Peer connection created.", false);
        });
    }

    /** Starts videoCapturer into a new video source and sends its track, shown in the local sink. */
    private void addCapturedTrack(String threadName, boolean isScreencast, int width, int height, int fps,
                                  EglBase eglBase, VideoSink localRender, List<String> streamIds) {
        // With a null eglBase the helper gets no shared EGL context. Its thread is the capture
        // thread named by threadName.
        surfaceTextureHelper = SurfaceTextureHelper.create(threadName,
                eglBase != null ? eglBase.getEglBaseContext() : null);
        videoSource = factory.createVideoSource(isScreencast);
        // The capturer must be initialized with the source's observer before startCapture, so the
        // frames it produces feed videoSource.
        videoCapturer.initialize(surfaceTextureHelper, appContext, videoSource.getCapturerObserver());
        videoCapturer.startCapture(width, height, fps);
        VideoTrack track = factory.createVideoTrack(VIDEO_TRACK_ID, videoSource);
        if (localRender != null) {
            track.addSink(localRender);
        }
        peerConnection.addTrack(track, streamIds);
    }

    /** The first front camera that gives a capturer (Camera2 where the device supports it), else none. */
    private VideoCapturer createFrontCameraCapturer() {
        // Uses Camera2 when the device supports it, otherwise Camera1.
        CameraEnumerator enumerator = Camera2Enumerator.isSupported(appContext)
                ? new Camera2Enumerator(appContext) : new Camera1Enumerator(false);
        for (String deviceName : enumerator.getDeviceNames()) {
            if (enumerator.isFrontFacing(deviceName)) {
                VideoCapturer capturer = enumerator.createCapturer(deviceName, null);
                if (capturer != null) {
                    return capturer;
                }
            }
        }
        return null;
    }

    private AudioTrack createAudioTrack() {
        audioSource = factory.createAudioSource(new MediaConstraints());
        localAudioTrack = factory.createAudioTrack(AUDIO_TRACK_ID, audioSource);
        // The track starts in the state last set through setAudioEnabled; audio is enabled by
        // default.
        localAudioTrack.setEnabled(enableAudio);
        return localAudioTrack;
    }

    /** After the microphone permission comes late, the audio track is built again. */
    public void recreateAudioTracks() {
        // The new track is put on the existing sender without renegotiating. false means the
        // sender does not take ownership of it. The old track and source are disposed only after
        // the swap, so the sender never holds a disposed track. This does nothing before the
        // connection exists, after an error, or when no audio was sent.
        executor.execute(() -> {
            if (peerConnection == null || isError || audioSender == null) {
                return;
            }
            AudioTrack oldTrack = localAudioTrack;
            AudioSource oldSource = audioSource;
            audioSender.setTrack(createAudioTrack(), false);
            if (oldTrack != null) {
                oldTrack.dispose();
            }
            if (oldSource != null) {
                oldSource.dispose();
            }
        });
    }

    public void setAudioEnabled(boolean enable) {
        // The flag is stored on the executor, so it applies in order with the track's creation. A
        // call made before the connection exists is still used by the track built later.
        executor.execute(() -> {
            enableAudio = enable;
            if (localAudioTrack != null) {
                localAudioTrack.setEnabled(enableAudio);
            }
        });
    }

    public void createOffer() {
        executor.execute(() -> {
            if (peerConnection != null && !isError) {
                isInitiator = true;
                // The description comes back through sdpObserver.onCreateSuccess, which sets it
                // locally; onSetSuccess then sends it.
                peerConnection.createOffer(sdpObserver, offerConstraints());
            }
        });
    }

    public void createAnswer() {
        executor.execute(() -> {
            if (peerConnection != null && !isError) {
                isInitiator = false;
                peerConnection.createAnswer(sdpObserver, offerConstraints());
            }
        });
    }

    /**
     * Used for both offers and answers. Example: a screen share gives audio false and video true;
     * an audio call gives audio true and video false; a video call gives both true.
     */
    private MediaConstraints offerConstraints() {
        MediaConstraints constraints = new MediaConstraints();
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio",
                String.valueOf(!peerConnectionParameters.screenCaptureEnabled)));
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo",
                String.valueOf(peerConnectionParameters.screenCaptureEnabled || peerConnectionParameters.videoCallEnabled)));
        return constraints;
    }

    public void setRemoteDescription(SessionDescription sdp) {
        executor.execute(() -> {
            if (peerConnection != null && !isError) {
                // Success lands in onSetSuccess, which also adds any queued remote candidates.
                peerConnection.setRemoteDescription(sdpObserver, sdp);
            }
        });
    }

    /** Candidates that come before the remote description wait for it. */
    public void addRemoteIceCandidate(IceCandidate candidate) {
        executor.execute(() -> {
            if (peerConnection == null || isError) {
                return;
            }
            // A candidate cannot be added before a remote description exists, so until then it is
            // kept in queuedRemoteCandidates.
            if (peerConnection.getRemoteDescription() == null) {
                queuedRemoteCandidates.add(candidate);
            } else {
                peerConnection.addIceCandidate(candidate);
            }
        });
    }

    public void enableStatsEvents(boolean enable, int periodMs) {
        if (enable) {
            // The timer thread does not touch the connection; each tick posts getStats to the
            // executor. The first run starts at once, then one runs every periodMs, which must be
            // positive for Timer.schedule. Disabling cancels the timer.
            statsTimer = new Timer();
            statsTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    executor.execute(() -> {
                        if (peerConnection != null && !isError) {
                            peerConnection.getStats(report -> events.onPeerConnectionStatsReady(report));
                        }
                    });
                }
            }, 0, periodMs);
        } else if (statsTimer != null) {
            statsTimer.cancel();
            statsTimer = null;
        }
    }

    public void close() {
        // Runs after all work queued earlier. The order is: the stats timer first, so no new
        // getStats is queued; then the connection; then capture, the video source and its helper;
        // then the audio source; and the factory last. onPeerConnectionClosed is called even if
        // the factory was never built. After that the executor is shut down, so no later task can
        // use the disposed objects.
        executor.execute(() -> {
            if (statsTimer != null) {
                statsTimer.cancel();
                statsTimer = null;
            }
            if (peerConnection != null) {
                peerConnection.dispose();
                peerConnection = null;
            }
            if (videoCapturer != null) {
                try {
                    videoCapturer.stopCapture();
                } catch (InterruptedException e) {
                    // The interrupt flag is set again so the executor thread keeps it; disposal
                    // still goes on.
                    Thread.currentThread().interrupt();
                }
                videoCapturer.dispose();
                videoCapturer = null;
            }
            if (videoSource != null) {
                videoSource.dispose();
                videoSource = null;
            }
            if (surfaceTextureHelper != null) {
                surfaceTextureHelper.dispose();
                surfaceTextureHelper = null;
            }
            if (audioSource != null) {
                audioSource.dispose();
                audioSource = null;
            }
            if (factory != null) {
                factory.dispose();
                factory = null;
            }
            events.onPeerConnectionClosed();
            executor.shutdown();
        });
    }

    /**
     * Every error is logged, but only the first reaches onPeerConnectionError. Setting isError
     * also makes every queued task after it do nothing.
     */
    private void reportError(String description) {
        NetsfereLog.e(TAG, "Peer connection error: " + description, false);
        if (!isError) {
            isError = true;
            events.onPeerConnectionError(description);
        }
    }

    private class PCObserver implements PeerConnection.Observer {
        @Override
        public void onIceCandidate(IceCandidate candidate) {
            // Local candidates are forwarded right away on WebRTC's calling thread, without the
            // executor.
            events.onIceCandidate(candidate);
        }

        @Override
        public void onIceCandidatesRemoved(IceCandidate[] candidates) {
            events.onIceCandidatesRemoved(candidates);
        }

        @Override
        public void onSignalingChange(PeerConnection.SignalingState newState) {
            NetsfereLog.d(TAG, "SignalingState: " + newState, false);
        }

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
            // Posted to the executor so the listener sees state changes in order with the other
            // work. Every state is forwarded first. CONNECTED and DISCONNECTED then get their own
            // calls, and FAILED becomes an error.
            executor.execute(() -> {
                events.onIceConnectionStateChange(newState);
                if (newState == PeerConnection.IceConnectionState.CONNECTED) {
                    events.onIceConnected();
                } else if (newState == PeerConnection.IceConnectionState.DISCONNECTED) {
                    events.onIceDisconnected();
                } else if (newState == PeerConnection.IceConnectionState.FAILED) {
                    reportError("ICE connection failed.");
                }
            });
        }

        @Override
        public void onIceConnectionReceivingChange(boolean receiving) {
            NetsfereLog.d(TAG, "IceConnectionReceiving changed to " + receiving, false);
        }

        @Override
        public void onIceGatheringChange(PeerConnection.IceGatheringState newState) {
            NetsfereLog.d(TAG, "IceGatheringState: " + newState, false);
        }

        @Override
        public void onAddStream(MediaStream stream) {
            NetsfereLog.d(TAG, "Remote stream added: " + stream.getId(), false);
        }

        @Override
        public void onRemoveStream(MediaStream stream) {
            NetsfereLog.d(TAG, "Remote stream removed: " + stream.getId(), false);
        }

        @Override
        public void onDataChannel(DataChannel dataChannel) {
            NetsfereLog.d(TAG, "Data channel " + dataChannel.label() + " is not used", false);
        }

        @Override
        public void onRenegotiationNeeded() {
            NetsfereLog.d(TAG, "Renegotiation needed", false);
        }

        /**
         * Only video tracks are attached; received audio gets no sink here.
         */
        @Override
        public void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
            // The received screen goes to the remote sink.
            if (receiver.track() instanceof VideoTrack && remoteSink != null) {
                ((VideoTrack) receiver.track()).addSink(remoteSink);
            }
        }
    }

    private class SDPObserver implements SdpObserver {
        @Override
        public void onCreateSuccess(SessionDescription origSdp) {
            // This check and the copy run on WebRTC's callback thread. Only setting the
            // description is posted to the executor.
            if (localSdp != null) {
                reportError("Multiple SDP create.");
                return;
            }
            localSdp = new SessionDescription(origSdp.type, origSdp.description);
            executor.execute(() -> {
                if (peerConnection != null && !isError) {
                    peerConnection.setLocalDescription(sdpObserver, localSdp);
                }
            });
        }

        @Override
        public void onSetSuccess() {
            executor.execute(() -> {
                if (peerConnection == null || isError) {
                    return;
                }
                // Offerer: the local offer is set first and sent, then the answer arrives.
                // Answerer: the remote offer is set first, then the local answer is set and sent.
                boolean localJustSet = peerConnection.getLocalDescription() != null
                        && (isInitiator ? peerConnection.getRemoteDescription() == null
                                        : peerConnection.getRemoteDescription() != null);
                // Trace for the offerer: setting the local offer gives local set and remote null,
                // so the offer is sent. The later answer leaves remote set, so nothing more is
                // sent. Trace for the answerer: the remote offer sets remote with local null, so
                // nothing is sent yet but queued candidates are flushed. The local answer then
                // gives both set, so the answer is sent.
                if (localJustSet && localSdp != null && !localSdpSent) {
                    localSdpSent = true;
                    events.onLocalDescription(localSdp);
                }
                // This runs on every successful set once a remote description exists; the queue is
                // empty after the first flush.
                if (peerConnection.getRemoteDescription() != null) {
                    for (IceCandidate candidate : queuedRemoteCandidates) {
                        peerConnection.addIceCandidate(candidate);
                    }
                    queuedRemoteCandidates.clear();
                }
            });
        }

        @Override
        public void onCreateFailure(String error) {
            // A failed create or set is final: it becomes the connection's error, and nothing more
            // is negotiated.
            reportError("createSDP error: " + error);
        }

        @Override
        public void onSetFailure(String error) {
            reportError("setSDP error: " + error);
        }
    }
}

