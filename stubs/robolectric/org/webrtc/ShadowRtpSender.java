/*
 * Stand-in for WebRTC's native engine (libjingle_peerconnection_so) behind RtpSender: the track
 * a peer connection sends, which setTrack replaces.
 */
package org.webrtc;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(RtpSender.class)
public class ShadowRtpSender {
    private MediaStreamTrack track;

    /** The engine's sender is not asked for its track and media type. */
    @Implementation
    protected void __constructor__(long nativeRtpSender) {
    }

    void attach(MediaStreamTrack track) {
        this.track = track;
    }

    @Implementation
    protected boolean setTrack(MediaStreamTrack track, boolean takeOwnership) {
        this.track = track;
        return true;
    }

    @Implementation
    protected MediaStreamTrack track() {
        return track;
    }

    @Implementation
    protected void dispose() {
        track = null;
    }
}
