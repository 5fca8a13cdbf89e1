/*
 * Answers one incoming video call as busy over a short-lived signaling socket, then stops the
 * service. Each start command posts the intent to a single-thread executor, where
 * handleIncomingCall parses the call parameters, opens a new socket and shows a busy notification.
 * The socket's callbacks reach the service through CallEvents. A new connection leads to
 * connectToRoom, joining the room leads to a "busy" hang-up message, and the hang-up response, a
 * socket close or a connection error each lead to disconnect. Work that changes the fields runs as
 * executor tasks, so the steps for one call happen in order.
 */
package com.fenvidor.netsfere.webrtc.videocall

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.text.TextUtils
import androidx.collection.LongSparseArray
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.data.ConversationDataManager
import com.fenvidor.netsfere.data.ParticipantDataManager
import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.modules.conversation.chat.ChatUtils
import com.fenvidor.netsfere.utility.NetsfereLog
import com.fenvidor.netsfere.utility.getTAG
import com.fenvidor.netsfere.webrtc.SignalingParameters
import com.fenvidor.netsfere.webrtc.audiocall.CallNotificationBuilder
import java.io.BufferedInputStream
import java.util.concurrent.Executors
import org.webrtc.SessionDescription

// Joins the incoming call's room only to reply "busy", then stops itself.
class VideoBusyCallHandlerService : Service(), IVideoCallSocketClient.SignalingEvents {

