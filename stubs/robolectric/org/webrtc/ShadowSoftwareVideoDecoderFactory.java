/*
 * Stand-in for WebRTC's native engine (libjingle_peerconnection_so) where
 * SoftwareVideoDecoderFactory creates its native factory (a handle of its own).
 */
package org.webrtc;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SoftwareVideoDecoderFactory.class)
public class ShadowSoftwareVideoDecoderFactory {
    @Implementation
    protected static long nativeCreateFactory() {
        return ShadowPeerConnectionFactory.nextHandle();
    }
}
