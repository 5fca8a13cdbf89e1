package org.webrtc;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for WebRTC's native engine (libjingle_peerconnection_so) behind RtpSender: the track
 * a peer connection sends, which setTrack replaces.
 */
@Implements(RtpSender.class)
public class ShadowRtpSender {
    private MediaStreamTrack track;
    private String id;

    @Implementation
    protected void __constructor__(long nativeRtpSender) {
        id = "sender" + nativeRtpSender;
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
    protected String id() {
        return id;
    }

    @Implementation
    protected void dispose() {
        track = null;
    }
}
