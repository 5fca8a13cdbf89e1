/*
 * Stand-in for WebRTC's native engine (libjingle_peerconnection_so) where
 * PeerConnectionFactory.Builder asks it for a factory: refused until
 * PeerConnectionFactory.initialize has run, as the engine does.
 */
package org.webrtc;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The builder's options and its codec and audio factories are ignored, unlike WebRTC.
 */
@Implements(PeerConnectionFactory.Builder.class)
public class ShadowPeerConnectionFactoryBuilder {
    @Implementation
    protected PeerConnectionFactory createPeerConnectionFactory() {
        ShadowPeerConnectionFactory.checkInitialized();
        return new PeerConnectionFactory(ShadowPeerConnectionFactory.nextHandle());
    }
}
