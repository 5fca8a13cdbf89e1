/*
 * Stand-in for WebRTC's native engine (libjingle_peerconnection_so) behind MediaStream: the
 * native stream accepting the audio and video tracks added to it.
 */
package org.webrtc;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MediaStream.class)
public class ShadowMediaStream {
    @Implementation
    protected static boolean nativeAddAudioTrackToNativeStream(long stream, long nativeAudioTrack) {
        // Always succeeds; the track is stored nowhere here.
        return true;
    }

    @Implementation
    protected static boolean nativeAddVideoTrackToNativeStream(long stream, long nativeVideoTrack) {
        return true;
    }
}
