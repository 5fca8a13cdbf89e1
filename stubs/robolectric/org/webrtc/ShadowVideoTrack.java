/*
 * Stand-in for WebRTC's native engine (libjingle_peerconnection_so) behind VideoTrack: the sinks
 * the track renders to (no frames flow without a camera).
 */
package org.webrtc;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(VideoTrack.class)
public class ShadowVideoTrack extends ShadowMediaStreamTrack {
    private final List<VideoSink> sinks = new ArrayList<>();

    @Implementation
    protected void addSink(VideoSink sink) {
        if (sink == null) {
            throw new IllegalArgumentException("The VideoSink is not allowed to be null");
        }
        if (!sinks.contains(sink)) {
            sinks.add(sink);
        }
    }
}
