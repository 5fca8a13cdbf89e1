/*
 * Stand-in for WebRTC's native engine (libjingle_peerconnection_so) where
 * SoftwareVideoEncoderFactory creates its native factory (a handle of its own) and lists the
 * software codecs the engine builds in (VP8, VP9, AV1).
 */
package org.webrtc;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Implements(SoftwareVideoEncoderFactory.class)
public class ShadowSoftwareVideoEncoderFactory {
    @Implementation
    protected static long nativeCreateFactory() {
        return ShadowPeerConnectionFactory.nextHandle();
    }

    @Implementation
    protected static List<VideoCodecInfo> nativeGetSupportedCodecs(long nativeFactory) {
        List<VideoCodecInfo> codecs = new ArrayList<>();
        for (String name : new String[] {"VP8", "VP9", "AV1"}) {
            // Parameters and scalability modes are empty here, whereas WebRTC's native list fills
            // in profiles and scalability modes.
            codecs.add(new VideoCodecInfo(name, Collections.emptyMap(), Collections.emptyList()));
        }
        return codecs;
    }
}
