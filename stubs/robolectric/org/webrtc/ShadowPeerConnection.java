/*
 * Stand-in for the peer connection of WebRTC's native engine (libjingle_peerconnection_so, which
 * can't load here). It keeps the JSEP offer/answer rules: createOffer/createAnswer write an SDP
 * with one m-line per sent track and per media asked for in the constraints (an answer mirrors
 * the remote offer's m-lines), setLocalDescription/setRemoteDescription move the signaling state
 * (STABLE, HAVE_LOCAL_OFFER, HAVE_REMOTE_OFFER, CLOSED) and refuse a description in the wrong
 * state; a local description starts gathering one localhost host candidate per m-line; once both
 * descriptions are set and a remote candidate is known, ICE goes CHECKING then CONNECTED.
 * Callbacks come on one signaling thread, as the engine's do. No media flows.
 */
package org.webrtc;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@Implements(PeerConnection.class)
public class ShadowPeerConnection {
    private static final ExecutorService SIGNALING_THREAD = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "signaling_thread");
        thread.setDaemon(true);
        return thread;
    });

    PeerConnection.Observer observer;
    private final List<RtpSender> senders = new ArrayList<>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private final String iceUfrag = UUID.randomUUID().toString().substring(0, 4);
    private final String icePwd = UUID.randomUUID().toString().replace("-", "");
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private PeerConnection.SignalingState signalingState = PeerConnection.SignalingState.STABLE;
    private PeerConnection.IceConnectionState iceConnectionState = PeerConnection.IceConnectionState.NEW;
    private int sdpVersion;

    @Implementation
    protected RtpSender addTrack(MediaStreamTrack track, List<String> streamIds) {
        // Stream ids are ignored and no a=msid line reaches the SDP, whereas WebRTC ties the track
        // to those streams in its descriptions.
        RtpSender sender = new RtpSender(ShadowPeerConnectionFactory.nextHandle());
        ((ShadowRtpSender) Shadow.extract(sender)).attach(track);
        senders.add(sender);
        return sender;
    }

    /** Plan B: each track of the stream is sent. */
    @Implementation
    protected boolean addStream(MediaStream stream) {
        for (MediaStreamTrack track : stream.audioTracks) {
            addTrack(track, null);
        }
        for (MediaStreamTrack track : stream.videoTracks) {
            addTrack(track, null);
        }
        return true;
    }

    /** A receive-only transceiver (a screen share's viewer): an answer mirrors the remote offer, so nothing is kept; no transceiver object. */
    @Implementation
    protected RtpTransceiver addTransceiver(MediaStreamTrack.MediaType mediaType, RtpTransceiver.RtpTransceiverInit init) {
        // Returns null and adds no m-line to later offers, unlike WebRTC, which returns the new
        // transceiver and offers a section for it.
        return null;
    }

    @Implementation
    protected void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        SIGNALING_THREAD.execute(() -> {
            if (signalingState == PeerConnection.SignalingState.CLOSED) {
                sdpObserver.onCreateFailure("CreateOffer called when PeerConnection is closed.");
                return;
            }
            List<String[]> lines = new ArrayList<>();
            boolean sendsAudio = false;
            boolean sendsVideo = false;
            for (RtpSender sender : senders) {
                MediaStreamTrack track = sender.track();
                if (track != null) {
                    lines.add(new String[] {track.kind(), "sendrecv"});
                    sendsAudio |= MediaStreamTrack.AUDIO_TRACK_KIND.equals(track.kind());
                    sendsVideo |= MediaStreamTrack.VIDEO_TRACK_KIND.equals(track.kind());
                }
            }
            if (!sendsAudio && wants(constraints, "OfferToReceiveAudio")) {
                lines.add(new String[] {MediaStreamTrack.AUDIO_TRACK_KIND, "recvonly"});
            }
            if (!sendsVideo && wants(constraints, "OfferToReceiveVideo")) {
                lines.add(new String[] {MediaStreamTrack.VIDEO_TRACK_KIND, "recvonly"});
            }
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, writeSdp(lines, "actpass")));
        });
    }

    @Implementation
    protected void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        SIGNALING_THREAD.execute(() -> {
            if (signalingState != PeerConnection.SignalingState.HAVE_REMOTE_OFFER) {
                sdpObserver.onCreateFailure("PeerConnection cannot create an answer in a state other than have-remote-offer.");
                return;
            }
            List<String[]> lines = new ArrayList<>();
            for (String line : remoteDescription.description.split("\r\n")) {
                if (line.startsWith("m=")) {
                    lines.add(new String[] {line.substring(2, line.indexOf(' ')), null});
                } else if (!lines.isEmpty() && isDirection(line)) {
                    String kind = lines.get(lines.size() - 1)[0];
                    boolean remoteSends = line.equals("a=sendrecv") || line.equals("a=sendonly");
                    boolean remoteReceives = line.equals("a=sendrecv") || line.equals("a=recvonly");
                    boolean weSend = remoteReceives && sends(kind);
                    lines.get(lines.size() - 1)[1] = weSend ? (remoteSends ? "sendrecv" : "sendonly")
                            : (remoteSends ? "recvonly" : "inactive");
                }
            }
            sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, writeSdp(lines, "active")));
        });
    }

    @Implementation
    protected void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        SIGNALING_THREAD.execute(() -> {
            PeerConnection.SignalingState next = nextState(sdp.type, true);
            if (next == null) {
                sdpObserver.onSetFailure("Failed to set local " + sdp.type.canonicalForm() + " sdp: Called in wrong state: " + signalingState);
                return;
            }
            localDescription = sdp;
            changeSignalingState(next);
            sdpObserver.onSetSuccess();
            gatherCandidates();
            checkConnectivity();
        });
    }

    @Implementation
    protected void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        SIGNALING_THREAD.execute(() -> {
            PeerConnection.SignalingState next = nextState(sdp.type, false);
            if (next == null) {
                sdpObserver.onSetFailure("Failed to set remote " + sdp.type.canonicalForm() + " sdp: Called in wrong state: " + signalingState);
                return;
            }
            remoteDescription = sdp;
            int mLine = -1;
            for (String line : sdp.description.split("\r\n")) {
                if (line.startsWith("m=")) {
                    mLine++;
                } else if (line.startsWith("a=candidate:")) {
                    // The candidate's mid is taken from the m-line's position rather than from
                    // that section's a=mid, as WebRTC does.
                    remoteCandidates.add(new IceCandidate(String.valueOf(mLine), mLine, line.substring(2)));
                }
            }
            changeSignalingState(next);
            sdpObserver.onSetSuccess();
            checkConnectivity();
        });
    }

    @Implementation
    protected SessionDescription getLocalDescription() {
        return localDescription;
    }

    @Implementation
    protected SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    @Implementation
    protected boolean addIceCandidate(IceCandidate candidate) {
        if (remoteDescription == null || signalingState == PeerConnection.SignalingState.CLOSED) {
            return false;
        }
        SIGNALING_THREAD.execute(() -> {
            remoteCandidates.add(candidate);
            checkConnectivity();
        });
        return true;
    }

    private void close() {
        if (signalingState == PeerConnection.SignalingState.CLOSED) {
            return;
        }
        changeIceState(PeerConnection.IceConnectionState.CLOSED);
        changeSignalingState(PeerConnection.SignalingState.CLOSED);
    }

    @Implementation
    protected void dispose() {
        // close runs on the calling thread, so its state callbacks arrive there instead of on the
        // signaling thread, where WebRTC delivers them.
        close();
        for (RtpSender sender : senders) {
            sender.dispose();
        }
        senders.clear();
    }

    private static boolean wants(MediaConstraints constraints, String key) {
        if (constraints != null) {
            for (MediaConstraints.KeyValuePair pair : constraints.mandatory) {
                if (pair.getKey().equals(key)) {
                    return Boolean.parseBoolean(pair.getValue());
                }
            }
        }
        return false;
    }

    private static boolean isDirection(String line) {
        return line.equals("a=sendrecv") || line.equals("a=sendonly") || line.equals("a=recvonly") || line.equals("a=inactive");
    }

    private boolean sends(String kind) {
        for (RtpSender sender : senders) {
            if (sender.track() != null && kind.equals(sender.track().kind())) {
                return true;
            }
        }
        return false;
    }

    /** JSEP: which signaling state a description of this type leads to, or null if refused. */
    private PeerConnection.SignalingState nextState(SessionDescription.Type type, boolean local) {
        // Provisional answers are refused in every state here; WebRTC accepts a pranswer and moves
        // to a have-pranswer state.
        switch (signalingState) {
            case STABLE:
                return type == SessionDescription.Type.OFFER
                        ? (local ? PeerConnection.SignalingState.HAVE_LOCAL_OFFER : PeerConnection.SignalingState.HAVE_REMOTE_OFFER)
                        : null;
            case HAVE_LOCAL_OFFER:
                if (local) {
                    return type == SessionDescription.Type.OFFER ? PeerConnection.SignalingState.HAVE_LOCAL_OFFER : null;
                }
                return type == SessionDescription.Type.ANSWER ? PeerConnection.SignalingState.STABLE : null;
            case HAVE_REMOTE_OFFER:
                if (local) {
                    return type == SessionDescription.Type.ANSWER ? PeerConnection.SignalingState.STABLE : null;
                }
                return type == SessionDescription.Type.OFFER ? PeerConnection.SignalingState.HAVE_REMOTE_OFFER : null;
            default:
                return null;
        }
    }

    private String writeSdp(List<String[]> lines, String setup) {
        StringBuilder sdp = new StringBuilder("v=0\r\no=- ").append(System.identityHashCode(this))
                .append(' ').append(++sdpVersion).append(" IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\na=group:BUNDLE");
        for (int i = 0; i < lines.size(); i++) {
            sdp.append(' ').append(i);
        }
        sdp.append("\r\n");
        for (int i = 0; i < lines.size(); i++) {
            boolean audio = MediaStreamTrack.AUDIO_TRACK_KIND.equals(lines.get(i)[0]);
            // Each section carries one codec and no a=fingerprint or a=msid line, so the SDP is
            // far smaller than WebRTC's and lacks its DTLS data.
            sdp.append("m=").append(lines.get(i)[0]).append(" 9 UDP/TLS/RTP/SAVPF ").append(audio ? "111" : "96").append("\r\n")
                    .append("c=IN IP4 0.0.0.0\r\n")
                    .append("a=ice-ufrag:").append(iceUfrag).append("\r\n")
                    .append("a=ice-pwd:").append(icePwd).append("\r\n")
                    .append("a=setup:").append(setup).append("\r\n")
                    .append("a=mid:").append(i).append("\r\n")
                    .append("a=").append(lines.get(i)[1]).append("\r\n")
                    .append("a=rtcp-mux\r\n")
                    .append(audio ? "a=rtpmap:111 opus/48000/2\r\n" : "a=rtpmap:96 VP8/90000\r\n");
        }
        return sdp.toString();
    }

    private void gatherCandidates() {
        observer.onIceGatheringChange(PeerConnection.IceGatheringState.GATHERING);
        int mLine = 0;
        for (String line : localDescription.description.split("\r\n")) {
            if (line.startsWith("m=")) {
                observer.onIceCandidate(new IceCandidate(String.valueOf(mLine),
                        mLine, "candidate:1 1 udp 2122260223 127.0.0.1 " + (50000 + mLine) + " typ host"));
                mLine++;
            }
        }
        observer.onIceGatheringChange(PeerConnection.IceGatheringState.COMPLETE);
    }

    private void checkConnectivity() {
        if (signalingState == PeerConnection.SignalingState.STABLE && localDescription != null
                && remoteDescription != null && !remoteCandidates.isEmpty()
                && iceConnectionState == PeerConnection.IceConnectionState.NEW) {
            // Both states are reported at once without any connectivity check, and only
            // onIceConnectionChange fires, not onConnectionChange or
            // onStandardizedIceConnectionChange as in WebRTC.
            changeIceState(PeerConnection.IceConnectionState.CHECKING);
            changeIceState(PeerConnection.IceConnectionState.CONNECTED);
        }
    }

    private void changeSignalingState(PeerConnection.SignalingState state) {
        signalingState = state;
        observer.onSignalingChange(state);
    }

    private void changeIceState(PeerConnection.IceConnectionState state) {
        iceConnectionState = state;
        observer.onIceConnectionChange(state);
    }
}