    /**
     * Socket for the current call. It is replaced by each new start command and set to null by
     * disconnect, and CallEvents compares its own socket against it by identity.
     */
    private var signalingClient: IVideoCallSocketClient? = null
    /**
     * Runs handleIncomingCall and the callback work one task at a time. After onDestroy shuts it
     * down it rejects new tasks, which is what the isShutdown checks below guard against.
     */
    private val serviceExecutor = Executors.newSingleThreadExecutor()
    /**
     * Built from the latest intent's call parameters and read by onConnectionCreated to fill in
     * the room join.
     */
    private var videoCallModel: VideoCallModel? = null

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // Puts the service in the foreground with the idle notification as soon as it is created.
        startCallIdleNotification()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // Repeated on every start command so each start has a foreground notification before the
        // background work begins.
        startCallIdleNotification()
        // START_NOT_STICKY means the system does not recreate the service after killing it unless
        // start intents are still pending.
        serviceExecutor.execute { handleIncomingCall(intent) }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        // Queued tasks still run, but later execute calls throw RejectedExecutionException.
        serviceExecutor.shutdown()
    }

    override fun onCallReceived() {}

    override fun onConnectionCreated() {
        serviceExecutor.execute {
            NetsfereLog.d(getTAG(this),"Signaling server connection established",false)

            // Joins with the parsed call id, source org and container, participants and call mode,
            // passing the service itself rather than CallEvents as the receiver. The remaining
            // arguments are two three-element arrays of false, an empty string and the caller
            // group id.
            signalingClient!!.connectToRoom(videoCallModel!!.callId,
                    this,
                    videoCallModel!!.srcOrgId,
                    videoCallModel!!.srcContainerId,
                    videoCallModel!!.selectedParticipants,
                    videoCallModel!!.videoCallMode.value,
                    booleanArrayOf(false, false, false),
                    booleanArrayOf(false, false, false),
                    "",videoCallModel?.callerGroupId)
        }
    }

    override fun onConnectedToRoom(
        signalingParameters: SignalingParameters,
        callParticipantModelMap: Map<Long, VideoCallParticipantModel>
    ) {
        serviceExecutor.execute {
            NetsfereLog.d(getTAG(this),"Connected to room",false)
            // The only message this service sends in the room; onCallHangupResponse then
            // disconnects when the reply arrives.
            signalingClient?.sendHangUpMessage("busy", null,null)
            NetsfereLog.d(getTAG(this),"Send busy message",false)
        }

    }

    override fun onRemoteDescription(sdp: SessionDescription, webRtcType: String, peerId: Long) {}

    override fun onRemoteSdpOffer(sdp: SessionDescription, remoteFeedStatusMap: LongSparseArray<RemoteFeedStatusModel>, peerId: Long) {}

    override fun onPingReceived(pingReceived: Boolean) {}

    override fun onCallReconnectResponse(callStatus: String, isMuted: Boolean) {}

    override fun onCallHangup(hangupReason: String) {}

    override fun onParticipantChange(callParticipantModelMap: Map<Long, VideoCallParticipantModel>) {}

    override fun onParticipantRemoved(message: String?) {}

    override fun onCallHangupResponse(message: String) {
        serviceExecutor.execute {
            // The reply to the busy message ends the session.
            disconnect()
        }
    }


    override fun onReconnectStatusUpdate(callStatus: String, statusMessage: String) {}

    override fun onRemoteFeedStatus(remoteFeedStatus: RemoteFeedStatusModel) {}

    override fun onEntryAuthorizationRequestReceived(clientAuthToken: String?, emailId: String?, name: String?, netStreamId: String?, orgName: String?) {}

    override fun onCancelEntryAuthorizationRequestReceived(clientAuthToken: String?, emailId: String?, name: String?, netStreamId: String?, orgName: String?) {}

    override fun onAvatarDataReceived(participantId: Long, netStreamId: String?, emailId: String?, avatarDataUri: String?) {}

    override fun onCallConnected(remoteFeedStatusMap: LongSparseArray<RemoteFeedStatusModel>, isScreenShareStarted: Boolean) {}

    override fun onVideoCallAction(action: String) {}

    override fun onSocketClose(disconnectReason: String) {
        // A close can arrive after onDestroy, and posting to a shut executor would throw, so the
        // task is skipped in that case.
        if (!serviceExecutor.isShutdown)
            serviceExecutor.execute {
                disconnect()
            }
    }

    override fun onSocketReconnect() {
    }

    override fun onSocketConnectionError(description: String) {
        if (!serviceExecutor.isShutdown)
            serviceExecutor.execute {
                disconnect()
            }
    }

    override fun onScreenShare(started: Boolean, isPresenter: Boolean) {}

    override fun onMediaFlowChange(webRtcType: String, status: String) {}

    override fun onVideoMuteInfo(isTalking: Boolean, peerId: Long) {}

    private fun handleIncomingCall(intent: Intent) {
        // Tears down any socket left from an earlier call first; once the field changes, that
        // socket's CallEvents stops forwarding.
        signalingClient?.disconnectFromRoom()
        signalingClient = null
        this.videoCallModel = VideoCallModel(false)
        // A missing "callParameters" extra throws NullPointerException on the executor thread. If
        // parsing returns false, no socket is opened and the service keeps the idle notification
        // without stopping.
        val isCallParametersSet = videoCallModel?.setCallParameters(intent.getStringExtra("callParameters")!!)
        if (isCallParametersSet!!) {
            NetsfereLog.d(getTAG(this),"Video Incoming call in conversation: ${videoCallModel?.containerId}",false)
            // The raw resource stream is passed to the socket as it is.
            val resourceStream = BufferedInputStream(resources.openRawResource(R.raw.star_netsfere_io))
            val events = CallEvents()
            // The wrapper's client is set right after construction, so its identity checks compare
            // against this exact socket instance.
            signalingClient = VideoCallSignalingSocket(events, resourceStream).also { events.client = it }
            // Nullable model fields are turned into text with toString, so a null field becomes
            // "null". The port argument is 0, and the user's org id and email come from shared
            // preferences.
            val connectionParameters = IVideoCallSocketClient.HostConnectionParameters(videoCallModel?.videoCallServer.toString(), videoCallModel?.srcContainerId.toString(), videoCallModel?.srcOrgId.toString(), 0, SharedPreferenceManager.getSharedInstance().orgId.toString(), SharedPreferenceManager.getSharedInstance().emailId)
            signalingClient!!.createConnection(connectionParameters)
            // Replaces the idle notification under the same id.
            setCallBusyNotification()
        }
    }

    /**
     * Hands on the callbacks of one call's socket only while it is the current one, so a socket
     * replaced by a later busy call (its close above all) does not act on that call.
     */
    private inner class CallEvents : IVideoCallSocketClient.SignalingEvents by this@VideoBusyCallHandlerService {
        /**
         * Callbacks not overridden here go straight to the service through delegation, where they
         * do nothing.
         */
        var client: IVideoCallSocketClient? = null
        private val service = this@VideoBusyCallHandlerService

        override fun onConnectionCreated() { if (client === signalingClient) service.onConnectionCreated() }
        override fun onConnectedToRoom(params: SignalingParameters, mapGroup: Map<Long, VideoCallParticipantModel>) {
            if (client === signalingClient) service.onConnectedToRoom(params, mapGroup)
        }
        override fun onCallHangupResponse(message: String) { if (client === signalingClient) service.onCallHangupResponse(message) }
        override fun onSocketClose(message: String) { if (client === signalingClient) service.onSocketClose(message) }
        override fun onSocketConnectionError(message: String) { if (client === signalingClient) service.onSocketConnectionError(message) }
    }

    private fun disconnect() {
        NetsfereLog.d(getTAG(this),"disconnect",false)
        // Socket work is skipped when an earlier disconnect already cleared the field, so repeated
        // calls only stop the service again.
        if (signalingClient != null) {
            signalingClient?.disconnectFromRoom()
            signalingClient = null
        }
        // STOP_FOREGROUND_DETACH leaves the last notification on screen after the service leaves
        // the foreground.
        stopForeground(STOP_FOREGROUND_DETACH)
        stopSelf()
    }


    private fun setCallBusyNotification() {
        // The title falls back in order: the call's title, then the conversation's title after its
        // participants are loaded, then a default built from those participants. If the
        // conversation isn't found, the call title is kept.
        var title: String? = videoCallModel?.callTitle.toString()
        if (TextUtils.isEmpty(title)) {
            val conversationModel = ConversationDataManager.getSharedInstance().getConversationModel(videoCallModel?.containerId!!)
            if (conversationModel != null) {
                conversationModel.setParticipants(ParticipantDataManager.getSharedInstance().getParticipants(videoCallModel?.containerId!!, false))
                title = conversationModel.conversationTitle
                if (TextUtils.isEmpty(title)) {
                    title = ChatUtils.getDefaultConversationTitle(conversationModel.participants.filterIsInstance<com.fenvidor.netsfere.model.ParticipantModel>())
                }
            }
        }
        // Differs from the idle notification only in its third argument and its title.
        val notification = CallNotificationBuilder.getCallInProgressNotification(this, 101, 6, title, null, null)
        startCallNotification(notification)
    }

    private fun startCallIdleNotification() {
        val notification = CallNotificationBuilder.getCallInProgressNotification(this, 101, 7, "", null, null)
        startCallNotification(notification)
    }

    private fun startCallNotification(notification: Notification) {
        // From Android 11 (R) onward the service also declares the phone-call foreground type.
        // Both branches use id 1003, so each notification replaces the last one in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            startForeground(1003, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL)
        } else {
            startForeground(1003, notification)
        }
    }
}
