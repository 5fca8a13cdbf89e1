/*
 * Stand-in for WebRTC's native engine (libjingle_peerconnection_so) behind MediaStreamTrack and
 * its audio/video subclasses: the track's kind and enabled flag, until it is disposed.
 */
package org.webrtc;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MediaStreamTrack.class)
public class ShadowMediaStreamTrack {
    private String kind;
    private boolean enabled = true;
    private boolean disposed;

    void setUp(String kind) {
        this.kind = kind;
    }

    private void checkExists() {
        if (disposed) {
            throw new IllegalStateException("MediaStreamTrack has been disposed.");
        }
    }

    @Implementation
    protected String kind() {
        checkExists();
        // Null unless setUp ran, unlike WebRTC's native lookup.
        return kind;
    }

    @Implementation
    protected boolean setEnabled(boolean enable) {
        checkExists();
        enabled = enable;
        // Always true here.
        return true;
    }

    @Implementation
    protected void dispose() {
        checkExists();
        disposed = true;
    }
}
