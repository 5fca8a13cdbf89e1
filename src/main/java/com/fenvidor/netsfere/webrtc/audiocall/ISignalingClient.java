package com.fenvidor.netsfere.webrtc.audiocall;

import android.content.Context;

import com.fenvidor.netsfere.webrtc.CallParticipantModel;
import com.fenvidor.netsfere.webrtc.SignalingParameters;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

public interface ISignalingClient {
    // Callback interface for messages delivered on signaling channel.
    public interface SignalingEvents {
        /**
         * Callback fired once remote SDP is received.
         */
        void onRemoteDescription(final SessionDescription sdp);

        /**
         * Callback fired once remote Ice candidate is received.
         */
        void onRemoteIceCandidate(final IceCandidate candidate);

        /**
         * Callback fired on call connected
         */
        void onCallConnected(boolean isScreenShareInProgress);

        /**
         * Callback fired on screen share
         */
        void onScreenShare(boolean isSharing, boolean isSharePresenter);

        /**
         * Callback fired on mute participant
         *
         * @param muted true/false
         */
        void onParticipantMuted(boolean muted);

        /**
         * Callback fired on hang up call
         * @param hangupReason hangup reason
         */
        void onCallHangup(String hangupReason);

        /**
         * Called with the name of the received network status.
         */
        void onNetworkStatusReceived(String name);

        /**
         * Called when an incoming call is received over the signaling channel.
         */
        void onCallReceived();

        /**
         * Callback fired once channel close.
         */
        void onChannelClose(String message);

        /**
         * Callback fired once channel reconnect.
         */
        void onChannelReconnect();

        /**
         * Callback fired once channel reconnect response.
         */
        void onChannelReconnectResponse(String messageId, boolean success);

        /**
         * Callback fired once channel error occur.
         */
        void onChannelError(String description);

        /**
         * Callback fired once connected to room.
         */
        void onConnectedToRoom(final SignalingParameters params, Map<Long, CallParticipantModel> groupParticipants);

        /**
         * Callback fired once connection created.
         */
        void onConnectionCreated();

        /**
         * Callback fired once Media flow changed.
         */
        void onMediaFlowChange();

        /**
         * Callback fired on ping received.
         */
        void onPingReceived(boolean isReceived);

        /**
         * Callback fired on avatar data.
         */
        void onAvatarDataReceived(long participantId, String netStreamId, String emailId, String avatarDataUri);

        /**
         * Callback fired once change in participant list
         *
         * @param participantsList updated participant list
         */
        void onParticipantChange(Map<Long, CallParticipantModel> participantsList);

        /**
         * Callback fired on reconnection status update
         *
         * @param status        call status
         * @param statusMessage status message
         */
        void onReconnectStatusUpdate(String status, String statusMessage);

        /**
         * Callback fired once caller media on
         * flow change
         */
        void onCallerMediaFlowChange();

        /**
         * Callback invoked when hangup response received
         */
        void onCallHangupResponse(String jsonHangupData);

        /**
         * Called when the participant with this email has been removed from the call.
         */
        void onParticipantRemoved(String emailId);

        /**
         * Callback invoked when an entry authorization request is received.
         */
        void onEntryAuthorizationRequestReceived(String clientAuthToken, String emailId, String displayName, String netStreamId,  String orgName);

        /**
         * Callback invoked when an entry authorization request is cancelled.
         */
        void onCancelEntryAuthorizationRequestReceived(String clientAuthToken, String emailId, String displayName, String netStreamId, String orgName);

        /**
         * Called with the server's message when a group call action fails.
         */
        void onGroupCallActionError(String message);
    }

    /**
     * Parameters for connecting to the signaling host.
     */
    public class HostConnectionParameters {
        /**
         * orgId and emailId are fixed at construction. Host URL, container, source org and
         * external participant id can be reassigned after creation.
         */
        public final String orgId, emailId;
        public String hostUrl, containerId, srcOrgId;
        public long externalUserParticipantId;

        public HostConnectionParameters(String hostUrl, String orgId, String emailId, String containerId, String srcOrgId, long externalUserParticipantId) {
            this.hostUrl = hostUrl;
            this.orgId = orgId;
            this.emailId = emailId;
            this.containerId = containerId;
            this.srcOrgId = srcOrgId;
            this.externalUserParticipantId = externalUserParticipantId;
        }
    }

    /**
     * Opens the signaling connection to the host described by the parameters.
     */
    public void createConnection(HostConnectionParameters connectionParameters);

    /**
     * Joins a call room. participantIds holds the users being called.
     */
    public void connectToRoom(String netStreamId, Context context, long orgId, long containerId,
                              Set participantIds, String groupCallMode, String launchPoint,
                              String groupId);

    public void disconnectFromRoom();

    /**
     * videoEnabled is sent with the offer as its videoEnabled field.
     */
    public void sendOfferSdp(final SessionDescription sdp, boolean videoEnabled);

    public void sendLocalIceCandidate(final IceCandidate candidate);

    public void sendLocalIceCandidateRemovals(final IceCandidate[] candidates);

    public void sendRemoveParticipantRequest(String emailId);

    /**
     * isMuted asks the server to rejoin with the microphone muted.
     */
    public void reconnectSignalingSocket(boolean isMuted);

    public void sendHangupResponse(ArrayList busyList);

    /**
     * busyList lists the calls answered busy meanwhile, so the server ends them too.
     */
    public void sendHangUpMessage(String reason, String streamType, ArrayList busyList);

    public void sendAnswerCall(String action);

    /**
     * Secure Meet variant of connectToRoom. It rings nobody, and the display name, email id,
     * participant id and user id identify this client.
     */
    public void connectToRoomSecureMeet(String netStreamId, Context context, long orgId, long containerId,
                                        String displayName, String groupId, String emailId,
                                        String groupCallMode, long participantId,
                                        String launchPoint, long userId);

    /**
     * Both arrays are passed so a target can be named by user id or by call-local participant id.
     * The adapter fills one of them and leaves the other empty.
     */
    public void sendGroupCallAction(long[] canonicalPids, long[] canJoinIds, String action);

    /**
     * Answers an entry request, where clientAuthToken must be the one given by
     * onEntryAuthorizationRequestReceived.
     */
    public void sendEntryAuthorizationResponseMessage(String clientAuthToken, boolean isAdmit, String emailId);

    public void sendCancelEntryAuthorizationResponseMessage(String clientAuthToken);
}
