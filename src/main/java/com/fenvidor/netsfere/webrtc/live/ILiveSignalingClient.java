/*
 * Declares the calls a live screen makes on its signalling client and, in SignalingEvents, the
 * callbacks the client makes back. The host, org and conversation reach the client only through
 * createConnection, while connectToRoom names just the user mode and a context. The callbacks
 * onConnectionCreated and onConnectedToRoom pair with those two calls.
 */
package com.fenvidor.netsfere.webrtc.live;

import android.content.Context;

import com.fenvidor.netsfere.webrtc.SignalingParameters;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

import java.util.List;

/**
 * The signalling socket of a live event: a presenter or a viewer joins the event of a
 * conversation, exchanges its offer and ICE candidates with the media server, and hears about the
 * audience, the presenter's microphone and the end of the event.
 */
public interface ILiveSignalingClient {

    /** Where and as whom to connect: the live server, org, conversation and user. */
    class HostConnectionParameters {
        public final String hostUrl;
        /**
         * Org and conversation ids are held as strings here, not as numbers.
         */
        public final String orgId;
        public final String containerId;
        public final String emailId;
        public final boolean containerIsChannel;
        public final int participantsCount;

        public HostConnectionParameters(String hostUrl, String orgId, String containerId, String emailId,
                                        boolean containerIsChannel, int participantsCount) {
            this.hostUrl = hostUrl;
            this.orgId = orgId;
            this.containerId = containerId;
            this.emailId = emailId;
            this.containerIsChannel = containerIsChannel;
            this.participantsCount = participantsCount;
        }
    }

    interface SignalingEvents {
        void onConnectionCreated();

        /**
         * Carries the join result as SignalingParameters, plus an untyped participant list and the
         * audience size.
         */
        void onConnectedToRoom(SignalingParameters params, List participants, int userCount);

        void onRemoteDescription(SessionDescription sdp);

        void onRemoteIceCandidate(IceCandidate candidate);

        void onPresenterMuted(boolean isMuted);

        void onNetworkStatusReceived(String status);

        void onMediaFlowChange();

        /**
         * Reports one participant's change together with the new audience size.
         */
        void onSessionUpdate(ParticipantInfo userInfo, int userCount);

        void onChannelClose(String reason);

        void onChannelError(String description);
    }

    void createConnection(HostConnectionParameters connectionParameters);

    void connectToRoom(String userMode, Context context);

    void disconnectFromRoom();

    void sendOfferSdp(SessionDescription sdp);

    void sendLocalIceCandidate(IceCandidate candidate);

    /**
     * Takes the candidates WebRTC reports as removed, as one array.
     */
    void sendLocalIceCandidateRemovals(IceCandidate[] candidates);

    void sendMicrophoneStatus(boolean isMuted);
}
