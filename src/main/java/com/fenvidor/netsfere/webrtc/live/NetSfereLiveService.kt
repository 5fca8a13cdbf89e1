/*
 * Keeps one live event per service instance, with liveModel as the single source of state. It is
 * null before START_LIVE, CONNECTING while the socket and the room join are under way, CONNECTED
 * once the peer connection exists, and DISCONNECTED after any stop. Control flows as a chain of
 * callbacks: createConnection leads to onConnectionCreated, which joins the room.
 * onConnectedToRoom then builds the peer connection, whose local descriptions and ICE candidates
 * go out through the signalling client while remote ones come back the other way. Every stop path
 * ends in stopLive: an intent, a closed or failing channel, a peer error or failed ICE.
 */
package com.fenvidor.netsfere.webrtc.live

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.os.ResultReceiver
import androidx.core.app.NotificationCompat
import com.fenvidor.netsfere.AppDelegate
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.model.ConversationModel
import com.fenvidor.netsfere.utility.EventBusHelper
import com.fenvidor.netsfere.utility.NetsfereLog
import com.fenvidor.netsfere.utility.NotificationUtility
import com.fenvidor.netsfere.utility.getTAG
import com.fenvidor.netsfere.webrtc.PeerConnectionClient
import com.fenvidor.netsfere.webrtc.SignalingParameters
import java.io.BufferedInputStream
import org.webrtc.IceCandidate
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RTCStatsReport
import org.webrtc.SessionDescription

/**
 * Runs one live event of a conversation: it opens the live signalling socket, joins as presenter
 * or viewer, streams through a PeerConnectionClient and posts the LiveModel (sticky) for the live
 * screen. Audience, network and presenter-mute updates go to the screen as local broadcasts.
 * Actions: IS_LIVE_ACTIVE, START_LIVE, LAUNCH_LIVE_SCREEN, MUTE_MICROPHONE, UNMUTE_MICROPHONE, STOP_LIVE.
 */
