/*
 * Runs a screen-share session as a foreground service, driven by start, stop, status and launch
 * commands and by callbacks from the signaling socket client and the WebRTC peer connection
 * client. Commands and callbacks post their work to one single-thread executor, so the shareState
 * machine changes one step at a time. A start moves IDLE to CONNECTING, flowing media moves it to
 * CONNECTED, a dropped socket moves it to RECONNECTING, a pending stop moves it to DISCONNECTING,
 * and disconnect tears down to DISCONNECTED. Each state change is published by posting the same
 * ScreenShareModel through EventBusHelper, and three timers bound the waits for media,
 * reconnection and the stop reply.
 */
package com.fenvidor.netsfere.webrtc.screenshare;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ResultReceiver;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.fenvidor.netsfere.AppDelegate;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.utility.EventBusHelper;
import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.utility.SystemUtility;
import com.fenvidor.netsfere.webrtc.PeerConnectionClient;
import com.fenvidor.netsfere.webrtc.SignalingParameters;
import com.fenvidor.netsfere.webrtc.audiocall.AudioCallService;
import com.fenvidor.netsfere.webrtc.videocall.VideoCallService;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RTCStatsReport;
import org.webrtc.SessionDescription;

public class ScreenShareService extends Service implements IShareSocketClient.SignalingEvents,
        PeerConnectionClient.PeerConnectionEvents {
    private final String TAG = "ScreenShareService";
    /**
     * Command and callback work runs on this one thread in posting order, which keeps shareState,
     * the clients and the timers consistent without locks. A task that posts another task, as
     * onChannelReconnect does through onChannelClose, has that second task run only after the
     * current one finishes.
     */
    private final ExecutorService serviceExecutor = Executors.newSingleThreadExecutor();
    private PeerConnectionClient peerConnectionClient;
    private IShareSocketClient signalingClient;
    private ScreenShareModel screenShareModel;
    private SignalingParameters signalingParameters;
    /**
     * Kept after the first connect so the reconnect timer can call createConnection again with the
     * same host, email, container and org values.
     */
    IShareSocketClient.HostConnectionParameters hostConnectionParameters;
    private ScreenShareModel.State shareState;
    /**
     * The "screenShareIntent" parcelable from the start command, handed as it stands to
     * createPeerConnection in onConnectedToRoom.
     */
    private Intent shareIntent;
    private boolean isSecureMeetShare, isVideoCall;
    /**
     * Counts reconnect timer ticks, including ticks where no connection was tried; only
     * cancelReconnectTimer resets it to zero.
     */
    private int reconnectAttempt;
    /**
     * The media timer fires once after 25 s, the reconnect timer every 3 s, and the stop-response
     * timer once after 3 s. Each TimerTask posts its work back to serviceExecutor rather than
     * acting on the timer thread.
     */
    private Timer mediaConnectionTimer, reconnectTimer, stopResponseTimer;
    private Notification screenShareNotification;

    public ScreenShareService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only, so clients drive it through intents to
        // onStartCommand.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Enters the foreground at once with the non-media-projection type; each later command
        // sets the type again.
        shareState = ScreenShareModel.State.IDLE;
        setScreenShareNotification(false);
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // Commands that have no intent or no action are ignored.
        if (intent != null && intent.getAction() != null) {
            serviceExecutor.execute(() -> {
                NetsfereLog.d(TAG, "onStartCommand action = " + intent.getAction(), false);
                // The notification is posted again on every command before the handler runs. Only
                // a START_SHARE with isInitiator true asks for the media-projection foreground
                // type.
                setScreenShareNotification(intent.getAction().equals("START_SHARE")
                        && intent.getBooleanExtra("isInitiator", false));
                switch (intent.getAction()) {
                    case "START_SHARE":
                        handleStartScreenShare(intent);
                        break;

                    case "STOP_SHARE":
                        handleStopScreenShare(intent);
                        break;

                    case "IS_SCREEN_SHARED":
                        handleScreenShareActive(intent);
                        break;

                    case "LAUNCH_SCREEN_SHARE":
                        handleLaunchScreenShare(intent);
                        break;
                }

                // A state still IDLE after the handler means nothing is shared, as with an
                // IS_SCREEN_SHARED query and no session, so the foreground notification is dropped
                // again.
                if (shareState == ScreenShareModel.State.IDLE) {
                    removeScreenShareNotification();
                }
            });
        }
        // With START_NOT_STICKY the system does not recreate the service after killing it, so a
        // lost session is not resumed.
        return START_NOT_STICKY;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        NetsfereLog.d(TAG, "Orientation Changed", false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on the main thread rather than on serviceExecutor.
        shareState = ScreenShareModel.State.IDLE;
    }

    @Override
    public void onAudioRecordError(String errorMessage) {
    }

    @Override
    public void onConnectionCreated() {
        serviceExecutor.execute(() -> {
            NetsfereLog.d(TAG, "Connected to server", false);
            if (signalingClient != null) {
                // The socket client calls this after every successful connection, including the
                // ones the reconnect timer opens. In RECONNECTING it sends the reconnect message
                // instead of a new start request.
                if (shareState == ScreenShareModel.State.RECONNECTING) {
                    NetsfereLog.d(TAG, "Sending reconnect message", false);
                    signalingClient.reconnectSignalingSocket();
                } else {
                    // SecureMeet shares also send display name, email and org id; both variants
                    // pass this service and the initiator flag from the start intent.
                    if (isSecureMeetShare) {
                        signalingClient.startScreenShareForSecureMeet(this, screenShareModel.getCallId(), screenShareModel.getContainerId(),
                                screenShareModel.getDisplayName(), screenShareModel.getEmailId(), screenShareModel.getOrgId(), screenShareModel.isInitiator());
                    } else {
                        signalingClient.startScreenShare(this, screenShareModel.getCallId(),
                                screenShareModel.getContainerId(), screenShareModel.isInitiator());
                    }
                    // Only the fresh-start path sets CONNECTING here; the reconnect path keeps
                    // RECONNECTING until onChannelReconnectResponse.
                    shareState = ScreenShareModel.State.CONNECTING;
                }
            }
        });
    }

    @Override
    public void onConnectedToRoom(SignalingParameters params) {
        serviceExecutor.execute(() -> {
            NetsfereLog.d(TAG, "Connected to room", false);
            signalingParameters = params;
            // Built from the room's signaling parameters; the three flags are passed as they stand
            // to PeerConnectionClient.
            PeerConnectionClient.PeerConnectionParameters peerConnectionParameters
                    = new PeerConnectionClient.PeerConnectionParameters(params, false,
                    true, false);

            // A new client is created for each room join. Its factory is created before
            // createPeerConnection, which receives the model's EGL base, its local proxy sink and
            // the start command's share intent.
            peerConnectionClient = new PeerConnectionClient();
            PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
            peerConnectionClient.createPeerConnectionFactory(AppDelegate.getAppContext(), options, peerConnectionParameters, this);
            peerConnectionClient.createPeerConnection(screenShareModel.getEglBase(), null,
                    screenShareModel.getLocalProxySink(), params, shareIntent);

            // Only the initiator creates the offer, while the other side answers the remote offer
            // in onRemoteDescription. Either way the resulting SDP comes back through
            // onLocalDescription.
            if (signalingParameters.initiator) {
                NetsfereLog.i(TAG, "Creating OFFER...", false);
                peerConnectionClient.createOffer();
            }
        });
    }

    @Override
    public void onRemoteDescription(SessionDescription sdp) {
        serviceExecutor.execute(() -> {
            // Descriptions that arrive before onConnectedToRoom, or after disconnect cleared the
            // client, are dropped with a log.
            if (peerConnectionClient == null) {
                NetsfereLog.e(TAG, "Received remote SDP for non-initialized peer connection.", false);
                return;
            }
            NetsfereLog.d(TAG, "Received remote " + sdp.type, false);
            peerConnectionClient.setRemoteDescription(sdp);
            // A non-initiator receives the offer here and answers it only after setting it as the
            // remote description. An initiator receives the answer and does nothing more.
            if (!signalingParameters.initiator) {
                NetsfereLog.d(TAG, "Creating Answer", false);
                peerConnectionClient.createAnswer();
            }
        });
    }

    @Override
    public void onRemoteIceCandidate(IceCandidate candidate) {
        serviceExecutor.execute(() -> {
            // Same guard as onRemoteDescription: candidates that arrive with no peer connection
            // are lost, not queued.
            if (peerConnectionClient == null) {
                NetsfereLog.e(TAG, "Received ICE candidate for a non-initialized peer connection.", false);
                return;
            }
            peerConnectionClient.addRemoteIceCandidate(candidate);
        });

    }

    @Override
    public void onMediaFlowChange() {
        serviceExecutor.execute(() -> {
            NetsfereLog.d(TAG, "Media Flow Change", false);
            // The 25 s media timer is cancelled first, even when the state check below then
            // ignores the event.
            mediaConnectionTimeOut(false);
            // Media that starts flowing after a stop or teardown has begun must not move the state
            // back to CONNECTED.
            if (shareState == ScreenShareModel.State.IDLE || shareState == ScreenShareModel.State.DISCONNECTING
                    || shareState == ScreenShareModel.State.DISCONNECTED) {
                return;
            }
            shareState = ScreenShareModel.State.CONNECTED;
            screenShareModel.setShareState(shareState);
            sendMessage(screenShareModel);
            // Turns the speaker on through the audio or video call service chosen by isVideoCall.
            enableSpeakerPhone(true);
        });
    }

    @Override
    public void onStopShare(String reason) {
        // A remote stop ends the session with reason "stopped"; disconnect itself returns early
        // when the state is already IDLE or DISCONNECTED.
        serviceExecutor.execute(() -> disconnect("stopped"));
    }

    @Override
    public void onStopShareResponse(String response) {
        serviceExecutor.execute(() -> {
            // Acts only while our own stop request is pending. If the 3 s stop timer already
            // disconnected, the state is DISCONNECTED and the reply is ignored.
            if (shareState == ScreenShareModel.State.DISCONNECTING) {
                disconnect("stopped");
            }
        });
    }

    @Override
    public void onNetworkStatusReceived(String msg) {
        serviceExecutor.execute(() -> {
            NetsfereLog.d(TAG, "Network Status Received: " + msg, false);
            // Relays the server's text unchanged as a SCREEN_SHARE_NETWORK_STATUS broadcast.
            Intent networkStatusIntent = new Intent("SCREEN_SHARE_NETWORK_STATUS");
            networkStatusIntent.putExtra("networkStatusMessage", msg);
            sendBroadcast(networkStatusIntent);
        });
    }

    @Override
    public void onChannelClose(String msg) {
        serviceExecutor.execute(() -> {
            // Only live states end the session, with the close message as reason. In DISCONNECTING
            // the stop reply or its timer finishes the teardown, and IDLE or DISCONNECTED need
            // nothing.
            switch (shareState) {
                case CONNECTING:
                case RECONNECTING:
                case CONNECTED:
                    disconnect(msg);
                    break;
            }
        });
    }

    @Override
    public void onChannelReconnect() {
        serviceExecutor.execute(() -> {
            // A drop while CONNECTED enters RECONNECTING and starts retrying. A repeat drop while
            // RECONNECTING calls startReconnectTimer, which does nothing while a timer already
            // exists.
            switch (shareState) {
                case RECONNECTING:
                    startReconnectTimer();
                    NetsfereLog.d(TAG, "onChannelReconnect: already in reconnecting state", false);
                    break;

                case CONNECTED:
                    shareState = ScreenShareModel.State.RECONNECTING;
                    screenShareModel.setShareState(shareState);
                    sendMessage(screenShareModel);
                    startReconnectTimer();
                    NetsfereLog.d(TAG, "Server connection dropped", false);
                    break;

                // Any other state is not retried, and onChannelClose is posted as a new task. A
                // drop during CONNECTING therefore disconnects with reason "Failed to reconnect"
                // right after this task, while IDLE, DISCONNECTING or DISCONNECTED are left alone.
                default:
                    onChannelClose("Failed to reconnect");
                    NetsfereLog.d(TAG, "Share State = " + shareState, false);
                    break;
            }
        });
    }

    @Override
    public void onChannelReconnectResponse(String response) {
        serviceExecutor.execute(() -> {
            NetsfereLog.d(TAG, "Reconnect Response = " + response, false);
            // The timer is cancelled only by "reestablished" while RECONNECTING, which moves the
            // state on, to CONNECTING, until onReconnectStatusUpdate sets it back to CONNECTED.
            // Any other response leaves the timer to retry or give up.
            if (response.equals("reestablished") && shareState == ScreenShareModel.State.RECONNECTING) {
                cancelReconnectTimer();
                shareState = ScreenShareModel.State.CONNECTING;
            }
        });
    }

    @Override
    public void onReconnectStatusUpdate(String status, String message) {
        serviceExecutor.execute(() -> {
            NetsfereLog.d(TAG, "Reconnect Status update = " + status + " Msg = " + message, false);
            //  send message to client
            if (status.equals("reestablished")) {
                shareState = ScreenShareModel.State.CONNECTED;
                screenShareModel.setShareState(shareState);
                sendMessage(screenShareModel);
                NetsfereLog.d(TAG, "onReconnectStatus: reconnect banner is removed", false);
            }
        });
    }

    @Override
    public void onChannelError(String msg) {
        serviceExecutor.execute(() -> {
            switch (shareState) {
                case CONNECTING:
                    // During CONNECTING, an error text containing the version phrase stores the
                    // message on the model and ends with "unsupportedVersion". Any other error
                    // falls through into the network case below.
                    if (msg.contains("client version requires an update")) {
                        screenShareModel.setErrorMsg(msg);
                        disconnect("unsupportedVersion");
                        break;
                    }

                // IDLE, DISCONNECTING and DISCONNECTED are not listed, so an error during a
                // pending stop leaves that stop to finish with reason "stopped".
                case RECONNECTING:
                case CONNECTED:
                    disconnect("disconnected_network");
                    break;
            }
        });
    }

    @Override
    public void onLocalDescription(SessionDescription sdp) {
        serviceExecutor.execute(() -> {
            if (signalingClient != null) {
                // The role fixed by the room parameters decides whether the local SDP is sent as
                // the share offer or as the answer.
                if (signalingParameters.initiator) {
                    signalingClient.sendShareOfferSDP(sdp);
                } else {
                    signalingClient.sendAnswerSdp(sdp);
                }
            }
        });
    }

    @Override
    public void onIceCandidate(IceCandidate candidate) {
        serviceExecutor.execute(() -> {
            // Local candidates gathered after disconnect cleared signalingClient are discarded.
            if (signalingClient != null) {
                signalingClient.sendLocalIceCandidate(candidate);
            }
        });
    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] candidates) {
        serviceExecutor.execute(() -> {
            if (signalingClient != null) {
                signalingClient.sendLocalIceCandidateRemovals(candidates);
            }
        });
    }

    @Override
    public void onIceConnected() {
        serviceExecutor.execute(() -> NetsfereLog.e(TAG, "ICE connected", false));
    }

    @Override
    public void onIceDisconnected() {
        serviceExecutor.execute(() -> NetsfereLog.e(TAG, "ICE disconnected", false));
    }

    @Override
    public void onPeerConnectionClosed() {
        serviceExecutor.execute(() -> NetsfereLog.e(TAG, "PeerConnection Closed", false));
    }

    @Override
    public void onPeerConnectionStatsReady(RTCStatsReport reports) {

    }

    @Override
    public void onPeerConnectionError(String description) {
        serviceExecutor.execute(() -> {
            NetsfereLog.e(TAG, "PeerConnection Error, description = " + description, false);
            // A media failure before the share is live is reported to the server as
            // "viewerMediaFailed" and then waits up to 3 s for the stop reply. In any other state
            // it ends the session at once as a network disconnect.
            switch (shareState) {
                case CONNECTING:
                    shareState = ScreenShareModel.State.DISCONNECTING;
                    if (signalingClient != null) {
                        signalingClient.sendStopShare("viewerMediaFailed");
                    }
                    startShareStopResponseTimer();
                    break;

                default:
                    disconnect("disconnected_network");
                    break;
            }
        });
    }

    @Override
    public void onIceConnectionStateChange(PeerConnection.IceConnectionState iceConnectionState) {

    }

    private void handleStartScreenShare(Intent intent) {
        NetsfereLog.d(TAG, "handleStartScreenShare...", false);
        // A start is ignored while any session exists, including one that is tearing down, or one
        // that is disconnected but not yet destroyed.
        if (shareState != ScreenShareModel.State.IDLE) {
            return;
        }

        shareState = ScreenShareModel.State.CONNECTING;
        boolean isInitiator = intent.getBooleanExtra("isInitiator", false);
        screenShareModel = new ScreenShareModel(isInitiator);
        // A missing containerId or orgId becomes -1 and is later sent as the string "-1" in the
        // host connection parameters.
        screenShareModel.setContainerId(intent.getLongExtra("containerId", -1));
        screenShareModel.setCallId(intent.getStringExtra("callId"));
        screenShareModel.setOrgId(intent.getLongExtra("orgId", -1));
        screenShareModel.setEmailId(intent.getStringExtra("emailId"));
        screenShareModel.setPresenterDisplayName(intent.getStringExtra("sharePresenterName"));
        screenShareModel.setDisplayName(intent.getStringExtra("displayName"));
        shareIntent = intent.getParcelableExtra("screenShareIntent");

        isSecureMeetShare = intent.getBooleanExtra("isSecureMeet", false);
        isVideoCall = intent.getBooleanExtra("isVideoCall", false);
        screenShareModel.setShareState(shareState);

        // A new socket client is built for each start from this service and a buffered stream over
        // a raw resource.
        InputStream inputStream = new BufferedInputStream(getResources().openRawResource(R.raw.star_netsfere_io));
        signalingClient = new ShareSocketClient(this, inputStream);

        String hostUrl = intent.getStringExtra("screenShareHostURL");
        // An empty or missing host extra falls back to the host saved in shared preferences.
        if (TextUtils.isEmpty(hostUrl)) {
            hostUrl = SharedPreferenceManager.getSharedInstance().getNetSfereLiveHost();
        }
        hostConnectionParameters = new IShareSocketClient.HostConnectionParameters(hostUrl, screenShareModel.getEmailId(),
                Long.toString(screenShareModel.getContainerId()), Long.toString(screenShareModel.getOrgId()));
        signalingClient.createConnection(hostConnectionParameters);
        // Publishes CONNECTING before the socket answers, then arms the 25 s media timer. If
        // onMediaFlowChange has not cancelled it by then, the session ends with "media_timeout".
        sendMessage(screenShareModel);
        mediaConnectionTimeOut(true);
    }

    private void handleStopScreenShare(Intent intent) {
        // Only CONNECTING or CONNECTED sessions can be stopped by command; the other states are
        // ignored.
        if (shareState == ScreenShareModel.State.CONNECTING || shareState == ScreenShareModel.State.CONNECTED) {
            shareState = ScreenShareModel.State.DISCONNECTING;
            if (signalingClient != null) {
                // The stop is requested from the server, and teardown waits for
                // onStopShareResponse or the 3 s timer, whichever comes first; both then
                // disconnect with "stopped".
                signalingClient.sendStopShare("organizerLeft");
            }
            screenShareModel.setShareState(shareState);
            sendMessage(screenShareModel);
            startShareStopResponseTimer();
        }
    }

    private void handleScreenShareActive(Intent intent) {
        ResultReceiver receiver = intent.getParcelableExtra("resultReceiver");
        if (receiver != null) {
            Bundle bundle = new Bundle();
            // extraStatus is true for any non-IDLE state, DISCONNECTING and DISCONNECTED included,
            // and is sent with result code 1001.
            bundle.putBoolean("extraStatus", shareState != ScreenShareModel.State.IDLE);
            receiver.send(1001, bundle);
        }

        // With no session there is nothing to run, so the service stops itself after answering.
        if (shareState == ScreenShareModel.State.IDLE) {
            stopSelf();
        }
    }

    private void handleLaunchScreenShare(Intent intent) {
        // The order of the check matters: the model is read only once the state is not IDLE, and
        // handleStartScreenShare creates it in the same task that leaves IDLE.
        if (shareState != ScreenShareModel.State.IDLE && !screenShareModel.isInitiator()) {
            startScreenShareActivity(intent);
        }
    }

    /**
     * Disconnect and exit
     *
     * @param reason - reason of disconnection
     */
    private synchronized void disconnect(String reason) {
        // Timers, channel close, the stop reply and peer errors can each call this for one
        // session, and this guard lets the teardown run once. DISCONNECTED stays until onDestroy
        // resets it, so late timer tasks such as a pending media timeout also stop here.
        if (shareState == ScreenShareModel.State.IDLE || shareState == ScreenShareModel.State.DISCONNECTED) {
            // Already cleaned/cleaning up
            return;
        }

        if (stopResponseTimer != null) {
            stopResponseTimer.cancel();
            stopResponseTimer = null;
        }

        // Cancelling the reconnect timer also resets reconnectAttempt to zero.
        cancelReconnectTimer();

        enableSpeakerPhone(false);

        removeScreenShareNotification();

        // Subscribers receive DISCONNECTED with the reason before the sink, the EGL base, the peer
        // connection and the socket are released.
        shareState = ScreenShareModel.State.DISCONNECTED;
        screenShareModel.setDisconnectReason(reason);
        screenShareModel.setShareState(shareState);
        sendMessage(screenShareModel);

        // The sink's target is cleared before the EGL base is released.
        screenShareModel.getLocalProxySink().setTarget(null);
        screenShareModel.getEglBase().release();

        if (peerConnectionClient != null) {
            peerConnectionClient.close();
            peerConnectionClient = null;
        }

        if (signalingClient != null) {
            signalingClient.disconnectFromRoom();
            signalingClient = null;
        }

        // stopSelf ends the service, and onDestroy then returns shareState to IDLE.
        stopSelf();
    }

    private void startShareStopResponseTimer() {
        // Each call replaces the field with a new timer. The 3 s task disconnects only if the
        // state is still DISCONNECTING, so a stop that already completed is not repeated.
        stopResponseTimer = new Timer();
        stopResponseTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                serviceExecutor.execute(() -> {
                    if (shareState == ScreenShareModel.State.DISCONNECTING) {
                        disconnect("stopped");
                    }
                });
            }
        }, 3000L);
    }

    private void startScreenShareActivity(Intent prevIntent) {
        Intent intent = new Intent(this, ScreenShareActivity.class);
        // Only isVideoCall is copied from the launch intent. NEW_TASK is needed to start an
        // activity from a service, and REORDER_TO_FRONT brings an existing ScreenShareActivity
        // forward.
        intent.putExtra("isVideoCall", prevIntent.getBooleanExtra("isVideoCall", false));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    /**
     * true arms a one-shot 25 s disconnect with "media_timeout", and false cancels the timer if it
     * is armed. If this timer fires after disconnect, its task finds DISCONNECTED and does
     * nothing.
     */
    private void mediaConnectionTimeOut(boolean isScheduled) {
        if (isScheduled) {
            mediaConnectionTimer = new Timer();
            mediaConnectionTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    serviceExecutor.execute(() -> disconnect("media_timeout"));
                }
            }, 25000L);
        } else {
            if (mediaConnectionTimer != null) {
                mediaConnectionTimer.cancel();
                mediaConnectionTimer = null;
            }
        }
    }

    private void startReconnectTimer() {
        // Creating the timer only when null keeps one retry loop per outage. Ticks at 100, 3100,
        // 6100 and 9100 ms are attempts 0 to 3; the tick at 12100 ms finds reconnectAttempt at 4
        // and disconnects with "disconnected_network".
        if (reconnectTimer == null) {
            reconnectTimer = new Timer();
            reconnectTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    serviceExecutor.execute(() -> {
                        if (reconnectAttempt < 4) {
                            // With no network or no socket client the attempt is still counted, so
                            // an offline outage also ends after about 12 s.
                            if (signalingClient != null && SystemUtility.isNetworkConnected()) {
                                signalingClient.createConnection(hostConnectionParameters);
                            }
                            reconnectAttempt++;
                        } else {
                            disconnect("disconnected_network");
                        }
                    });
                }
            }, 100, 3000);
        }
    }

    private void cancelReconnectTimer() {
        if (reconnectTimer != null) {
            reconnectTimer.cancel();
            reconnectTimer = null;
            // The reset gives the next outage a full four attempts.
            reconnectAttempt = 0;
        }
    }

    private void sendMessage(ScreenShareModel screenShareModel) {
        // Each call posts the same model object, so subscribers see the state, reason and error
        // fields it holds at that moment.
        EventBusHelper.INSTANCE.postSticky(screenShareModel);
    }

    private void setScreenShareNotification(boolean isMediaProjection) {
        // Tapping the notification opens ScreenShareNotificationActivity with LAUNCH_SCREEN_SHARE,
        // and its stop button opens the same activity with STOP_SHARE. Both use request code 0 but
        // differ by action, so Android keeps them as separate pending intents.
        Intent notificationIntent = new Intent(this, ScreenShareNotificationActivity.class);
        notificationIntent.setAction("LAUNCH_SCREEN_SHARE");

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this,
                "NETSFERE_SERVICE_NOTIFICATION_CHANNEL")
                .setSmallIcon(R.drawable.ic_netsfere_notification2)
                .setColor(ContextCompat.getColor(this, R.color.netsfere_red))
                .setOngoing(true)
                .setContentTitle(getString(R.string.groupCall_screenShareNotificationText));

        // Set intent on notification body
        builder.setContentIntent(PendingIntent.getActivity(this, 0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        Intent stopIntent = new Intent(this, ScreenShareNotificationActivity.class);
        stopIntent.setAction("STOP_SHARE");
        PendingIntent stopPendingIntent = PendingIntent.getActivity(this, 0, stopIntent,
                PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Action action = new NotificationCompat.Action(R.drawable.ic_close_light_gray,
                getString(R.string.live_stop_button), stopPendingIntent);
        builder.addAction(action);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        // The built notification is kept so that removeScreenShareNotification can tell whether
        // the service is still in the foreground.
        screenShareNotification = builder.build();

        // From API 30 the foreground type is stated explicitly: media projection for an
        // initiator's start, and data sync for everything else. Both branches use notification id
        // 1004.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            startForeground(1004, screenShareNotification,
                    isMediaProjection ? ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION
                            : ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        } else {
            startForeground(1004, screenShareNotification);
        }
    }

    private void removeScreenShareNotification() {
        if (screenShareNotification != null) {
            // Passing true also removes the notification. Clearing the field makes later calls
            // from onStartCommand or disconnect do nothing.
            stopForeground(true);
            screenShareNotification = null;
        }
    }

    private void enableSpeakerPhone(boolean speakerOn) {
        // isVideoCall comes from the start command and picks which call service receives
        // SPEAKER_ON_OFF; that service is started as a foreground service through SystemUtility.
        Intent speakerIntent = new Intent(this,
                isVideoCall ? VideoCallService.class : AudioCallService.class);
        speakerIntent.setAction("SPEAKER_ON_OFF");
        speakerIntent.putExtra("speakerOnOff", speakerOn);
        SystemUtility.startForegroundService(this, speakerIntent);
    }
}
