/*
 * Stand-in for WebRTC's native engine (libjingle_peerconnection_so) behind NativeAndroidVideoTrackSource
 * (a video source fed by a capturer): it keeps whether each source is live, as the capturer's start and
 * stop set it.
 */
package org.webrtc;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Implements(className = "org.webrtc.NativeAndroidVideoTrackSource")
public class ShadowNativeAndroidVideoTrackSource {
    /** Whether each source (by its native handle) is live. */
    static final Map<Long, Boolean> LIVE = new ConcurrentHashMap<>();

    @Implementation
    protected static void nativeSetState(long source, boolean isLive) {
        // Only recorded in LIVE; no native source changes state.
        LIVE.put(source, isLive);
    }
}
