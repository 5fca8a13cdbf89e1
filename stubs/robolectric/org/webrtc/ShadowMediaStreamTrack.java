package org.webrtc;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for WebRTC's native engine (libjingle_peerconnection_so) behind MediaStreamTrack and
 * its audio/video subclasses: the track's id, kind, enabled flag and live/ended state.
 */
@Implements(MediaStreamTrack.class)
public class ShadowMediaStreamTrack {
    private String id;
    private String kind;
    private boolean enabled = true;
    private boolean disposed;

    void setUp(String id, String kind) {
        this.id = id;
        this.kind = kind;
    }

    private void checkExists() {
        if (disposed) {
            throw new IllegalStateException("MediaStreamTrack has been disposed.");
        }
    }

    @Implementation
    protected String id() {
        checkExists();
        return id;
    }

    @Implementation
    protected String kind() {
        checkExists();
        return kind;
    }

    @Implementation
    protected boolean enabled() {
        checkExists();
        return enabled;
    }

    @Implementation
    protected boolean setEnabled(boolean enable) {
        checkExists();
        enabled = enable;
        return true;
    }

    @Implementation
    protected MediaStreamTrack.State state() {
        checkExists();
        return MediaStreamTrack.State.LIVE;
    }

    @Implementation
    protected void dispose() {
        checkExists();
        disposed = true;
    }
}
