package com.fenvidor.netsfere.webrtc.videocall

import android.content.Context
import androidx.collection.LongSparseArray
import com.fenvidor.netsfere.webrtc.SignalingParameters
import org.webrtc.IceCandidate
import org.webrtc.SessionDescription

/**
 * Signaling contract for a video call; results come back through SignalingEvents rather than
 * return values.
 */
interface IVideoCallSocketClient {


    /**
     * Parameters used to create the connection to the signaling host.
     */
    class HostConnectionParameters(
        var hostUrl: String,
        val srcContainerId: String,
        val srcOrgId: String,
        val externalUserParticipantId: Long,
        private val orgId: String,
        val emailId: String
    )

    /**
     * Callback interface for messages delivered on signaling channel.
     */
    interface SignalingEvents {
        /**
         * Callback fired once the signaling channel is connected.
         */
        fun onConnectedToRoom(params: SignalingParameters, mapGroup: Map<Long, VideoCallParticipantModel>)
        fun onRemoteDescription(sdp: SessionDescription, webRtcType: String, peerId: Long)
        /**
         * Unlike onRemoteDescription, the extra data here comes as a LongSparseArray, keyed by
         * long ids, not as a String.
         */
        fun onRemoteSdpOffer(sdp: SessionDescription, remoteFeedStatusMap: LongSparseArray<RemoteFeedStatusModel>, peerId: Long)
        fun onParticipantChange(participant: Map<Long, VideoCallParticipantModel>)
        fun onParticipantRemoved(participantId: String?)
        fun onCallReceived()
        fun onCallHangup(message: String)
        fun onCallHangupResponse(message: String)
        /**
         * isScreenShareStarted tells whether a screen share is already in progress in the call.
         */
        fun onCallConnected(remoteFeedStatusMap: LongSparseArray<RemoteFeedStatusModel>, isScreenShareStarted: Boolean)
        fun onConnectionCreated()
        fun onVideoCallAction(message: String)
        fun onMediaFlowChange(webRtcType: String, status: String)
        fun onScreenShare(started: Boolean, isPresenter: Boolean)
        fun onAvatarDataReceived(
            participantId: Long,
            netStreamId: String?,
            emailId: String?,
            avatarDataUri: String?
        )

        fun onSocketClose(message: String)
        fun onSocketConnectionError(message: String)
        /**
         * Reports reconnect progress as the call status plus the server's status message.
         */
        fun onReconnectStatusUpdate(callStatus: String, statusMessage: String)
        /**
         * isReconnect tells whether the response belongs to a reconnect rather than a first
         * connect.
         */
        fun onCallReconnectResponse(message: String, isReconnect: Boolean)
        fun onSocketReconnect()
        /**
         * The model may be null, so listeners must check before reading its fields.
         */
        fun onRemoteFeedStatus(remoteFeedStatus: RemoteFeedStatusModel)
        fun onVideoMuteInfo(isTalking: Boolean, peerId: Long)
        fun onEntryAuthorizationRequestReceived(
            clientAuthToken: String?,
            emailId: String?,
            name: String?,
            netStreamId: String?,
            orgName: String?
        )

        /**
         * Takes the same arguments as the request callback, so a withdrawn request can be matched
         * to the one shown.
         */
        fun onCancelEntryAuthorizationRequestReceived(
            clientAuthToken: String?,
            emailId: String?,
            name: String?,
            netStreamId: String?,
            orgName: String?
        )

        fun onPingReceived(isActive: Boolean)
    }


    /**
     * Connects to room.
     */
    fun connectToRoom(
        roomId: String?,
        context: Context,
        orgId: Long,
        containerId: Long,
        selectedParticipants: Set<Long>,
        videoCallMode: String,
        H264CodecSupportInfo: BooleanArray,
        VP8CodecSupportInfo: BooleanArray,
        launchPoint: String,
        groupId: String?
    )

    /**
     * Unlike connectToRoom, this variant sends the guest's own org id, user id, display name and
     * email id.
     */
    fun connectToRoomSecureMeet(
        roomId: String?,
        context: Context,
        orgId: Long,
        userId: Long,
        displayName: String?,
        emailId: String?,
        groupId: String?,
        videoCallMode: String,
        participantId: Long,
        H264CodecSupportInfo: BooleanArray,
        VP8CodecSupportInfo: BooleanArray,
        launchPoint: String,
        meetingUrl: String?
    )

    /**
     * All host details come in one HostConnectionParameters object, whose hostUrl stays mutable.
     */
    fun createConnection(hostSocketConnection: HostConnectionParameters)

    /**
     * Send offer SDP to the other participant.
     */
    fun sendOfferSdp(sdp: SessionDescription?, webRTCType: String, peerId: Long?)

    /**
     * Send answer SDP to the other participant.
     */
    fun sendAnswerSdp(sdp: SessionDescription?, webRTCType: String, peerId: Long)

    /**
     * Send Ice candidate to the other participant.
     */
    fun sendLocalIceCandidate(
        candidate: IceCandidate,
        webRTCType: String,
        peerId: Long
    )

    /**
     * Disconnect from the room.
     */
    fun disconnectFromRoom()

    /**
     * isAudioMuted asks the server to rejoin with the microphone muted.
     */
    fun reconnectSignalingSocket(isAudioMuted: Boolean)

    fun sendAnswerCall(action: String)

    fun sendHangUpMessage(
        reason: String,
        streamType: String?,
        busyList: ArrayList<*>?
    )

    fun sendHangUpResponse(busyList: ArrayList<*>?)

    /**
     * User ids and participant ids go in two separate long arrays next to the action string.
     */
    fun sendVideoAction(
        userIds: LongArray, participantIds: LongArray,
        action: String
    )

    fun sendRemoveParticipantRequest(participantId: String?)

    /**
     * isAuthorizationGranted carries the decision; clientEmailId is sent along with the response.
     */
    fun sendEntryAuthorizationResponseMessage(
        clientAuthToken: String?,
        isAuthorizationGranted: Boolean,
        clientEmailId: String?
    )

    fun sendCancelEntryAuthorizationResponseMessage(clientAuthToken: String?)
}
