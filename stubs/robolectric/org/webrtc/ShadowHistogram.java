/*
 * Stand-in for WebRTC's native engine (libjingle_peerconnection_so) behind Histogram: the engine's
 * metrics, which the camera session records into; each histogram gets a handle of its own, samples
 * are dropped.
 */
package org.webrtc;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Histogram.class)
public class ShadowHistogram {
    @Implementation
    protected static long nativeCreateCounts(String name, int min, int max, int bucketCount) {
        return ShadowPeerConnectionFactory.nextHandle();
    }

    @Implementation
    protected static long nativeCreateEnumeration(String name, int max) {
        return ShadowPeerConnectionFactory.nextHandle();
    }

    /**
     * Samples are discarded, unlike WebRTC, which records them in its native metrics.
     */
    @Implementation
    protected static void nativeAddSample(long handle, int sample) {
    }
}
