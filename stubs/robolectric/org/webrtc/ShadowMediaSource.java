/*
 * Stand-in for WebRTC's native engine (libjingle_peerconnection_so) behind MediaSource (the
 * audio and video sources): disposed once.
 */
package org.webrtc;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MediaSource.class)
public class ShadowMediaSource {
    private boolean disposed;

    @Implementation
    protected void dispose() {
        if (disposed) {
            throw new IllegalStateException("MediaSource has been disposed.");
        }
        // Only sets the flag; no native source is freed.
        disposed = true;
    }
}
