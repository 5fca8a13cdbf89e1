/*
 * Stand-in for the factory half of WebRTC's native engine (libjingle_peerconnection_so, which
 * can't load here): PeerConnectionFactory.initialize, and the peer connections, audio/video
 * sources and tracks the factory hands out. Each object gets a handle of its own in place of the
 * native pointer; the connections behave as ShadowPeerConnection describes.
 */
package org.webrtc;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Configuration, constraints, labels, ids and sources are ignored, though WebRTC passes them to
 * its native engine; a connection is never null, where WebRTC gives null when native creation
 * fails.
 */
@Implements(PeerConnectionFactory.class)
public class ShadowPeerConnectionFactory {
    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);
    private static volatile boolean initialized;
    private boolean disposed;

    static long nextHandle() {
        return NEXT_HANDLE.getAndIncrement();
    }

    static void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException(
                    "PeerConnectionFactory.initialize was not called before creating a PeerConnectionFactory.");
        }
    }

    @Resetter
    public static void reset() {
        initialized = false;
    }

    @Implementation
    protected static void initialize(PeerConnectionFactory.InitializationOptions options) {
        // WebRTC also loads the native library and applies field trials here; this sets only the
        // context and the flag.
        ContextUtils.initialize(options.applicationContext);
        initialized = true;
    }

    /** The factory's constructor asks this before it takes its native handle. */
    @Implementation
    protected static void checkInitializeHasBeenCalled() {
        checkInitialized();
    }

    private void checkExists() {
        if (disposed) {
            throw new IllegalStateException("PeerConnectionFactory has been disposed.");
        }
    }

    @Implementation
    protected PeerConnection createPeerConnection(PeerConnection.RTCConfiguration rtcConfig,
                                                  PeerConnection.Observer observer) {
        checkExists();
        PeerConnection peerConnection = new PeerConnection(nextHandle());
        ShadowPeerConnection shadow = Shadow.extract(peerConnection);
        shadow.observer = observer;
        return peerConnection;
    }

    @Implementation
    protected MediaStream createLocalMediaStream(String label) {
        checkExists();
        return new MediaStream(nextHandle());
    }

    @Implementation
    protected AudioSource createAudioSource(MediaConstraints constraints) {
        checkExists();
        return new AudioSource(nextHandle());
    }

    @Implementation
    protected AudioTrack createAudioTrack(String id, AudioSource source) {
        checkExists();
        AudioTrack track = new AudioTrack(nextHandle());
        ((ShadowMediaStreamTrack) Shadow.extract(track)).setUp(MediaStreamTrack.AUDIO_TRACK_KIND);
        return track;
    }

    @Implementation
    protected VideoSource createVideoSource(boolean isScreencast) {
        checkExists();
        return new VideoSource(nextHandle());
    }

    @Implementation
    protected VideoTrack createVideoTrack(String id, VideoSource source) {
        checkExists();
        VideoTrack track = new VideoTrack(nextHandle());
        ((ShadowMediaStreamTrack) Shadow.extract(track)).setUp(MediaStreamTrack.VIDEO_TRACK_KIND);
        return track;
    }

    @Implementation
    protected void dispose() {
        checkExists();
        disposed = true;
    }
}
