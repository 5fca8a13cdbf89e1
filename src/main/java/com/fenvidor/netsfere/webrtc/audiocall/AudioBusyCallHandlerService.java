/*
 * Turns down an incoming call by replying with a "busy" hang-up, running as a foreground service.
 * Each start command parses the call parameters from the intent and opens a signaling connection;
 * after that, callbacks drive the flow. Once the connection exists the service joins the call's
 * room, and once in the room it sends the busy hang-up. A hang-up response, channel close or
 * channel error then disconnects and stops the service. Setup and callbacks all run on one
 * single-thread executor, so signalingClient and audioCallModel are touched in sequence rather
 * than concurrently. All other signaling events are ignored.
 */
package com.fenvidor.netsfere.webrtc.audiocall;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.data.ConversationDataManager;
import com.fenvidor.netsfere.data.ParticipantDataManager;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.modules.conversation.chat.ChatUtils;
import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.webrtc.SignalingParameters;

import java.io.BufferedInputStream;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

public class AudioBusyCallHandlerService extends Service implements ISignalingClient.SignalingEvents {
    /**
     * Serializes setup and all callback handling. It is shut down in onDestroy, and execute would
     * then throw RejectedExecutionException, which is why the close and error callbacks check
     * isShutdown first.
     */
    private final ExecutorService serviceExecutor = Executors.newSingleThreadExecutor();
    /**
     * Created per incoming call in handleIncomingCall and cleared in disconnect. The room
     * callbacks expect it to be set.
     */
    private ISignalingClient signalingClient;
    private AudioCallModel audioCallModel;
    //
    // Service lifecycle events
    //
    @Override
    public void onCreate() {
        super.onCreate();
        // Enters the foreground with the idle notification as soon as the service exists, before
        // any network work starts.
        startCallIdleNotification();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeated so that every start command posts the foreground notification before the call
        // is handed to the worker thread.
        startCallIdleNotification();
        serviceExecutor.execute(() -> handleIncomingCall(intent));
        // With START_NOT_STICKY the system does not restart the service with a null intent after
        // the process is killed; handleIncomingCall reads extras from the intent and needs a real
        // one.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        serviceExecutor.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    //
    // Signaling client events
    //
    @Override
    public void onConnectionCreated() {
        serviceExecutor.execute(() -> {
            NetsfereLog.d("BusyCallHandlerService", "Signaling server connection established", false);
            // Joins the room using ids parsed from the incoming call. After a successful parse the
            // group call mode is RINGED, passed on as its string value.
            signalingClient.connectToRoom(audioCallModel.getCallId(), this, audioCallModel.getSrcOrgId(),
                    audioCallModel.getSrcContainerId(), audioCallModel.getSelectedParticipants(),
                    audioCallModel.getGroupCallMode().getValue(), "",
                    audioCallModel.getCallerGroupId());
        });
    }
    @Override
    public void onConnectedToRoom(SignalingParameters params, Map callParticipantModels) {
        serviceExecutor.execute(()->{
            NetsfereLog.d("BusyCallHandlerService", "Connected to room", false);
            // The busy reply itself. The server's answer arrives as onCallHangupResponse, which
            // tears everything down.
            signalingClient.sendHangUpMessage("busy", null,
                    null);
            NetsfereLog.d("BusyCallHandlerService", "Send busy message", false);
        });
    }

    @Override
    public void onCallHangupResponse(String reason) {
        serviceExecutor.execute(this::disconnect);
    }

    @Override
    public void onChannelClose(String reason) {
        // A close can arrive after disconnect has stopped the service and onDestroy has shut the
        // executor down; submitting work at that point would throw.
        if (!serviceExecutor.isShutdown()) {
            serviceExecutor.execute(this::disconnect);
        }
    }

    @Override
    public void onChannelError(String reason) {
        // Same guard as in onChannelClose, for errors that arrive after shutdown.
        if (!serviceExecutor.isShutdown()) {
            serviceExecutor.execute(this::disconnect);
        }
    }

    @Override
    public void onCallReceived() {}

    @Override
    public void onParticipantChange(Map callParticipantModels) {
    }

    @Override
    public void onMediaFlowChange() {
    }

    @Override
    public void onCallerMediaFlowChange() {
    }

    @Override
    public void onScreenShare(boolean screenShare, boolean initiator) {}

    @Override
    public void onAvatarDataReceived(long userId, String displayName, String iconProfileUri,
                                     String iconProfileUrl) {}

    @Override
    public void onParticipantRemoved(String emailId) {}

    @Override
    public void onParticipantMuted(boolean muted) {}

    @Override
    public void onGroupCallActionError(String callActionErrorMessage) {}

    @Override
    public void onRemoteDescription(SessionDescription sdp) {}

    @Override
    public void onRemoteIceCandidate(IceCandidate candidate) {}

    @Override
    public void onNetworkStatusReceived(String networkStatus) {}

    @Override
    public void onPingReceived(boolean pingResponse) {}

    @Override
    public void onEntryAuthorizationRequestReceived(String userId, String emailId, String userName, String userGroupId, String userDisplayName) {}

    @Override
    public void onCallHangup(String responseMsg) {}
    @Override
    public void onCallConnected(boolean completeServerTransactions) {}
    @Override
    public void onCancelEntryAuthorizationRequestReceived(String userId, String emailId, String userName, String userGroupId, String userDisplayName) {}
    @Override
    public void onReconnectStatusUpdate(String status, String id) {}
    @Override
    public void onChannelReconnect() {}
    @Override
    public void onChannelReconnectResponse(String response, boolean completeReconnectTransactions) {}
    //
    // Internal helper methods
    //
    private void handleIncomingCall(Intent intent) {
        // Builds a fresh model for each start command, with isInitiator set to false.
        audioCallModel = new AudioCallModel(false);
        // Without parsed parameters there is no server or room to reach, so setup stops here.
        if(!audioCallModel.setCallParameters(intent.getStringExtra("callParameters")))
            return;
        // Create connection parameters.
        BufferedInputStream trustStoreInputStream = new BufferedInputStream(this.getResources().openRawResource(R.raw.star_netsfere_io));
        signalingClient = new AudioCallSignalingSocket(this, trustStoreInputStream);
        SharedPreferenceManager pref = SharedPreferenceManager.getSharedInstance();
        // The server comes from the call parameters and the org id and email from the local user's
        // preferences. Both container ids are passed as decimal strings, and the last argument is
        // 0.
        ISignalingClient.HostConnectionParameters incomingCallParameters = new ISignalingClient.HostConnectionParameters(audioCallModel.getAudioCallServer(), String.valueOf(pref.getOrgId()), String.valueOf(pref.getEmailId()),
                Long.toString(audioCallModel.getContainerId()), Long.toString(audioCallModel.getSrcOrgId()), 0L);
        NetsfereLog.d("BusyCallHandlerService", "Incoming call from callerId: " + audioCallModel.getCallerId() + " Name: " + audioCallModel.getCallTitle(), false);
        // The flow continues when the client calls back onConnectionCreated.
        signalingClient.createConnection(incomingCallParameters);
        // Replaces the idle notification with one titled for the rejected call.
        setCallBusyNotification();
    }
    private void disconnect() {
        NetsfereLog.d("BusyCallHandlerService", "disconnect", false);
        // The null check makes repeated disconnects harmless. If a hang-up response and a channel
        // close both arrive, only the first one tears down the client.
        if (signalingClient != null) {
            signalingClient.disconnectFromRoom();
            signalingClient = null;
        }
        // Passing true also removes the notification when the service leaves the foreground.
        stopForeground(true);
        stopSelf();
    }

    private void setCallBusyNotification() {
        // The title falls back in three steps: the title from the call parameters, then the stored
        // conversation's title, then a default built from that conversation's participants. If the
        // conversation is unknown, the parameter title is kept even when it is empty.
        String callTitle = audioCallModel.getCallTitle();
        if (TextUtils.isEmpty(callTitle)) {
            ConversationModel conversation = ConversationDataManager.getSharedInstance().getConversationModel(audioCallModel.getContainerId());
            if (conversation != null) {
                // Participants are loaded into the conversation first because the default title is
                // built from them.
                conversation.setParticipants(ParticipantDataManager.getSharedInstance().getParticipants(audioCallModel.getContainerId(), false));
                callTitle = conversation.conversationTitle;
                if (TextUtils.isEmpty(callTitle)) {
                    callTitle = ChatUtils.getDefaultConversationTitle(conversation.participants);
                }
            }
        }
        Notification callInProgressNotification = CallNotificationBuilder.getCallInProgressNotification(this,
                100, 6, callTitle,
                null, null);
        startCallNotification(callInProgressNotification);
    }

    private void startCallIdleNotification() {
        Notification myNotification = CallNotificationBuilder.getCallInProgressNotification(this,
                100, 7, "",
                null, null);
        startCallNotification(myNotification);
    }
    private void startCallNotification(Notification callNotification) {
        // From Android R onward the foreground type is declared as phone call; older versions use
        // the overload without a type. Both branches use id 1003, so each new notification
        // replaces the previous one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            startForeground(1003, callNotification, ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL);
        else
            startForeground(1003, callNotification);
    }
}
