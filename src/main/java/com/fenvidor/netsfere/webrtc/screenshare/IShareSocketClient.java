/*
 * Declares the contract for a screen-share signaling client, which starts a share (plain or
 * secure-meet), opens a host connection and disconnects. It also sends offer and answer SDPs,
 * local ICE candidates and their removals, and stop-share messages, and reconnects the signaling
 * socket. Results and channel changes come back to the caller through the nested SignalingEvents
 * callbacks.
 */
package com.fenvidor.netsfere.webrtc.screenshare;

import android.content.Context;

import com.fenvidor.netsfere.webrtc.SignalingParameters;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

interface IShareSocketClient {

    /**
     * Callbacks a client raises for room connection, remote SDP and ICE candidates, channel close,
     * error and reconnect, stop-share, and network or media-flow status changes.
     */
    interface SignalingEvents {

        void onChannelReconnectResponse(String reconnectStatus);

        void onChannelReconnect();

        void onConnectedToRoom(final SignalingParameters params);

        void onRemoteDescription(final SessionDescription sdp);

        void onRemoteIceCandidate(final IceCandidate candidate);

        void onChannelClose(String errorMessage);

        void onChannelError(final String description);

        void onStopShareResponse(String response);

        void onStopShare(String shareRoomId);

        void onConnectionCreated();

        void onMediaFlowChange();

        void onNetworkStatusReceived(String response);

        void onReconnectStatusUpdate(String type, String message);

    }

    /**
     * Holds the values passed to createConnection; only emailId is final, while the host URL,
     * container and source organisation ids can be reassigned after construction.
     */
    class HostConnectionParameters {
        public final String emailId;
        public String hostUrl;
        public String containerId;
        public String srcOrgId;

        public HostConnectionParameters(String hostUrl, String emailID, String containerId, String srcOrgId) {
            this.hostUrl = hostUrl;
            this.emailId = emailID;
            this.containerId = containerId;
            this.srcOrgId = srcOrgId;
        }
    }

    void startScreenShare(Context context, String userName, long containerId, boolean screenShare);

    /**
     * Secure-meet variant of startScreenShare that also takes a session id, conference id and a
     * timeout value.
     */
    void startScreenShareForSecureMeet(Context context, String userName, long containerId, String sessionId, String conferenceID, long timeOut, boolean screenShare);

    void createConnection(HostConnectionParameters connectionParams);

    void disconnectFromRoom();

    void sendShareOfferSDP(SessionDescription sessionDescription);

    void sendAnswerSdp(SessionDescription sessionDescription);

    void sendLocalIceCandidate(IceCandidate iceCandidate);

    void sendLocalIceCandidateRemovals(final IceCandidate[] candidates);

    void sendStopShare(String stopShareMsg);

    void reconnectSignalingSocket();
}
