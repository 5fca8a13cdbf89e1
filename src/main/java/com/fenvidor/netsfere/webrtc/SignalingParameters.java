/*
 * Holds, in final public fields, the values a call reads after joining. The lists are stored
 * exactly as they are given.
 */
package com.fenvidor.netsfere.webrtc;

import org.webrtc.PeerConnection;

import java.util.List;

/**
 * What a join reply of the signalling server hands to a call: its ICE servers, whether this client
 * owns the call, the stream id and reconnect id, and for video calls the peer ids of the audio and
 * publisher connections and of the remote feeds.
 */
public class SignalingParameters {
    public final List<PeerConnection.IceServer> iceServers;
    public final boolean initiator;
    public final String netStreamId;
    public final long reconnectId;
    /**
     * The peer ids stay 0 when the shorter constructor is used.
     */
    public final long audioPeerId;
    public final long publisherPeerId;
    public final List<Long> remotePeerIds;

    public SignalingParameters(List<PeerConnection.IceServer> iceServers, boolean initiator, String netStreamId, long reconnectId) {
        // Audio calls come through here: both peer ids become 0 and remotePeerIds becomes null, so
        // code that reads the video fields must cope with null.
        this(iceServers, initiator, netStreamId, reconnectId, 0, 0, null);
    }

    public SignalingParameters(List<PeerConnection.IceServer> iceServers, boolean initiator, String netStreamId, long reconnectId,
                               long audioPeerId, long publisherPeerId, List<Long> remotePeerIds) {
        this.iceServers = iceServers;
        this.initiator = initiator;
        this.netStreamId = netStreamId;
        this.reconnectId = reconnectId;
        this.audioPeerId = audioPeerId;
        this.publisherPeerId = publisherPeerId;
        this.remotePeerIds = remotePeerIds;
    }
}