class NetSfereLiveService : Service(), ILiveSignalingClient.SignalingEvents,
    PeerConnectionClient.PeerConnectionEvents {

    private var liveModel: LiveModel? = null
    private var conversationModel: ConversationModel? = null
    private var signalingClient: ILiveSignalingClient? = null
    private var peerConnectionClient: PeerConnectionClient? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Every start comes through startForegroundService, so the service goes foreground first.
        startForeground(NOTIFICATION_ID, buildNotification())
        when (intent?.action) {
            "IS_LIVE_ACTIVE" -> {
                // The caller learns the state through result code 0 and the boolean extraStatus.
                // When no event is running, the service was started only to answer, so it stops
                // itself straight away.
                val receiver: ResultReceiver? = intent.getParcelableExtra("resultReceiver")
                receiver?.send(0, Bundle().apply { putBoolean("extraStatus", isLiveActive()) })
                if (!isLiveActive()) stopSelf()
            }
            "START_LIVE" -> if (!isLiveActive()) {
                // A START_LIVE without a conversationModel extra does nothing, and one that
                // arrives while an event is active is ignored, so a second request cannot open a
                // second event.
                val model: ConversationModel? = intent.getParcelableExtra("conversationModel")
                if (model != null) startLive(model, intent.getBooleanExtra("isPresenter", false))
            }
            "LAUNCH_LIVE_SCREEN" -> if (isLiveActive()) launchLiveScreen(false)
            "MUTE_MICROPHONE", "UNMUTE_MICROPHONE" -> if (isLiveActive()) {
                // Both actions share this branch: the local audio is switched and the room is told
                // the new state. While no event is active, both are dropped.
                val muted = intent.action == "MUTE_MICROPHONE"
                peerConnectionClient?.setAudioEnabled(!muted)
                signalingClient?.sendMicrophoneStatus(muted)
            }
            "STOP_LIVE" -> stopLive(intent.getStringExtra("disconnectReason") ?: "stopped")
        }
        // After the process is killed the system does not restart the service, so a lost event is
        // not rejoined on its own.
        return START_NOT_STICKY
    }

    private fun isLiveActive(): Boolean {
        val state = liveModel?.state
        // A null model, IDLE and every ended state all count as inactive. For example, after
        // stopLive the state is DISCONNECTED, so a new START_LIVE is accepted.
        return state == LiveModel.State.CONNECTING || state == LiveModel.State.CONNECTED
    }

    private fun startLive(model: ConversationModel, isPresenter: Boolean) {
        conversationModel = model
        // A new model, and with it a new EGL context, is made on every start. It is posted sticky
        // in CONNECTING before the socket opens, so a screen that subscribes later still sees the
        // current state.
        liveModel = LiveModel(isPresenter, model.conversationId).apply { state = LiveModel.State.CONNECTING }
        AppDelegate.isNetSfereLiveActive = true
        EventBusHelper.postSticky(liveModel)
        val preferences = SharedPreferenceManager.getSharedInstance()
        val parameters = ILiveSignalingClient.HostConnectionParameters(preferences.netSfereLiveHost,
            preferences.orgId.toString(), model.conversationId.toString(), preferences.emailId,
            model.isChannel, model.participantCount)
        // The client reports back through the SignalingEvents methods below and is also handed a
        // buffered stream over a bundled raw resource.
        signalingClient = LiveSocketClient(this,
            BufferedInputStream(resources.openRawResource(R.raw.star_netsfere_io)))
        signalingClient!!.createConnection(parameters)
        // The screen opens right away, before the room is joined, while the state is still
        // CONNECTING.
        launchLiveScreen(isPresenter)
    }

    private fun launchLiveScreen(isPresenter: Boolean) {
        val intent = Intent(this, NetSfereLiveActivity::class.java)
        // SINGLE_TOP reuses the screen when it is already on top instead of stacking a second
        // copy; NEW_TASK is required to start an activity from a service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.putExtra("conversationModel", conversationModel)
        // Once a model exists, its role wins over the argument, which is why LAUNCH_LIVE_SCREEN
        // can pass false for a presenter.
        intent.putExtra("isPresenter", liveModel?.isInitiator ?: isPresenter)
        startActivity(intent)
    }

    private fun stopLive(reason: String) {
        val model = liveModel
        // The DISCONNECTED check makes repeated stops post only once and keeps the first reason.
        // The teardown below still runs on every call and copes with clients that are already
        // cleared.
        if (model != null && model.state != LiveModel.State.DISCONNECTED) {
            model.disconnectReason = reason
            model.state = LiveModel.State.DISCONNECTED
            EventBusHelper.postSticky(model)
        }
        // Signalling is closed before the peer connection, and both fields are cleared so that
        // later callbacks find null and do nothing.
        signalingClient?.disconnectFromRoom()
        signalingClient = null
        peerConnectionClient?.close()
        peerConnectionClient = null
        AppDelegate.isNetSfereLiveActive = false
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    private fun buildNotification(): Notification {
        val intent = Intent(this, LiveNotificationActivity::class.java).setAction("LAUNCH_LIVE_SCREEN")
        // The intent uses request code 0 and is immutable; a tap on the notification goes through
        // LiveNotificationActivity with the LAUNCH_LIVE_SCREEN action.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        return NotificationCompat.Builder(this, NotificationUtility.NETSFERE_SERVICE_NOTIFICATION_CHANNEL)
            .setSmallIcon(R.drawable.ic_netsfere_notification2)
            .setContentTitle(getString(R.string.live_broadcastStarted_text))
            .setContentText(getString(R.string.live_tapToReturn_button_mobile))
            .setContentIntent(pendingIntent)
            .setOngoing(true)
            .build()
    }

    private fun broadcast(intent: Intent) {
        // Limiting the intent to this package keeps audience updates inside the app.
        sendBroadcast(intent.setPackage(packageName))
    }

    // Signalling events

    override fun onConnectionCreated() {
        // With no model, the role falls back to viewer.
        signalingClient?.connectToRoom(if (liveModel?.isInitiator == true) "presenter" else "viewer", this)
    }

    override fun onConnectedToRoom(params: SignalingParameters, participants: MutableList<Any?>?, userCount: Int) {
        val model = liveModel ?: return
        // Entries that are null or are not ParticipantInfo are dropped, and a null list becomes an
        // empty one.
        model.participantsList = participants?.filterIsInstance<ParticipantInfo>()?.toMutableList() ?: mutableListOf()
        model.participantCount = userCount
        // The presenter sends its camera; a viewer only renders what arrives.
        val client = PeerConnectionClient()
        peerConnectionClient = client
        client.createPeerConnectionFactory(applicationContext, PeerConnectionFactory.Options(),
            PeerConnectionClient.PeerConnectionParameters(params, model.isInitiator, false, false), this)
        client.createPeerConnection(model.eglBase, model.localProxySink, model.localProxySink, params, null)
        // Whether to offer follows the room's params.initiator, not the model's flag; the other
        // side's answer then arrives through onRemoteDescription.
        if (params.initiator) client.createOffer()
        // CONNECTED is posted only after the peer connection has been created on the model's
        // context and sink.
        model.state = LiveModel.State.CONNECTED
        EventBusHelper.postSticky(model)
    }

    override fun onRemoteDescription(sdp: SessionDescription) {
        peerConnectionClient?.setRemoteDescription(sdp)
    }

    override fun onRemoteIceCandidate(candidate: IceCandidate) {
        peerConnectionClient?.addRemoteIceCandidate(candidate)
    }

    override fun onPresenterMuted(isMuted: Boolean) {
        broadcast(Intent("PRESENTER_MUTE_STATUS").putExtra("presenterMuteStatus", isMuted))
    }

    override fun onNetworkStatusReceived(status: String) {
        broadcast(Intent("NETWORK_STATUS").putExtra("networkStatusMessage", status))
    }

    override fun onMediaFlowChange() {
        // Re-posts the same model unchanged, so sticky subscribers are told to read it again.
        liveModel?.let { EventBusHelper.postSticky(it) }
    }

    override fun onSessionUpdate(userInfo: ParticipantInfo, userCount: Int) {
        // Only the count is stored in the model; the viewer who joined or left travels only in the
        // broadcast.
        liveModel?.participantCount = userCount
        broadcast(Intent("PARTICIPANT_UPDATE").putExtra("participantInfo", userInfo)
            .putExtra("participantCount", userCount))
    }

    override fun onChannelClose(reason: String) {
        // The server's reason becomes the model's disconnectReason.
        stopLive(reason)
    }

    override fun onChannelError(description: String) {
        NetsfereLog.e(getTAG(this), "Live channel error: $description", true)
        // Any channel error ends the event with the reason error; the description goes only to the
        // log.
        stopLive("error")
    }

    // Peer connection events

    override fun onLocalDescription(sdp: SessionDescription) {
        signalingClient?.sendOfferSdp(sdp)
    }

    override fun onIceCandidate(candidate: IceCandidate) {
        signalingClient?.sendLocalIceCandidate(candidate)
    }

    override fun onIceCandidatesRemoved(candidates: Array<IceCandidate>) {
        signalingClient?.sendLocalIceCandidateRemovals(candidates)
    }

    override fun onIceConnected() {
        NetsfereLog.d(getTAG(this), "Live ICE connected", false)
    }

    override fun onIceDisconnected() {
        NetsfereLog.d(getTAG(this), "Live ICE disconnected", false)
    }

    override fun onPeerConnectionClosed() {
        NetsfereLog.d(getTAG(this), "Live peer connection closed", false)
    }

    override fun onPeerConnectionStatsReady(report: RTCStatsReport) {
        NetsfereLog.d(getTAG(this), report.toString(), false)
    }

    override fun onPeerConnectionError(description: String) {
        NetsfereLog.e(getTAG(this), "Live peer connection error: $description", true)
        stopLive("error")
    }

    override fun onAudioRecordError(description: String) {
        // An audio recording error is logged but does not end the event.
        NetsfereLog.e(getTAG(this), "Live audio record error: $description", true)
    }

    override fun onIceConnectionStateChange(newState: PeerConnection.IceConnectionState) {
        // Only FAILED ends the event; a disconnected ICE state is just logged by
        // onIceDisconnected.
        if (newState == PeerConnection.IceConnectionState.FAILED) stopLive("error")
    }

    override fun onDestroy() {
        // When the system destroys the service in the middle of an event, this still releases the
        // connections and posts DISCONNECTED with the reason stopped.
        if (isLiveActive()) stopLive("stopped")
        super.onDestroy()
    }

    companion object {
        /**
         * Every startForeground call uses this one id, so each start replaces the same
         * notification instead of adding another.
         */
        private const val NOTIFICATION_ID = 1003
    }
}
