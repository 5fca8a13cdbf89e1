package org.webrtc;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for WebRTC's native engine (libjingle_peerconnection_so) where
 * SoftwareVideoEncoderFactory creates its native factory: a handle of its own.
 */
@Implements(SoftwareVideoEncoderFactory.class)
public class ShadowSoftwareVideoEncoderFactory {
    @Implementation
    protected static long nativeCreateFactory() {
        return ShadowPeerConnectionFactory.nextHandle();
    }
}
