package org.webrtc;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for WebRTC's native engine (libjingle_peerconnection_so) behind MediaSource (the
 * audio and video sources): live until disposed, once.
 */
@Implements(MediaSource.class)
public class ShadowMediaSource {
    private boolean disposed;

    @Implementation
    protected MediaSource.State state() {
        return disposed ? MediaSource.State.ENDED : MediaSource.State.LIVE;
    }

    @Implementation
    protected void dispose() {
        if (disposed) {
            throw new IllegalStateException("MediaSource has been disposed.");
        }
        disposed = true;
    }
}
