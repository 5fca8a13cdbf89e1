/*
 * Runs one audio call at a time as an Android service. Intents sent to onStartCommand and
 * callbacks from the signaling socket and the peer connection are mostly queued onto one
 * single-thread executor, so handlers run in order and share callState, audioCallModel and
 * callStatsModel. An outgoing call dials, opens a socket, joins the room, then creates a peer
 * connection and sends an offer. An incoming push connects first, rings when the caller's media
 * flow is reported, and builds the peer connection only when answered. State changes are posted
 * sticky on the event bus, and every ending path goes through disconnect(), which releases
 * resources and returns the state to idle.
 */
package com.fenvidor.netsfere.webrtc.audiocall;

import android.Manifest;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.media.VolumeProviderCompat;

import com.fenvidor.netsfere.AppDelegate;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.data.ContactsDataManager;
import com.fenvidor.netsfere.data.ConversationDataManager;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.BusyListModel;
import com.fenvidor.netsfere.model.ContactModel;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.MeetingModel;
import com.fenvidor.netsfere.model.NotificationModel;
import com.fenvidor.netsfere.observer.ConversationsUpdated;
import com.fenvidor.netsfere.utility.DebugUtility;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.EventBusHelper;
import com.fenvidor.netsfere.utility.LocalBroadcastUtility;
import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.utility.NotificationUtility;
import com.fenvidor.netsfere.utility.SystemUtility;
import com.fenvidor.netsfere.webrtc.CallCache;
import com.fenvidor.netsfere.webrtc.CallParticipantModel;
import com.fenvidor.netsfere.webrtc.NetSfereAudioManager;
import com.fenvidor.netsfere.webrtc.PeerConnectionClient;
import com.fenvidor.netsfere.webrtc.SignalingParameters;
import com.fenvidor.netsfere.webrtc.UncaughtExceptionHandlerManager;
import com.fenvidor.netsfere.webrtc.locks.LockManager;
import com.fenvidor.netsfere.webrtc.logger.EventLogger;
import com.fenvidor.netsfere.webrtc.screenshare.ScreenShareService;
import com.fenvidor.netsfere.webrtc.securemeet.SecureMeetAuthorizationModel;

import java.io.BufferedInputStream;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RTCStatsReport;
import org.webrtc.SessionDescription;

/**
 * Takes three kinds of callbacks: media events from PeerConnectionClient, socket events from
 * ISignalingClient, and conversation updates as an Observer. Nearly every callback body is
 * re-queued onto serviceExecutor instead of running on the thread that called it, so most reads
 * and writes of the call fields happen on that one thread.
 */
public class AudioCallService extends Service implements PeerConnectionClient.PeerConnectionEvents,
        ISignalingClient.SignalingEvents, Observer {

    private static final String TAG = "AudioCallService";
    /**
     * Id for every foreground notification set here except the ringing one;
     * setCallInProgressNotification uses 1002 when the type is 1, so ringing and in-call
     * notifications carry different ids.
     */
    private static final int CALL_NOTIFICATION_ID = 1001;
    /**
     * The service's own call phase. It moves with AudioCallModel.State at most transitions but not
     * all: onConnectedToRoom sets STATE_CONNECTING while the model stays at CALL_DIALING or
     * CALL_INCOMING, and that model value is what decides there whether to create the offer at
     * once.
     */
    private enum CallState {
        STATE_IDLE,
        STATE_CONNECTING,
        STATE_CONNECTED,
        STATE_DIALING,
        STATE_INCOMING,
        STATE_BUSY,
        STATE_LOCAL_RINGING,
        STATE_RECONNECT,
        STATE_DISCONNECTING,
        STATE_DISCONNECTED,
        STATE_ERROR
    }
    /**
     * Created per call by the outgoing or incoming handler and nulled by disconnect, which is why
     * most senders check it for null first.
     */
    private ISignalingClient signalingClient;
    /**
     * Local mute flag: true means the microphone is on. It starts true, is flipped by
     * toggleMicrophoneOnOff, is overwritten by the server's reconnect response, and is reset to
     * true by disconnect so the next call starts unmuted.
     */
    private boolean microphoneEnabled;
    private CallState callState = CallState.STATE_IDLE;
    /**
     * Created only once a call goes ahead (outgoing: on room connect; incoming: on answer), so SDP
     * and ICE candidates arriving earlier are dropped by the null checks in onRemoteDescription
     * and onRemoteIceCandidate rather than queued.
     */
    private PeerConnectionClient peerConnectionClient;
    /**
     * Replaced at each new call and never set back to null here; many handlers dereference it
     * without a check, so they rely on a call having started at least once.
     */
    private AudioCallModel audioCallModel;
    /**
     * Recreated at each call start; holds socket state, ICE state, ping result, bandwidth and the
     * call state name, and is reposted sticky after each change.
     */
    private CallStatsModel callStatsModel;
    /**
     * Created when dialing or when an incoming call starts ringing, not when the push arrives;
     * disconnect stops it and sets it to null.
     */
    private NetSfereAudioManager audioManager;
    /**
     * One worker thread, so intents and callbacks run one after another in arrival order and a
     * handler never sees another half way through a state change.
     */
    private final ExecutorService serviceExecutor = Executors.newSingleThreadExecutor();
    /**
     * Created while the service object is constructed on the main thread, so it posts to the main
     * looper; the media session, tone release and info dialogs run through it.
     */
    private final Handler handler = new Handler();
    /**
     * Set only when a screen share switched the earpiece to the speaker, so ending the share
     * undoes only that switch; a manual speaker toggle clears it so the user's choice is kept.
     */
    private boolean speakerEnabledByScreenShare;
    private IncomingPSTNCallReceiver incomingPSTNCallReceiver;
    private PowerButtonReceiver powerButtonReceiver;
    private UncaughtExceptionHandlerManager uncaughtExceptionHandlerManager;
    /**
     * Byte count and wall-clock time of the previous stats report, used to turn the next report
     * into a rate; both are zero until the first report is handled.
     */
    private long lastBytesReceived;
    private long lastBytesReceivedTime;
    private LockManager lockManager;
    private ToneGenerator toneGenerator;
    private MediaPlayer entryAuthTonePlayer;
    private MediaSessionCompat mediaSession;
    /**
     * Mirrors the latest ICE connected or disconnected callback; the stats handler treats false
     * like near-zero bandwidth when deciding to show the reconnecting state.
     */
    private boolean iceConnected;
    private Timer reconnectTimer;
    /**
     * Number of socket reconnect tries made by the current reconnect timer; cancelReconnectTimer
     * resets it to zero.
     */
    private int reconnectAttempt;
    /**
     * Taken from the outgoing intent and passed to the room request; set to an empty string for
     * incoming calls.
     */
    private String launchPoint;
    /**
     * Fallback that calls disconnect three seconds after a local hangup or media failure if no
     * hangup response has done so first; disconnect cancels it.
     */
    private Timer hangupResponseTimer;
    /**
     * Set when audio recording fails, so a later microphone permission grant rebuilds the audio
     * tracks once.
     */
    private boolean isAudioInitFailed;
    private EventLogger eventLogger;
    /**
     * Kept for the whole call so the reconnect timer can reopen the socket with the same values
     * and screen sharing can reuse the host URL.
     */
    ISignalingClient.HostConnectionParameters hostConnectionParameters;
    /**
     * Filled by onConnectedToRoom; connectToRoomInternal and the media failure path read it, so
     * both must run after the room is joined.
     */
    private SignalingParameters signalingParameters;
    private MediaPlayer reconnectTonePlayer;
    /**
     * Cleared while an entry request tone is playing and set back five seconds later, so a burst
     * of requests yields one tone.
     */
    private boolean entryAuthToneAllowed = true;
    /**
     * Non-null while a foreground notification set here is showing;
     * removeNetSfereHdVoiceNotification only stops foreground when it is set.
     */
    private Notification callNotification;

    @Override
    public void onCreate() {
        super.onCreate();
        NetsfereLog.d(TAG, "Service Created", false);
        initializeResources();
        // Must come after initializeResources, because the exception handler captures lockManager
        // when it is built and a null one would fail inside the handler.
        registerUncaughtExceptionHandler();
        registerIncomingPSTNCallReceiver();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Intents with no action do nothing; with START_NOT_STICKY the system does not restart the
        // service with a null intent after it is killed.
        if (intent != null && intent.getAction() != null) {
            NetsfereLog.d(TAG, "onStartCommand intent = " + DebugUtility.getIntentDebugString(intent), false);
            // A call that is still finishing keeps its state until disconnect resets it to idle;
            // only the foreground notification is renewed here.
            if (callState == CallState.STATE_DISCONNECTING || callState == CallState.STATE_DISCONNECTED) {
                setIdleCallNotification();
            }
            if (callState == CallState.STATE_IDLE) {
                // An idle service still gets a placeholder foreground notification (type 7) before
                // the action is processed; the delayed check below removes it if the service is
                // still idle.
                setIdleCallNotification();
            }
            // The action is handled on the executor, not the main thread; actions not listed in
            // the switch are ignored.
            serviceExecutor.execute(() -> {
                switch (intent.getAction()) {
                    case "ACCEPT_CALL":
                        handleAnswerCall("answered",
                                intent.getBooleanExtra("launchActivity", false));
                        break;
                    case "DENY_CALL":
                        handleAnswerCall("declined", false);
                        break;
                    case "CALL_INCOMING":
                        handleIncomingCall(intent);
                        break;
                    case "CALL_OUTGOING":
                        handleOutgoingCall(intent);
                        break;
                    case "SILENCE_RINGER":
                        handleSilenceRinger();
                        break;
                    case "LOCAL_HANGUP":
                        handleHangupCall(intent);
                        break;
                    case "TOGGLE_SPEAKER":
                        handleToggleSpeaker();
                        break;
                    case "SET_MUTE_AUDIO":
                        handleToggleMicrophone();
                        break;
                    case "IS_IN_CALL":
                        handleIsInCallQuery(intent);
                        break;
                    case "LAUNCH_CALL_SCREEN":
                        handleLaunchCallScreen();
                        break;
                    case "MIC_PERMISSIONS_GRANTED":
                        handleMicPermissionsGranted();
                        break;
                    case "SELECT_PARTICIPANTS":
                        handleSelectParticipants(intent);
                        break;
                    case "CALL_USER_ACTION":
                        handleGroupCallUserAction(intent);
                        break;
                    case "removeParticipant":
                        handleRemoveParticipant(intent);
                        break;
                    case "START_SHARE":
                        handleStartShare(intent);
                        break;
                    case "STOP_SHARE":
                        handleStopShare();
                        break;
                    case "SPEAKER_ON_OFF":
                        handleScreenShareSpeaker(intent);
                        break;
                    case "SET_AUDIO_PATH":
                        handleSelectedAudioPath(intent);
                        break;
                    case "entryAuthResponse":
                        handleEntryAuthResponse(intent);
                        break;
                }
            });
            //Remove NetSfere HD Voice Notification after 5 sec if still idle
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // Read on the main thread five seconds after each intent; if the action started a
                // call in the meantime the state is no longer idle and the notification stays.
                // Example: an IS_IN_CALL query while idle shows the placeholder, which disappears
                // after five seconds.
                if (callState == CallState.STATE_IDLE) {
                    removeNetSfereHdVoiceNotification();
                }
            }, 5000);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        NetsfereLog.d(TAG, "Service destroyed", false);
        unregisterPowerButtonReceiver();
        unregisterUncaughtExceptionHandler();
        unregisterIncomingPSTNCallReceiver();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service; binding is not supported.
        return null;
    }

    private void initializeResources() {
        lockManager = new LockManager(this);
        callState = CallState.STATE_IDLE;
        microphoneEnabled = true;
        eventLogger = EventLogger.getInstance();
    }

    /**
     * Runs on every socket open, including each reopen made by the reconnect timer, so it decides
     * here between resuming a call and creating one.
     */
    @Override
    public void onConnectionCreated() {
        serviceExecutor.execute(() -> {
            NetsfereLog.d(TAG, "Signaling server connection established", false);
            // callStatsModel exists by now because both call-start handlers create it before
            // calling createConnection.
            callStatsModel.setSocketConnection("OPEN");
            sendStatsMessage(callStatsModel);
            if (signalingClient != null) {
                // A socket reopened during reconnect resumes the existing call and reports the
                // current mute state instead of creating the call again.
                if (callState == CallState.STATE_RECONNECT) {
                    NetsfereLog.d(TAG, "Sending reconnect message", false);
                    logEvent("WebSocket Connected, Sending reconnect message");
                    signalingClient.reconnectSignalingSocket(!audioCallModel.isMicrophoneEnabled());
                } else {
                    logEvent("WebSocket Connected,  Requesting Call Creation");
                    // Regular calls send the selected participants; SecureMeet calls instead send
                    // the display name, email, participant id and caller id set when dialing.
                    if (!audioCallModel.isSecureMeetCall()) {
                        signalingClient.connectToRoom(audioCallModel.getCallId(),
                                this,
                                audioCallModel.getSrcOrgId(),
                                audioCallModel.getSrcContainerId(),
                                audioCallModel.getSelectedParticipants(),
                                audioCallModel.getGroupCallMode().getValue(),
                                launchPoint,
                                audioCallModel.getCallerGroupId());
                    } else {
                        signalingClient.connectToRoomSecureMeet(audioCallModel.getCallId(),
                                this,
                                audioCallModel.getSrcOrgId(),
                                audioCallModel.getSrcContainerId(),
                                audioCallModel.getCalleeDisplayName(),
                                audioCallModel.getCallerGroupId(),
                                audioCallModel.getCalleeEmailId(),
                                audioCallModel.getGroupCallMode().getValue(),
                                audioCallModel.getParticipantId(),
                                launchPoint,
                                audioCallModel.getCallerId());
                    }
                }
            }
        });
    }

    /**
     * Requires signalingParameters from onConnectedToRoom. Builds the factory and the connection
     * with those parameters and starts an offer; the offer comes back through onLocalDescription,
     * which sends it over the socket.
     */
    private void connectToRoomInternal() {
        PeerConnectionClient.PeerConnectionParameters peerConnectionParameters = new PeerConnectionClient.PeerConnectionParameters(
                signalingParameters,false, false, false);
        peerConnectionClient = new PeerConnectionClient();
        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
        peerConnectionClient.createPeerConnectionFactory(
                AppDelegate.getAppContext(), options, peerConnectionParameters, this);
        peerConnectionClient.createPeerConnection(signalingParameters);
        NetsfereLog.i(TAG, "Creating OFFER...", false);
        peerConnectionClient.createOffer();
    }

    // Disconnect from remote resources, dispose of local resources, and exit.
    private synchronized void disconnect() {
        // Conversation updates stop first, so update() cannot start another hangup while the call
        // is being torn down.
        deleteObservers();
        // Also stops any screen share; this reads audioCallModel, so disconnect needs a call model
        // to exist.
        handleStopShare();
        cancelReconnectTimer();
        microphoneEnabled = true;
        stopReconnectTone();
        unregisterMediaSessionCallback();
        if (entryAuthTonePlayer != null) {
            entryAuthTonePlayer.release();
            entryAuthTonePlayer = null;
        }
        if (hangupResponseTimer != null) {
            hangupResponseTimer.cancel();
            hangupResponseTimer = null;
        }
        if (peerConnectionClient != null) {
            // Stats reporting is turned off before the connection is closed so no report arrives
            // for a closed connection.
            peerConnectionClient.enableStatsEvents(false, 0);
            peerConnectionClient.close();
            peerConnectionClient = null;
        }
        if (signalingClient != null) {
            signalingClient.disconnectFromRoom();
            signalingClient = null;
        }
        if (audioManager != null) {
            audioManager.stop();
            audioManager = null;
        }
        // The model is published as CALL_DISCONNECTED while the service switches straight on to
        // idle, so subscribers see the ended state and the service can accept a new call at once.
        callState = CallState.STATE_DISCONNECTED;
        audioCallModel.setCallState(AudioCallModel.State.CALL_DISCONNECTED);
        sendMessage(audioCallModel);
        lockManager.updatePhoneState(LockManager.PhoneState.IDLE);
        NetsfereLog.d(TAG, "Disconnected", false);
        callState = CallState.STATE_IDLE;
        // These global flags are read by handleIncomingCall, so clearing them lets the next push
        // start a call instead of being answered busy.
        AppDelegate.isAudioCallActive = false;
        AppDelegate.isSecureMeetActive = false;
        removeNetSfereHdVoiceNotification();
    }

    // start outgoing call
    private void handleOutgoingCall(Intent intent) {
        // A second dial while any call is active is ignored.
        if (callState != CallState.STATE_IDLE) {
            NetsfereLog.d(TAG, "Dialing from non-idle?", false);
            return;
        }
        NetsfereLog.d(TAG, "handleOutgoingGroupCall...", false);
        AppDelegate.isAudioCallActive = true;
        callState = CallState.STATE_DIALING;
        callStatsModel = new CallStatsModel();
        launchPoint = intent.getStringExtra("callLaunchPoint");
        // The participant set must be present, since its size is read below without a null check.
        Set<Long> selectedParticipantSet = (HashSet<Long>) intent.getSerializableExtra(
                "selectedParticipantsId");
        audioCallModel = new AudioCallModel(true);
        audioCallModel.setMicrophoneEnabled(microphoneEnabled);
        audioCallModel.setContainerId(intent.getLongExtra("conversationId", 0));
        audioCallModel.setSrcOrgId(intent.getLongExtra("srcOrgId", 0));
        audioCallModel.setSrcContainerId(intent.getLongExtra("srcContainerId", 0));
        audioCallModel.setAudioCallServer(intent.getStringExtra("groupCallServerUrl"));
        audioCallModel.setSelectedParticipants(selectedParticipantSet);
        audioCallModel.setCallTitle(intent.getStringExtra("conversationTitle"));
        // A participant id is kept only when positive; the default of 0 means none was sent.
        if (intent.getLongExtra("participantId", 0) > 0) {
            audioCallModel.setParticipantId(intent.getLongExtra("participantId", 0));
        }
        // The user's own email from preferences, replaced for SecureMeet calls by the email from
        // the intent.
        audioCallModel.setCalleeEmailId(SharedPreferenceManager.getSharedInstance().getEmailId());
        if (!TextUtils.isEmpty(intent.getStringExtra("groupId"))) {
            audioCallModel.setCallerGroupId(intent.getStringExtra("groupId"));

        }
        if (audioCallModel.isSecureMeetCall()) {
            // For SecureMeet the call id can be set in advance from the intent; for other calls it
            // comes from the server in onConnectedToRoom.
            if (!TextUtils.isEmpty(intent.getStringExtra("netStreamId"))) {
                audioCallModel.setCallId(intent.getStringExtra("netStreamId"));
            }
            audioCallModel.setCallerId(intent.getLongExtra("callerUserId", 0));
            audioCallModel.setCalleeDisplayName(intent.getStringExtra("userName"));
            audioCallModel.setCalleeEmailId(intent.getStringExtra("emailId"));
        } else {
            audioCallModel.setCallerId(SharedPreferenceManager.getSharedInstance().getUserID());
        }
        // A raw resource opened as a stream and given to the socket as its trust store.
        BufferedInputStream trustStore = new BufferedInputStream(getResources().openRawResource(R.raw.star_netsfere_io));
        signalingClient = new AudioCallSignalingSocket(this, trustStore);
        String hostName;
        String audioCallServer = audioCallModel.getAudioCallServer();
        // No server in the intent means a new call on the default host from preferences; a server
        // URL means joining a running call, which also switches the model to JOINING mode.
        if(TextUtils.isEmpty(audioCallServer)){
            hostName = SharedPreferenceManager.getSharedInstance().getNetSfereLiveHost();
        }else{
            hostName = audioCallServer;
            audioCallModel.setGroupCallMode(AudioCallModel.GroupCallMode.JOINING);
        }
        // With exactly one participant selected, that participant is recorded as the callee; with
        // several, calleeId keeps its default.
        if (selectedParticipantSet.size() == 1) {
            audioCallModel.setCalleeId(selectedParticipantSet.iterator().next());
        }
        // Connect to the signaling server
        hostConnectionParameters = new ISignalingClient.HostConnectionParameters(hostName, String.valueOf(audioCallModel.getSrcOrgId()),
                audioCallModel.getCalleeEmailId(), Long.toString(audioCallModel.getSrcContainerId()),
                Long.toString(audioCallModel.getSrcOrgId()), audioCallModel.getParticipantId());
        // Opening is asynchronous; the call request is sent from onConnectionCreated once the
        // socket is up.
        signalingClient.createConnection(hostConnectionParameters);
        // Call Dialing
        audioCallModel.setCallState(AudioCallModel.State.CALL_DIALING);
        sendMessage(audioCallModel);
        // Create and audio manager that will take care of audio routing,
        // audio modes, audio device enumeration etc.
        audioManager = NetSfereAudioManager.create(getApplicationContext());
        NetsfereLog.d(TAG, "Starting the audio manager...", false);
        audioManager.start(this::onAudioManagerDevicesChanged);
        registerMediaSessionCallback();
        lockManager.updatePhoneState(LockManager.PhoneState.IN_CALL);
        startCallActivity(getGroupAudioCallActivityIntent());
        // Type 5 is the dialing notification; passing true adds the microphone service type on
        // Android 11 and later.
        setCallInProgressNotification(5, null, true);
        // From here on, deleting or finishing the call's conversation hangs up the call through
        // update().
        addObservers();
    }

    // handle Incoming call intent
    private void handleIncomingCall(Intent intent) {
        // Locks on the service like disconnect, so a push cannot be judged against a state that
        // disconnect is half way through resetting.
        synchronized (this) {
            boolean isInCall = false;
            // Without READ_PHONE_STATE the cellular call check is skipped and the device is
            // treated as not in a call.
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED ) {
                TelecomManager telecomManager =(TelecomManager) getSystemService(TELECOM_SERVICE);
                isInCall = telecomManager.isInCall();
            }
            // A new call starts only if nothing else is active: no audio call, live stream, video
            // call, phone call or SecureMeet.
            if (callState == CallState.STATE_IDLE && !AppDelegate.isNetSfereLiveActive &&
                    !AppDelegate.isVideoCallActive && !isInCall && !AppDelegate.isSecureMeetActive) {
                NetsfereLog.d(TAG, "Create Incoming call", false);
                handleIncomingCallInternal(intent);
            } else if (AppDelegate.isSecureMeetActive){
                AudioCallModel audioCallModel = new AudioCallModel(false);
                audioCallModel.setCallParameters(intent.getStringExtra("callParameters"));
                if (audioCallModel.getSrcContainerId() != AppDelegate.secureMeetActiveForConversation ||
                        audioCallModel.getCallerId() != AppDelegate.secureMeetActiveForOrganizerId ||
                        audioCallModel.getSrcOrgId() !=  AppDelegate.secureMeetActiveForOrgId) {
                    handleBusyCall(intent);
                }
            } else{
                handleBusyCall(intent);
            }
        }
    }

    private void handleBusyCall(Intent intent) {
        // A throwaway model used only to read the pushed parameters; the field this.audioCallModel
        // still holds the active call.
        AudioCallModel audioCallModel = new AudioCallModel(false);
        audioCallModel.setCallParameters(intent.getStringExtra("callParameters"));
        AppDelegate.lastMissedCallParams = intent.getStringExtra("callParameters");
        //Show Call Notification if not already in the same conversation.
        if(this.audioCallModel == null || !Objects.equals(audioCallModel.getContainerId(), this.audioCallModel.getContainerId())){
            showGroupMissedCallNotification(audioCallModel);
            NetsfereLog.d(TAG, "Call/live in progress, send busy message", false);
            // Spawn a new service to handle the busy message.
            String callParameters = intent.getStringExtra("callParameters");
            Intent intentToStartAudioBusyService = new Intent(this, AudioBusyCallHandlerService.class);
            intentToStartAudioBusyService.putExtra("callParameters", callParameters);
            SystemUtility.startForegroundService(this,intentToStartAudioBusyService);
            //save the call to the busy list
            BusyListModel busyListModel = BusyListModel.fromJsonString(callParameters);
            if(busyListModel != null){
                CallCache.INSTANCE.getBusyListModels().add(busyListModel);
            }
        }
    }

    //Handler for incoming call intent
    private void handleIncomingCallInternal(Intent intent) {
        NetsfereLog.d(TAG, "handleIncomingCall()", false);
        AppDelegate.isAudioCallActive = true;
        callState = CallState.STATE_INCOMING;
        // Incoming calls carry no launch point.
        launchPoint = "";
        callStatsModel = new CallStatsModel();
        // Save the incoming call parameters to the call model.
        audioCallModel = new AudioCallModel(false);
        audioCallModel.setMicrophoneEnabled(microphoneEnabled);
        audioCallModel.setCallState(AudioCallModel.State.CALL_INCOMING);
        logEvent("Received Incoming call push:" + intent.getStringExtra("callParameters"));
        // All call details come from the pushed parameters; if they do not parse, the call is
        // abandoned and the service returns to idle.
        boolean hasValidParam = audioCallModel.setCallParameters(intent.getStringExtra("callParameters"));
        audioCallModel.setCalleeId(intent.getLongExtra("calleeUserId", 0));
        if (hasValidParam) {
            BufferedInputStream trustStore = new BufferedInputStream(getResources().openRawResource(R.raw.star_netsfere_io));
            signalingClient = new AudioCallSignalingSocket(this, trustStore);
            // Connect to the signaling server
            hostConnectionParameters = new ISignalingClient.HostConnectionParameters(audioCallModel.getAudioCallServer()
                    ,String.valueOf(SharedPreferenceManager.getSharedInstance().getOrgId()),
                    SharedPreferenceManager.getSharedInstance().getEmailId(),
                    Long.toString(audioCallModel.getSrcContainerId()),
                    Long.toString(audioCallModel.getSrcOrgId()), 0);
            NetsfereLog.d(TAG, "Incoming call from callerId: " + audioCallModel.getCallerId() +
                    " Name: " + audioCallModel.getCallTitle(), false);
            signalingClient.createConnection(hostConnectionParameters);
            // The phone state stays PROCESSING until the call rings.
            lockManager.updatePhoneState(LockManager.PhoneState.PROCESSING);
            // Type 4 notification; false keeps it to the phone-call service type.
            setCallInProgressNotification(4, null, false);
            addObservers();
        } else {
            callState = CallState.STATE_IDLE;
            AppDelegate.isAudioCallActive = false;
            removeNetSfereHdVoiceNotification();
        }
    }

    /**
     * Reached from onCallerMediaFlowChange for ringed calls; ringing is only allowed after the
     * room is joined, so a late or repeated message is ignored.
     */
    private void handleIncomingRingReceived() {
        if (callState != CallState.STATE_CONNECTING) {
            NetsfereLog.d(TAG, "Incorrect state when call ring", false);
            return;
        }
        NetsfereLog.d(TAG, "handleIncomingRingReceived()", false);
        logEvent("Ring Message Received NetStreamId:" + audioCallModel.getCallId());
        callState = CallState.STATE_LOCAL_RINGING;
        audioCallModel.setCallState(AudioCallModel.State.CALL_LOCAL_RINGING);
        // The audio manager is started only now, so the ringer is not sounded for a push that
        // never reaches this point.
        audioManager = NetSfereAudioManager.create(getApplicationContext());
        NetsfereLog.d(TAG, "Starting the audio manager...", false);
        audioManager.start(this::onAudioManagerDevicesChanged);
        audioManager.startIncomingRinger();
        registerMediaSessionCallback();
        // More than two participants means a group call, so calleeId is cleared and the pushed
        // title is kept; with two, the caller's contact name replaces the title when the contact
        // is known.
        if(audioCallModel.getCallParticipantModels().size()>2){
            audioCallModel.setCalleeId(0);
        }else{
            ContactModel callerFromContacts = ContactsDataManager.getSharedInstance()
                    .getContactModel(audioCallModel.getCalleeId());
            if (callerFromContacts != null) {
                audioCallModel.setCallTitle(callerFromContacts.getDisplayName());
            }
        }
        sendMessage(audioCallModel);
        // While ringing, turning the screen off silences the ringer.
        registerPowerButtonReceiver();
        Intent intent = getGroupAudioCallActivityIntent();
        //Below Android 10, launch the call screen directly when the
        //device is locked or the screen is off.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (SystemUtility.isDeviceLockedOrScreenOff(this)) {
                startCallActivity(intent);
            }
        }
        // INTERACTIVE while ringing, since the user must be able to use the screen to answer.
        lockManager.updatePhoneState(LockManager.PhoneState.INTERACTIVE);
        // Type 1 uses id 1002 and carries the call screen intent so the notification can open it.
        setCallInProgressNotification(1, intent, false);
    }

    /**
     * Acts only while ringing, so repeated or late accept or decline intents are ignored.
     */
    private void handleAnswerCall(String answerCallType, boolean startActivity) {
        NetsfereLog.d(TAG, "handleAnswerCall() action = " + answerCallType, false);
        logEvent("Answer Call action = " + answerCallType);
        if (callState != CallState.STATE_LOCAL_RINGING) {
            return;
        }
        audioManager.stopIncomingRinger();
        unregisterPowerButtonReceiver();
        // A decline sends the answer and a hangup and marks the call as disconnecting; no timer is
        // started here, so teardown follows from a later callback such as onCallHangupResponse or
        // onChannelClose.
        if (answerCallType.equals("declined")) {
            // Send the declined answer to the caller and then hang up
            if (signalingClient != null) {
                signalingClient.sendAnswerCall("declined");
                signalingClient.sendHangUpMessage("declined",
                        null, CallCache.INSTANCE.getBusyListModels());
            }
            callState = CallState.STATE_DISCONNECTING;
            audioCallModel.setCallState(AudioCallModel.State.CALL_DISCONNECTING);
            sendMessage(audioCallModel);
        } else {
            // Accepting builds the peer connection now and marks the call connected at once with
            // its start time; onCallConnected later leaves that time alone because the state is
            // already CONNECTED.
            connectToRoomInternal();
            callState = CallState.STATE_CONNECTED;
            audioCallModel.setCallState(AudioCallModel.State.CALL_CONNECTED);
            audioCallModel.setCallStartTime(SystemClock.elapsedRealtime());
            sendMessage(audioCallModel);
            setCallInProgressNotification(3, null, true);
            // Launch Call Activity if requested
            if (startActivity && !AppDelegate.isAtEmergencyNotificationScreen) {
                startCallActivity(getGroupAudioCallActivityIntent());
            }
        }
    }

    /**
     * The method behind LOCAL_HANGUP, the conversation observer and the phone-call receiver;
     * intentForHangUp may be null.
     */
    private void handleHangupCall(Intent intentForHangUp) {
        switch (callState) {
            case STATE_DIALING:
            case STATE_RECONNECT:
                // Before the room is joined, or while the socket is down, the call is torn down
                // locally without a hangup message.
                stopTone();
                disconnect();
                break;
            case STATE_LOCAL_RINGING:
                // Falls through to the general hangup after stopping the ringer.
                audioManager.stopIncomingRinger();
            default:
                if (callState == CallState.STATE_IDLE) {
                    return;
                }
                stopReconnectTone();
                if (signalingClient != null){
                    String disconnectReason;
                    // The reason tells the server which side ended the call; a leaveCall extra
                    // replaces it with "leave".
                    if (audioCallModel.isInitiator()) {
                        disconnectReason = "callerHangup";
                    } else {
                        disconnectReason = "calleeHangup";
                    }
                    if(intentForHangUp != null && intentForHangUp.getBooleanExtra("leaveCall",false)){
                        disconnectReason = "leave";
                    }
                    NetsfereLog.d(TAG, "Hangup reason = " + disconnectReason, false);
                    logEvent("Hangup reason = " + disconnectReason);
                    signalingClient.sendHangUpMessage(disconnectReason, null,
                            CallCache.INSTANCE.getBusyListModels());
                }
                // The call waits in DISCONNECTING for the server's hangup response; the timer
                // calls disconnect after three seconds if none arrives.
                callState = CallState.STATE_DISCONNECTING;
                audioCallModel.setCallState(AudioCallModel.State.CALL_DISCONNECTING);
                sendMessage(audioCallModel);
                lockManager.updatePhoneState(LockManager.PhoneState.PROCESSING);
                startHangupResponseTimer();
        }
    }

    private void handleToggleSpeaker() {
        if (audioManager != null) {
            // The choice is driven by the model's speaker flag, and the flag is then read back
            // from the device actually selected rather than assuming the request took effect.
            if (!audioCallModel.isSpeakerEnabled()) {
                audioManager.selectAudioDevice(NetSfereAudioManager.AudioDevice.SPEAKER_PHONE);
            } else {
                audioManager.selectAudioDevice(NetSfereAudioManager.AudioDevice.EARPIECE);
            }
            boolean isSpeakerEnabled = audioManager.getSelectedAudioDevice() ==
                    NetSfereAudioManager.AudioDevice.SPEAKER_PHONE;
            audioCallModel.setSpeakerEnabled(isSpeakerEnabled);
            speakerEnabledByScreenShare = false;
        }
    }

    private void handleToggleMicrophone() {
        // Mute only changes while connected; in other states the intent is ignored.
        if (callState == CallState.STATE_CONNECTED) {
            toggleMicroPhoneStatus();
        }
    }

    private void handleSilenceRinger() {
        if (callState == CallState.STATE_LOCAL_RINGING) {
            NetsfereLog.d(TAG, "Ringer Silenced", false);
            // Also reached from the screen-off receiver and the media session volume provider,
            // which call it on the main thread rather than the executor.
            audioManager.silenceIncomingRinger();
        }
    }

    private void handleIsInCallQuery(Intent intent) {
        ResultReceiver resultReceiver = intent.getParcelableExtra("resultReceiver");
        if (resultReceiver != null) {
            Bundle bundle = new Bundle();
            // The reply is sent with code 101; extraStatus is true for any non-idle state. The
            // call model is not cleared on disconnect, so after a call ends this can still report
            // that call's conversation id while extraStatus is false.
            bundle.putBoolean("extraStatus", callState != CallState.STATE_IDLE);
            bundle.putLong("ConversationId", audioCallModel != null ? audioCallModel.getContainerId() : 0);
            resultReceiver.send(101, bundle);
        }
    }

    private void handleLaunchCallScreen() {
        if (callState == CallState.STATE_IDLE) {
            return;
        }
        startCallActivity(getGroupAudioCallActivityIntent());
    }

    private void handleMicPermissionsGranted() {
        if (peerConnectionClient != null) {
            // Only a previous audio record failure causes a rebuild, and the flag is cleared first
            // so one grant rebuilds once.
            if (isAudioInitFailed) {
                isAudioInitFailed = false;
                peerConnectionClient.recreateAudioTracks();
            }
        }
    }

    private void handleSelectParticipants(Intent intent) {
        // Reuses the incoming intent with all its extras and redirects it to the call screen
        // activity.
        intent.setClass(this, GroupCallActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void handleGroupCallUserAction(Intent intent) {
        // The arrays are passed on as received; if an extra is missing they are null.
        long[] callUserId = intent.getLongArrayExtra("callUserId");
        long[] participantIds = intent.getLongArrayExtra("participantsId");
        String callAction = intent.getStringExtra("callAction");
        if (signalingClient != null) {
            signalingClient.sendGroupCallAction(callUserId, participantIds, callAction);
        }
    }

    private void handleRemoveParticipant(Intent intent) {
        if(signalingClient != null){
            String emailId = intent.getStringExtra("emailId");
            signalingClient.sendRemoveParticipantRequest(emailId);
        }
    }

    /**
     * Screen sharing can start only on a connected call.
     */
    private void handleStartShare(Intent inputIntent) {
        if (callState != CallState.STATE_CONNECTED) {
            return;
        }
        Intent intent = new Intent(this, ScreenShareService.class);
        intent.setAction("START_SHARE");
        boolean isPresenter = inputIntent.getBooleanExtra("isScreenSharePresenter", false);
        intent.putExtra("screenShareIntent",
                (Intent) inputIntent.getParcelableExtra("screenShareIntent"));
        intent.putExtra("isInitiator", isPresenter);
        intent.putExtra("sharePresenterName", inputIntent.getStringExtra("sharePresenterName"));
        // The share service connects to the same host as the call socket and is given the call's
        // id, org, container and identity.
        intent.putExtra("screenShareHostURL", hostConnectionParameters.hostUrl);
        intent.putExtra("callId", audioCallModel.getCallId());
        intent.putExtra("orgId", audioCallModel.getSrcOrgId());
        intent.putExtra("containerId", audioCallModel.getSrcContainerId());
        intent.putExtra("emailId", audioCallModel.getCalleeEmailId());
        intent.putExtra("displayName", audioCallModel.getCalleeDisplayName());
        intent.putExtra("isSecureMeet", audioCallModel.isSecureMeetCall());
        SystemUtility.startForegroundService(this, intent);
    }

    private void handleStopShare() {
        // A stop request is sent only when the model says a share is running.
        if (audioCallModel.isScreenShareStarted()) {
            Intent intent = new Intent(AudioCallService.this, ScreenShareService.class);
            intent.setAction("STOP_SHARE");
            SystemUtility.startForegroundService(this, intent);
        }
    }

    private void handleScreenShareSpeaker(Intent intent) {
        if (audioManager != null) {
            boolean screenShareSpeaker = intent.getBooleanExtra("speakerOnOff", false);
            NetSfereAudioManager.AudioDevice selectedAudioDevice = audioManager.getSelectedAudioDevice();
            // Share on: the speaker is forced only when the earpiece is in use, so a headset or
            // other device is left alone. Share off: the switch is undone only if the share made
            // it.
            if (screenShareSpeaker) {
                if (selectedAudioDevice == NetSfereAudioManager.AudioDevice.EARPIECE) {
                    audioManager.selectAudioDevice(NetSfereAudioManager.AudioDevice.SPEAKER_PHONE);
                    speakerEnabledByScreenShare = true;
                    audioCallModel.setSpeakerEnabled(true);
                    // Published so the UI shows the speaker as on.
                    sendMessage(audioCallModel);
                }
            } else {
                if (speakerEnabledByScreenShare) {
                    audioManager.selectAudioDevice(NetSfereAudioManager.AudioDevice.NONE);
                    speakerEnabledByScreenShare = false;
                }
            }
        }
    }

    private void handleSelectedAudioPath(Intent intent) {
        if (audioManager != null) {
            NetSfereAudioManager.AudioDevice selectedAudioDevice =
                    (NetSfereAudioManager.AudioDevice) intent.getSerializableExtra("selectedAudioDevice");
            audioManager.selectAudioDevice(selectedAudioDevice);
        }
    }

    private void handleEntryAuthResponse(Intent intent) {
        // A missing admitted extra counts as admitting.
        boolean isAdmitRequest = intent.getBooleanExtra("admitted", true);
        String emailId = intent.getStringExtra("emailId");
        // Expects a pending request for this email; the request stores the client token that the
        // reply must carry.
        SecureMeetAuthorizationModel secureMeetAuthorizationModel = audioCallModel.getSecureMeetAuthorizationModel(emailId);
        String clientAuthToken = secureMeetAuthorizationModel.getClientAuthToken();
        if (signalingClient != null) {
            signalingClient.sendEntryAuthorizationResponseMessage(clientAuthToken,
                    isAdmitRequest, emailId);
        }
        audioCallModel.removeSecureMeetAuthorizationModel(emailId);
        try {
            // The token is JSON whose clientId keys the waiting participant entry; if it does not
            // parse, the request is removed but the participant stays listed.
            JSONObject jsonObject = new JSONObject(clientAuthToken);
            long clientId = jsonObject.getLong("clientId");
            audioCallModel.getCallParticipantModels().remove(clientId);
            EventBusHelper.INSTANCE.postNoLog(audioCallModel.getCallParticipantModels());
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }


    // Called when the selected audio device or the set of available devices changes.
    private void onAudioManagerDevicesChanged(final NetSfereAudioManager.AudioDevice device,
                                              final EnumSet availableDevices) {
        // Device changes before the call is connecting or connected are ignored.
        if (!AudioCallModel.isConnectingOrConnected(audioCallModel.getCallState())) {
            NetsfereLog.d(TAG, "Invalid Call State = " + audioCallModel.getCallState().name(), false);
            return;
        }
        NetsfereLog.d(TAG,"Selected Audio Device = " + device.toString(), false);
        audioCallModel.setSpeakerEnabled(device == NetSfereAudioManager.AudioDevice.SPEAKER_PHONE);
        // Posted sticky so a call screen that opens later still receives the current device list
        // and selection.
        EventBusHelper.INSTANCE.postSticky(availableDevices);
        EventBusHelper.INSTANCE.postSticky(device);
    }


    //Plays a call progress tone for the given state
    private void playTone(CallState callState, int durationMs) {
        if (toneGenerator == null) {
            toneGenerator = new ToneGenerator(AudioManager.STREAM_VOICE_CALL, 100);
        }
        int toneType;
        switch (callState) {
            case STATE_BUSY:
                toneType = ToneGenerator.TONE_CDMA_NETWORK_BUSY;
                break;
            case STATE_DISCONNECTING:
                toneType = ToneGenerator.TONE_SUP_CONGESTION;
                break;
            case STATE_DISCONNECTED:
                toneType = ToneGenerator.TONE_PROP_PROMPT;
                break;
            default:
                toneType = -1;
                break;
        }
        // Release is scheduled five seconds after any tone starts, whatever its duration, so a
        // tone started just before disconnect keeps playing after the call is torn down.
        if (toneType != -1 && toneGenerator.startTone(toneType, durationMs)) {
            handler.postDelayed(this::releaseToneGenerator, 5000);
        }
    }

    private void stopTone() {
        if (toneGenerator != null) {
            toneGenerator.stopTone();
            releaseToneGenerator();
        }
        // The reconnect loop is stopped along with any progress tone.
        stopReconnectTone();
    }

    private void releaseToneGenerator() {
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }

    private void toggleMicroPhoneStatus() {
        // The server is then told the new state; if there is no peer connection the flag is not
        // flipped, but the current state is still sent.
        toggleMicrophoneOnOff();
        if (signalingClient != null) {
            // Empty id arrays mean the action applies to this user.
            signalingClient.sendGroupCallAction(new long[0], new long[0],
                    microphoneEnabled ? "unmute" : "mute");
        }
    }

    private void toggleMicrophoneOnOff() {
        // Needs a live peer connection; without one the mute state does not change.
        if (peerConnectionClient != null) {
            microphoneEnabled = !microphoneEnabled;
            peerConnectionClient.setAudioEnabled(microphoneEnabled);
            audioCallModel.setMicrophoneEnabled(microphoneEnabled);
            // The new mute state is posted to the event bus.
            EventBusHelper.INSTANCE.post(audioCallModel.isMicrophoneEnabled());
        }
    }

    @Override
    public void onChannelError(final String description) {
        serviceExecutor.execute(() -> {
            callStatsModel.setSocketConnection("ERROR");
            sendStatsMessage(callStatsModel);
            String disconnectReason = "error";
            String errorMessage;
            // During reconnect the reconnect error text is the fallback; otherwise the general
            // error text is. A description equal to the call ended text gives the reason
            // "callEnded" instead of "error".
            if (callState == CallState.STATE_RECONNECT) {
                if (TextUtils.isEmpty(description)) {
                    errorMessage = getString(R.string.call_reconnectError_toastText);
                } else {
                    errorMessage = description;
                }
            } else {
                if (TextUtils.isEmpty(description)) {
                    errorMessage = getString(R.string.call_error_toastText);
                } else if (getString(R.string.groupCall_callEndedState_text).equalsIgnoreCase(description)) {
                    disconnectReason = "callEnded";
                    errorMessage = description;
                } else {
                    errorMessage = description;
                }
            }
            NetsfereLog.d(TAG, "Server connection error, desc = " + errorMessage, false);
            logEvent("Error Occurred: " + description + " NetStreamId:" + audioCallModel.getCallId());
            stopTone();
            // The error is published with the current state before disconnect publishes
            // CALL_DISCONNECTED, so the UI can show the message.
            audioCallModel.setErrorMsg(errorMessage);
            audioCallModel.setDisconnectReason(disconnectReason);
            sendMessage(audioCallModel);
            disconnect();
        });
    }

    @Override
    public void onChannelReconnect() {
        serviceExecutor.execute(() -> {
            callStatsModel.setSocketConnection("CLOSED");
            sendStatsMessage(callStatsModel);
            // A drop while connected enters RECONNECT and starts the retry timer; a drop during
            // reconnect calls startReconnectTimer again, which keeps the running timer. Any other
            // state treats the drop as an error close.
            switch (callState) {
                case STATE_RECONNECT:
                    startReconnectTimer();
                    NetsfereLog.d(TAG, "onChannelReconnect: already in reconnecting state", false);
                    logEvent("Socket dropped during reconnect");
                    break;
                case STATE_CONNECTED:
                    callState = CallState.STATE_RECONNECT;
                    startReconnectTimer();
                    NetsfereLog.d(TAG, "Server connection dropped", false);
                    logEvent("Socket connection dropped");
                    break;
                default:
                    // This queues another executor task, which disconnects unless the state is
                    // idle by then.
                    onChannelClose("error");
                    NetsfereLog.d(TAG, "Call State = " + callState, false);
                    break;
            }
        });
    }

    @Override
    public void onChannelReconnectResponse(String status, boolean muted) {
        serviceExecutor.execute(() -> {
            NetsfereLog.d(TAG, "Reconnect response = " + status, false);
            logEvent("Reconnect response = " + status);
            // After "reestablished" the timer is cancelled and the state returns to CONNECTING until
            // the server reports the status; any other response leaves the timer to retry or give
            // up. The mute state always follows the server's view.
            if (status.equals("reestablished") && callState == CallState.STATE_RECONNECT) {
                cancelReconnectTimer();
                callState = CallState.STATE_CONNECTING;
            }
            // Runs for every response, not only "reestablished".
            microphoneEnabled = !muted;
            audioCallModel.setMicrophoneEnabled(microphoneEnabled);
        });
    }

    @Override
    public void onReconnectStatusUpdate(String status, String statusMessage) {
        serviceExecutor.execute(() -> {
            NetsfereLog.d(TAG, "Reconnect Status update = " + status + " Msg = " + statusMessage, false);
            logEvent("Reconnect Status update = " + status + " Msg = " + statusMessage);
            // A reconnect update while still dialing cannot be matched to a call, so the call is
            // dropped.
            if (callState == CallState.STATE_DIALING) {
                NetsfereLog.d(TAG, "Reconnect: Invalid Call State:" + callState, false);
                logEvent("Reconnect: Invalid Call State:" + callState);
                disconnect();
                return;
            }
            // Other statuses only log.
            if (status.equals("reestablished")) {
                stopReconnectTone();
                cancelReconnectTimer();
                callState = CallState.STATE_CONNECTED;
                audioCallModel.setCallState(AudioCallModel.State.CALL_CONNECTED);
                sendMessage(audioCallModel);
                NetsfereLog.d(TAG, "onReconnectStatus: reconnect banner is removed", false);
                logEvent("onReconnectStatus: reconnect banner is removed");
            }
        });
    }

    @Override
    public void onCallReceived() {

    }

    /**
     * Called once the server has created or joined the room; the state moves to CONNECTING for
     * both directions.
     */
    @Override
    public void onConnectedToRoom(final SignalingParameters params, Map<Long, CallParticipantModel> callParticipantModelMap) {
        serviceExecutor.execute(() -> {
            NetsfereLog.d(TAG, "Connected to room", false);
            logEvent("Call Creation Succeed NetStreamId:" + params.netStreamId);
            callState = CallState.STATE_CONNECTING;
            signalingParameters = params;
            audioCallModel.setCallId(params.netStreamId);
            audioCallModel.setCallParticipantModels(callParticipantModelMap);
            audioCallModel.setInitiator(signalingParameters.initiator);
            // Only an outgoing call still in CALL_DIALING creates the offer now; an incoming one
            // waits for the user to answer.
            if(audioCallModel.getCallState() == AudioCallModel.State.CALL_DIALING) {
                connectToRoomInternal();
            }
        });
    }

    @Override
    public void onRemoteDescription(final SessionDescription sdp) {
        serviceExecutor.execute(() -> {
            // Remote SDP that arrives before the peer connection exists is dropped, not held for
            // later.
            if (peerConnectionClient == null) {
                NetsfereLog.e(TAG, "Received remote SDP for non-initialized peer connection.", false);
                return;
            }
            NetsfereLog.d(TAG, "Received remote description " + sdp.type, false);
            peerConnectionClient.setRemoteDescription(sdp);
        });
    }

    @Override
    public void onRemoteIceCandidate(final IceCandidate candidate) {
        serviceExecutor.execute(() -> {
            if (peerConnectionClient == null) {
                NetsfereLog.e(TAG, "Received ICE candidate for a non-initialized peer connection.", false);
                return;
            }
            peerConnectionClient.addRemoteIceCandidate(candidate);
        });
    }

    @Override
    public void onMediaFlowChange() {
        // Only logs; call state is not changed here.
        serviceExecutor.execute(() -> {
            logEvent("Media Flow message received NetStreamId:" + audioCallModel.getCallId());
            NetsfereLog.i(TAG, "Media Flow Change received", false);
        });
    }

    @Override
    public void onCallerMediaFlowChange() {
        serviceExecutor.execute(() -> {
            logEvent("Caller Media Flow message received NetStreamId:" + audioCallModel.getCallId());
            // Only ringed calls ring; joining calls and calls past CONNECTING skip this.
            if ((audioCallModel.getGroupCallMode() == AudioCallModel.GroupCallMode.RINGED) && callState == CallState.STATE_CONNECTING) {
                NetsfereLog.d(TAG, "Caller media flow change", false);
                handleIncomingRingReceived();
            }
        });
    }

    @Override
    public void onCallConnected(final boolean isScreenShareInProgress) {
        serviceExecutor.execute(() -> {
            // The other side connected while still ringing here, so the ringer is stopped.
            if (callState == CallState.STATE_LOCAL_RINGING) {
                audioManager.stopIncomingRinger();
            }
            NetsfereLog.d(TAG, "Call Connected", false);
            logEvent("Connected Message Received NetStreamId:" + audioCallModel.getCallId());
            // Start time and notification are set only on the first transition, so a second
            // connected message does not reset the call timer.
            if (callState != CallState.STATE_CONNECTED) {
                callState = CallState.STATE_CONNECTED;
                audioCallModel.setCallState(AudioCallModel.State.CALL_CONNECTED);
                audioCallModel.setCallStartTime(SystemClock.elapsedRealtime());
                setCallInProgressNotification(3, null, true);
            }
            audioCallModel.setScreenShareStarted(isScreenShareInProgress);
            // A share already running when the call connects is someone else's.
            audioCallModel.setScreenSharePresenter(false);
            setPhoneState(isScreenShareInProgress);
            sendMessage(audioCallModel);
            if (peerConnectionClient != null) {
                // Stats every 1000 ms start now; they feed the bandwidth check used during
                // reconnect.
                peerConnectionClient.enableStatsEvents(true, 1000);
            }
        });
    }

    /**
     * Merges a change set into the model's participant map by each entry's operation, then posts
     * the whole map.
     */
    @Override
    public void onParticipantChange(Map<Long, CallParticipantModel> participantModelMap) {
        serviceExecutor.execute(() -> {
            Map<Long, CallParticipantModel> callParticipantModelMap = audioCallModel.getCallParticipantModels();
            Set<Long> participantModelIdSet = participantModelMap.keySet();
            for (long id : participantModelIdSet) {
                CallParticipantModel webSockCallParticipantModel = participantModelMap.get(id);
                switch (webSockCallParticipantModel.getOperation()) {
                    case REMOVE:
                        callParticipantModelMap.remove(id);
                        break;
                    case ADD:
                        callParticipantModelMap.put(id, webSockCallParticipantModel);
                        break;
                    // For another participant, a change in on-call status produces a one-off ADD
                    // or REMOVE event. Example: old on call and new not on call posts the new
                    // model marked REMOVE.
                    case REPLACE:
                        if (callParticipantModelMap.containsKey(id)) {
                            if (webSockCallParticipantModel.isYou()) {
                                // For this user, the server's mute flag is applied locally.
                                onParticipantMuted(webSockCallParticipantModel.isMuted());
                            } else {
                                CallParticipantModel eventCallParticipantModel = callParticipantModelMap.get(id);
                                if (eventCallParticipantModel.isOnCall()) {
                                    if (!webSockCallParticipantModel.isOnCall()) {
                                        webSockCallParticipantModel.setOperation(CallParticipantModel.Operation.REMOVE);
                                        EventBusHelper.INSTANCE.post(webSockCallParticipantModel);
                                    }
                                } else {
                                    if (webSockCallParticipantModel.isOnCall()) {
                                        webSockCallParticipantModel.setOperation(CallParticipantModel.Operation.ADD);
                                        EventBusHelper.INSTANCE.post(webSockCallParticipantModel);
                                    }
                                }
                            }
                            // Keep avatarDataUri unchanged
                            if (audioCallModel.isSecureMeetCall()) {
                                // For SecureMeet the previous avatar is copied into the new model,
                                // since the replacement does not carry it.
                                webSockCallParticipantModel.setAvatarDataUri(callParticipantModelMap.get(id).getAvatarDataUri());
                            }
                        }
                        // A REPLACE for an id not yet in the map still adds it.
                        callParticipantModelMap.put(id, webSockCallParticipantModel);
                        break;
                }
            }
            EventBusHelper.INSTANCE.log("post changes", participantModelMap);
            EventBusHelper.INSTANCE.postNoLog(audioCallModel.getCallParticipantModels());
        });
    }

    @Override
    public void onParticipantMuted(boolean muted) {
        serviceExecutor.execute(() -> {

            // Toggles only when the local state disagrees. Example: microphoneEnabled true and
            // muted true turns the microphone off; microphoneEnabled false and muted true does
            // nothing.
            if (microphoneEnabled == muted) {
                toggleMicrophoneOnOff();
            }
        });
    }

    @Override
    public void onParticipantRemoved(String name) {
        // Dialogs must be shown on the main thread, so the executor hands the message to the main
        // handler.
        serviceExecutor.execute(() -> handler.post(() ->
                DialogUtility.showInfoMessage(getApplicationContext(), name)));
    }

    @Override
    public void onLocalDescription(final SessionDescription sdp) {
        serviceExecutor.execute(() -> {
            if (signalingClient != null) {
                // The offer marks whether the call rings the other side, matching the RINGED mode.
                signalingClient.sendOfferSdp(sdp, audioCallModel.getGroupCallMode() == AudioCallModel.GroupCallMode.RINGED);
            }
        });
    }

    @Override
    public void onIceCandidate(final IceCandidate candidate) {
        serviceExecutor.execute(() -> {
            if (signalingClient != null) {
                signalingClient.sendLocalIceCandidate(candidate);
            }
        });
    }

    @Override
    public void onIceCandidatesRemoved(final IceCandidate[] candidates) {
        serviceExecutor.execute(() -> {
            if (signalingClient != null) {
                signalingClient.sendLocalIceCandidateRemovals(candidates);
            }
        });
    }

    @Override
    public void onIceConnected() {
        serviceExecutor.execute(() -> {
            NetsfereLog.e(TAG, "ICE connected", false);
            logEvent("ICE Connected NetStream Id:" + audioCallModel.getCallId());
            iceConnected = true;
        });
    }

    @Override
    public void onIceDisconnected() {
        serviceExecutor.execute(() -> {
            NetsfereLog.e(TAG, "ICE disconnected", false);
            logEvent("ICE Disconnected NetStream Id:" + audioCallModel.getCallId());
            iceConnected = false;
        });
    }

    @Override
    public void onPeerConnectionClosed() {
        serviceExecutor.execute(() -> NetsfereLog.e(TAG, "PeerConnection Closed", false));
    }

    @Override
    public void onPeerConnectionError(String description) {
        serviceExecutor.execute(() -> {
            NetsfereLog.e(TAG, "PeerConnection Error, description = " + description, false);
            logEvent("PeerConnection failed with description = " + description);
            if (callState == CallState.STATE_CONNECTING) {
                String disconnectReason;
                // The reason names the local side by whether this client created the call.
                if (signalingParameters.initiator) {
                    disconnectReason = "callerMediaFailed";
                } else {
                    disconnectReason = "calleeMediaFailed";
                }
                signalingClient.sendHangUpMessage(disconnectReason, description, CallCache.INSTANCE.getBusyListModels());
                // A microphone start failure ends the call at once with "failedInitMicrophone";
                // other media failures wait up to three seconds for the hangup response.
                if(description.contains("AudioRecord.startRecording failed")) {
                    audioCallModel.setDisconnectReason("failedInitMicrophone");
                    audioCallModel.setErrorMsg(description);
                    disconnect();
                } else {
                    startHangupResponseTimer();
                }
            } else {
                // Media failures outside the connecting phase end the call immediately without a
                // hangup message.
                disconnect();
            }
        });
    }

    @Override
    public void onPeerConnectionStatsReady(RTCStatsReport report) {
        serviceExecutor.execute(() -> {
            try {
                long bytesReceived = AudioCallUtility.getReceivedBytes(report);
                long bytesSent = AudioCallUtility.getSentBytes(report);
                // Kilobits per second from the change since the last report: 8 times the byte
                // delta divided by elapsed milliseconds, in integer math. Example: 25,000 more
                // bytes over 1000 ms gives 8*25000/1000 = 200 Kbps. On the first report the time
                // base is 0, so the result is about 0.
                long bandwidth = 8 * (bytesReceived - lastBytesReceived)
                        / (System.currentTimeMillis() - lastBytesReceivedTime) * 1000 / 1000;
                NetsfereLog.d(TAG, "bytesReceived = " + bytesReceived, false);
                NetsfereLog.d(TAG, "bytesSent = " + bytesSent, false);
                NetsfereLog.d(TAG, "bandwidth = " + String.format(Locale.ENGLISH, "%d Kbps", bandwidth), false);
                callStatsModel.setBandwidth(bandwidth);
                sendStatsMessage(callStatsModel);
                // Low traffic or lost ICE shows the reconnecting state and tone once per
                // reconnect; the model check stops it repeating each second.
                if (bandwidth <= 5 || !iceConnected) {
                    if(callState == CallState.STATE_RECONNECT && audioCallModel.getCallState() != AudioCallModel.State.CALL_RECONNECTING) {
                        playReconnectTone();
                        audioCallModel.setReconnectStatusMsg("");
                        audioCallModel.setCallState(AudioCallModel.State.CALL_RECONNECTING);
                        sendMessage(audioCallModel);
                    }
                }
                // Updated only after a successful pass; a zero time gap throws
                // ArithmeticException, which is swallowed and leaves both values as they were.
                lastBytesReceived = bytesReceived;
                lastBytesReceivedTime = System.currentTimeMillis();
            } catch (ArithmeticException | ArrayIndexOutOfBoundsException exception) {
            }
        });
    }

    @Override
    public void onAudioRecordError(String description) {
        serviceExecutor.execute(() -> {
            NetsfereLog.e(TAG, "Audio Record Error, error message = " + description, false);
            logEvent("Audio Record Error, error message = " + description);
            // Only recorded here; the tracks are rebuilt when MIC_PERMISSIONS_GRANTED arrives.
            isAudioInitFailed = true;
        });
    }

    @Override
    public void onIceConnectionStateChange(PeerConnection.IceConnectionState newState) {
        serviceExecutor.execute(() -> {
            callStatsModel.setIceConnectionState(newState.name());
            sendStatsMessage(callStatsModel);
        });
    }

    @Override
    public void onCallHangup(final String disconnectMessage) {
        serviceExecutor.execute(() -> {
            NetsfereLog.d(TAG, "Call hangup reason: " + disconnectMessage, false);
            logEvent("Hangup Received " + disconnectMessage);
            if(callState == CallState.STATE_LOCAL_RINGING) {
                audioManager.stopIncomingRinger();
            }
            // Each reason picks a tone and a state; "ringTimerExpired" only shows a missed-call
            // notification and leaves the state as it is before disconnect.
            switch (disconnectMessage) {
                case "declined":
                    playTone(CallState.STATE_DISCONNECTING, 3000);
                    callState = CallState.STATE_DISCONNECTING;
                    audioCallModel.setCallState(AudioCallModel.State.CALL_DISCONNECTING);
                    break;
                case "busy":
                    // A five second busy tone, which keeps playing after disconnect because the
                    // generator is released on its own timer.
                    playTone(CallState.STATE_BUSY, 5000);
                    callState = CallState.STATE_BUSY;
                    audioCallModel.setCallState(AudioCallModel.State.CALL_BUSY);
                    break;
                case "calleeWSReconnectTimeout":
                case "callerWSReconnectTimeout":
                case "calleeMediaflowReestablishTimeout":
                case "callerMediaflowReestablishTimeout":
                case "callerMediaFailed":
                case "calleeMediaFailed":
                    stopReconnectTone();
                    playTone(CallState.STATE_DISCONNECTED, 1000);
                    callState = CallState.STATE_DISCONNECTING;
                    audioCallModel.setCallState(AudioCallModel.State.CALL_DISCONNECTING);
                    break;
                case "ringTimerExpired":
                    showGroupMissedCallNotification(audioCallModel);
                    break;
                default:
                    playTone(CallState.STATE_DISCONNECTED, 1000);
                    callState = CallState.STATE_DISCONNECTING;
                    audioCallModel.setCallState(AudioCallModel.State.CALL_DISCONNECTING);
                    break;
            }
            // The server's reason is published so the UI can show why the call ended.
            audioCallModel.setDisconnectReason(disconnectMessage);
            sendMessage(audioCallModel);
            // The hangup is acknowledged, with any busy calls collected, before the socket is
            // closed by disconnect.
            signalingClient.sendHangupResponse(CallCache.INSTANCE.getBusyListModels());
            LocalBroadcastUtility.INSTANCE.sendBroadcast(this, "callEndedEvent");
            lockManager.updatePhoneState(LockManager.PhoneState.PROCESSING);
            disconnect();
        });
    }

    @Override
    public void onCallHangupResponse(String response) {
        serviceExecutor.execute(() -> {
            NetsfereLog.d(TAG,"onCallHangupResponse: "+response, false);
            logEvent("Hangup Response Received (" + response + ")");
            // Ends a hangup begun here; disconnect also cancels the three second fallback timer.
            disconnect();
        });
    }

    @Override
    public void onNetworkStatusReceived(String networkStatusMessage) {
        serviceExecutor.execute(() -> {
            NetsfereLog.d(TAG,"Network Status Received: "+networkStatusMessage, false);
            logEvent("Network Status Received: " + networkStatusMessage);
            // Sent as a global broadcast with action NETWORK_STATUS rather than on the event bus.
            Intent broadcastIntent = new Intent("NETWORK_STATUS");
            broadcastIntent.putExtra("networkStatusMessage", networkStatusMessage);
            sendBroadcast(broadcastIntent);
        });
    }

    @Override
    public void onPingReceived(boolean isReceived) {
        serviceExecutor.execute(() -> {
            callStatsModel.setPingReceived(isReceived);
            sendStatsMessage(callStatsModel);
            if(!isReceived){
                logEvent("Ping missed");
            }
        });
    }

    @Override
    public void onChannelClose(String reason) {
        serviceExecutor.execute(() -> {
            NetsfereLog.d(TAG, "Server connection Closed, reason = " + reason, false);
            logEvent("WebSocket Disconnected NetStreamId: " + audioCallModel.getCallId());
            callStatsModel.setSocketConnection("CLOSED");
            sendStatsMessage(callStatsModel);
            switch (callState) {
                // During reconnect a closed socket is expected; the reconnect timer handles it.
                case STATE_RECONNECT:
                    break;
                case STATE_LOCAL_RINGING:
                    // Falls through to disconnect after stopping the ringer.
                    audioManager.stopIncomingRinger();
                default:
                    if (callState != CallState.STATE_IDLE) {
                        disconnect();
                    }
                    break;
            }
        });
    }

    @Override
    public void onCancelEntryAuthorizationRequestReceived(String clientAuthToken, String emailId, String displayName,
                                                          String netStreamId, String orgName) {
        serviceExecutor.execute(() -> {
            // Unknown emails mean the request was already handled, so nothing more is done.
            SecureMeetAuthorizationModel secureMeetAuthorizationModel = audioCallModel.removeSecureMeetAuthorizationModel(emailId);
            if (secureMeetAuthorizationModel == null) {
                return;
            }
            try {
                // The stored token's clientId is the key under which the waiting participant was
                // added.
                JSONObject jsonObject = new JSONObject(secureMeetAuthorizationModel.getClientAuthToken());
                long clientId = jsonObject.getLong("clientId");
                audioCallModel.getCallParticipantModels().remove(clientId);
                EventBusHelper.INSTANCE.postNoLog(audioCallModel.getCallParticipantModels());
                if (signalingClient != null) {
                    signalingClient.sendCancelEntryAuthorizationResponseMessage(netStreamId);
                }
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        });
    }

    @Override
    public void onEntryAuthorizationRequestReceived(String clientAuthToken, String emailId,
                                                    String displayName, String netStreamId, String orgName) {
        serviceExecutor.execute(() -> {
            // The request is stored by email, then shown as a WAITING participant keyed by the
            // clientId from the token; if the token does not parse, the request is stored but no
            // participant is shown.
            audioCallModel.addToSecureMeetAuthorizationModelMap(new SecureMeetAuthorizationModel(clientAuthToken,
                    emailId, displayName, netStreamId, orgName));
            try {
                CallParticipantModel callParticipantModel = new CallParticipantModel();
                callParticipantModel.setParticipantState(CallParticipantModel.ParticipantState.WAITING);
                // The org name from the request is stored on the waiting participant.
                callParticipantModel.setOrgName(orgName);
                callParticipantModel.setDisplayName(displayName);
                callParticipantModel.setEmailId(emailId);
                JSONObject jsonObject = new JSONObject(clientAuthToken);
                long clientId = jsonObject.getLong("clientId");
                audioCallModel.getCallParticipantModels().put(clientId, callParticipantModel);
                playEntryAuthTone();
                EventBusHelper.INSTANCE.postNoLog(audioCallModel.getCallParticipantModels());
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        });
    }

    @Override
    public void onAvatarDataReceived(final long participantId, final String netStreamId, final String emailId, final String avatarDataUri) {
        serviceExecutor.execute(() -> {
            // Only an already listed participant takes the avatar; nothing is posted, so the UI
            // sees it with the next participant update.
            CallParticipantModel callParticipantModel = audioCallModel.getCallParticipantModels().get(participantId);
            if(callParticipantModel != null) {
                callParticipantModel.setAvatarDataUri(avatarDataUri);
            }
        });
    }

    @Override
    public void onGroupCallActionError(String errorMessage) {
        serviceExecutor.execute(() -> {
            audioCallModel.setGroupCallActionErrorMsg(errorMessage);
            sendMessage(audioCallModel);
        });
    }

    @Override
    public void onScreenShare(final boolean isSharing, boolean isSharePresenter) {
        serviceExecutor.execute(() -> {
            setPhoneState(isSharing);
            audioCallModel.setScreenShareStarted(isSharing);
            audioCallModel.setScreenSharePresenter(isSharePresenter);
            sendMessage(audioCallModel);
        });
    }

    /**
     * Runs on the main thread and reads callState directly. An OFFHOOK phone state while ringing
     * declines; in any other non-idle state it hangs up, both routed back through onStartCommand
     * so the work runs on the executor.
     */
    private class IncomingPSTNCallReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (callState == CallState.STATE_IDLE) {
                return;
            }
            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            NetsfereLog.d(TAG,"Telephony State: " + state, false);
            logEvent("Telephony State: " + state);
            if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                String intentAction = callState == CallState.STATE_LOCAL_RINGING ?
                        "DENY_CALL" : "LOCAL_HANGUP";
                Intent intentToStartAudioCallService = new Intent(context, AudioCallService.class);
                intentToStartAudioCallService.setAction(intentAction);
                SystemUtility.startForegroundService(context, intentToStartAudioCallService);
            }
        }
    }

    /**
     * Runs on the main thread; turning the screen off only silences an incoming ringer.
     */
    private class PowerButtonReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Handle Power button pressed action
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                if (callState == CallState.STATE_LOCAL_RINGING) {
                    handleSilenceRinger();
                }
            }
        }
    }

    /**
     * Used only as the component name for the media session's button intent.
     */
    private abstract class MediaButtonReceiver extends BroadcastReceiver {

    }

    private void registerIncomingPSTNCallReceiver() {
        // Registered once in onCreate and removed in onDestroy.
        if (incomingPSTNCallReceiver == null) {
            incomingPSTNCallReceiver = new IncomingPSTNCallReceiver();
            SystemUtility.registerReceiverExported(this, incomingPSTNCallReceiver,
                    new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        }
    }

    private void unregisterIncomingPSTNCallReceiver() {
        if (incomingPSTNCallReceiver != null) {
            unregisterReceiver(incomingPSTNCallReceiver);
            incomingPSTNCallReceiver = null;
        }
    }

    private void registerPowerButtonReceiver() {
        // Registered while ringing; removed on answer or decline and in onDestroy.
        if (powerButtonReceiver == null) {
            powerButtonReceiver = new PowerButtonReceiver();
            SystemUtility.registerReceiverExported(this, powerButtonReceiver,
                    new IntentFilter(Intent.ACTION_SCREEN_OFF));
        }
    }

    private void unregisterPowerButtonReceiver() {
        if (powerButtonReceiver != null) {
            unregisterReceiver(powerButtonReceiver);
            powerButtonReceiver = null;
        }
    }

    /**
     * Built on the main thread through the handler; repeated calls keep the existing session.
     */
    private void registerMediaSessionCallback() {
        handler.post(() -> {
            if (mediaSession == null) {
                ComponentName eventReceiver = new ComponentName(this, MediaButtonReceiver.class);
                Intent mediaIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
                mediaIntent.setComponent(eventReceiver);
                PendingIntent mediaPendingIntent = PendingIntent.getBroadcast(
                        this, 0, mediaIntent, PendingIntent.FLAG_IMMUTABLE);
                mediaSession = new MediaSessionCompat(this,
                        TAG, eventReceiver, mediaPendingIntent);
                mediaSession.setCallback(new MediaSessionCompat.Callback() {
                    @Override
                    public boolean onMediaButtonEvent(Intent mediaEvent) {
                        handleMediaButtonEvent(mediaEvent);
                        return true;
                    }
                });
                mediaSession.setFlags(
                        MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS |
                                MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
                // Marked as playing so that this session is a candidate for headset button events.
                mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
                        .setState(PlaybackStateCompat.STATE_PLAYING, 0, 0)
                        .build());
                // Remote volume with maximum and current both 100; volume key presses reach
                // onAdjustVolume while this session handles them, so any press silences the
                // ringer.
                VolumeProviderCompat myVolumeProvider = new VolumeProviderCompat(VolumeProviderCompat.VOLUME_CONTROL_ABSOLUTE, 100, 100) {
                    @Override
                    public void onAdjustVolume(int direction) {
                        handleSilenceRinger();
                        super.onAdjustVolume(direction);
                    }
                };
                mediaSession.setPlaybackToRemote(myVolumeProvider);
                mediaSession.setActive(true);
            }
        });
    }

    private void handleMediaButtonEvent(Intent mediaEvent) {
        serviceExecutor.execute(() -> {
            if (Intent.ACTION_MEDIA_BUTTON.equals(mediaEvent.getAction())) {
                KeyEvent keyEvent = mediaEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                // Only the headset hook key-down counts: while ringing it declines, while
                // connected it toggles mute, and in other states it does nothing.
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_HEADSETHOOK
                        && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (callState == CallState.STATE_LOCAL_RINGING) {
                        handleAnswerCall("declined", false);
                    } else if (callState == CallState.STATE_CONNECTED) {
                        toggleMicroPhoneStatus();
                    }
                }
            }
        });
    }

    private void unregisterMediaSessionCallback() {
        // Posted to the same handler as registration, so it runs after any registration still
        // pending.
        handler.post(() -> {
            if (mediaSession != null) {
                mediaSession.setCallback(null);
                mediaSession.release();
                mediaSession = null;
            }
        });
    }

    private static class ProximityLockRelease implements
            Thread.UncaughtExceptionHandler {
        // Field containing the lock manager.
        private final LockManager lockManager;

        private ProximityLockRelease(LockManager lockManager) {
            this.lockManager = lockManager;
        }

        @Override
        public void uncaughtException(Thread unusedThread, Throwable unusedException) {
            NetsfereLog.d(TAG,"Uncaught exception - releasing proximity lock", false);
            // On any uncaught exception the phone state is set to IDLE.
            lockManager.updatePhoneState(LockManager.PhoneState.IDLE);
        }
    }

    /**
     * Hooks up the UncaughtException to release proximity lock.
     */
    private void registerUncaughtExceptionHandler() {
        uncaughtExceptionHandlerManager = new UncaughtExceptionHandlerManager();
        uncaughtExceptionHandlerManager.registerHandler(new ProximityLockRelease(lockManager));
    }

    private void unregisterUncaughtExceptionHandler() {
        if(uncaughtExceptionHandlerManager != null) {
            uncaughtExceptionHandlerManager.unregister();
            uncaughtExceptionHandlerManager = null;
        }
    }
    // Reconnect Signalling Socket
    private void startReconnectTimer() {
        // At most one timer runs; a second drop during reconnect reuses it.
        if (reconnectTimer == null) {
            reconnectTimer = new Timer();
            // First try after 100 ms, then every 5000 ms. Tries run at 100, 5100, 10100, 15100,
            // 20100 and 25100 ms; the tick at 30100 ms disconnects, and disconnect cancels the
            // timer. A tick without network still counts as a try.
            reconnectTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    serviceExecutor.execute(() -> {
                        //do periodic retry for socket connection for 30 sec
                        if (reconnectAttempt < 6) {
                            if (signalingClient != null && SystemUtility.isNetworkConnected()) {
                                signalingClient.createConnection(hostConnectionParameters);
                            }
                            reconnectAttempt++;
                        } else {
                            disconnect();
                        }
                    });
                }
            }, 100, 5000);
        }
    }

    private void cancelReconnectTimer() {
        if (reconnectTimer != null) {
            // Stopping the timer also stops the reconnect tone and resets the try count.
            stopReconnectTone();
            reconnectTimer.cancel();
            reconnectTimer = null;
            reconnectAttempt = 0;
        }
    }

    private void playReconnectTone() {
        if (reconnectTonePlayer == null) {
            // Start the reconnect tone.
            reconnectTonePlayer = MediaPlayer.create(this, R.raw.reconnect_tone);
            // create can return null, in which case no tone plays and the error is logged.
            if (reconnectTonePlayer != null) {
                reconnectTonePlayer.start();
                reconnectTonePlayer.setLooping(true);
            } else {
                NetsfereLog.e(TAG, "MediaPlayer creation failed", false);
            }
        }
    }

    private void stopReconnectTone() {
        if (reconnectTonePlayer != null) {
            if (reconnectTonePlayer.isPlaying()) {
                reconnectTonePlayer.stop();
            }
            reconnectTonePlayer.release();
            reconnectTonePlayer = null;
        }
    }

    private void startHangupResponseTimer() {
        // Each call creates a new timer; the field refers to the newest one.
        hangupResponseTimer = new Timer();
        hangupResponseTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                serviceExecutor.execute(() -> disconnect());
            }
        }, 3000);
    }

    private void playEntryAuthTone() {
        // Example: requests two seconds apart give one tone; one eight seconds later plays again.
        // The player is reused between requests.
        if (entryAuthToneAllowed) {
            entryAuthToneAllowed = false;
            if (entryAuthTonePlayer == null) {
                entryAuthTonePlayer = MediaPlayer.create(this, R.raw.secure_meet_auth_tone);
            }
            entryAuthTonePlayer.start();
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the timer's own thread, not the executor.
                    entryAuthToneAllowed = true;
                }
            }, 5000);
        }
    }

    private void logEvent(String label) {
        if (SharedPreferenceManager.getSharedInstance().isLoggingEnabled()) {
            // Appends the current call state so each logged event shows the phase it happened in.
            label = label + " CallState = " + callState.name();
            eventLogger.log(label);
        }
    }

    private void setCallInProgressNotification(int callNotificationType, Intent callIntent,
                                               boolean requestSystemUiVisibility) {
        // Type values come from the call sites: 1 ringing, 3 connected, 4 after an incoming push,
        // 5 dialing. Needs audioCallModel for the title.
        int notificationId = (callNotificationType == 1) ?
                1002 : CALL_NOTIFICATION_ID;
        callNotification  = CallNotificationBuilder.getCallInProgressNotification(this, 100,
                callNotificationType, audioCallModel.getCallTitle(), null, callIntent);
        // On Android 11 and later a service type is given; the microphone type is added only when
        // requested, which the connected and dialing calls do.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (requestSystemUiVisibility) {
                startForeground(notificationId, callNotification, ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL | ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE);
            } else {
                startForeground(notificationId, callNotification, ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL);
            }
        } else {
            startForeground(notificationId, callNotification);
        }
    }

    private void setIdleCallNotification(){
        // Type 7 with an empty title and no intent, on the call notification id.
        callNotification  = CallNotificationBuilder.getCallInProgressNotification(this, 100,
                7, "", null, null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            startForeground(CALL_NOTIFICATION_ID, callNotification, ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL);
        } else {
            startForeground(CALL_NOTIFICATION_ID, callNotification);
        }
    }

    private void removeNetSfereHdVoiceNotification() {
        //Remove call notification from android status bar
        if (callNotification != null) {
            // Removes the notification as it leaves the foreground; the null check avoids doing
            // this twice.
            stopForeground(STOP_FOREGROUND_REMOVE);
            callNotification = null;
        }

    }

    private void setPhoneState(boolean isScreenShareInProgress) {
        // Screen share in progress uses the video phone state; otherwise the call state.
        LockManager.PhoneState phoneState = isScreenShareInProgress ? LockManager.PhoneState.IN_VIDEO :
                LockManager.PhoneState.IN_CALL;
        lockManager.updatePhoneState(phoneState);
    }

    private void startCallActivity(Intent intent) {
        // Starting an activity from a service context requires a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    // Build the intent that starts the call screen UI.
    private Intent getGroupAudioCallActivityIntent() {
        Intent intent = new Intent(this, GroupCallActivity.class);
        // Carries the conversation and callee so the call screen can show the current call;
        // JOINING mode is passed as a flag.
        intent.putExtra("conversationId", audioCallModel.getContainerId());
        intent.putExtra("srcOrgId", audioCallModel.getSrcOrgId());
        intent.putExtra("srcContainerId", audioCallModel.getSrcContainerId());
        intent.putExtra("calleeUserId", audioCallModel.getCalleeId());
        boolean isJoiningCall = audioCallModel.getGroupCallMode() == AudioCallModel.GroupCallMode.JOINING;
        intent.putExtra("isJoiningCall",isJoiningCall);
        return intent;
    }

    // Send call state & stats messages to subscribers through sticky eventbus
    private void sendMessage(final AudioCallModel audioCallModel) {
        EventBusHelper.INSTANCE.postSticky(audioCallModel);
        // The stats model always gets the latest call state name, so stats subscribers see state
        // changes without a separate post.
        callStatsModel.setCallState(audioCallModel.getCallState().name());
        sendStatsMessage(callStatsModel);
    }

    private void sendStatsMessage(final CallStatsModel statsModel) {
        EventBusHelper.INSTANCE.postSticky(statsModel);
    }

    private void showGroupMissedCallNotification(AudioCallModel model) {
        NotificationUtility.showGroupCallNotification(this, model.getContainerId());
    }

    @Override
    public void update(Observable observable, Object data) {
        // Acts only during a non-SecureMeet call, and only when the first id in the update is this
        // call's conversation.
        serviceExecutor.execute(() -> {
            if(callState != CallState.STATE_IDLE && !audioCallModel.isSecureMeetCall()) {
                if (observable instanceof ConversationsUpdated) {
                    NotificationModel responseModel = (NotificationModel) data;
                    ArrayList<Long> responseData = (ArrayList<Long>) responseModel.responseModel.responseData;
                    if (audioCallModel.getContainerId() == responseData.get(0)) {
                        ConversationModel conversationModel = ConversationDataManager.getSharedInstance().getConversationModel(audioCallModel.getContainerId());
                        // A finished meeting hangs up with the normal reason.
                        if (conversationModel != null && conversationModel.isMeeting && conversationModel.meetingModel.status == MeetingModel.MeetingStatus.DONE) {
                            if (audioCallModel.getContainerId() == conversationModel.conversationId) {
                                handleHangupCall(null);
                            }
                        } else if (conversationModel == null) {
                            handleHangupCall(audioCallModel.isInitiator() ? new Intent().putExtra("leaveCall", true) : null);
                        }
                    }
                }
            }
        });
    }

    private void addObservers() {
        // Added at each call start and removed in disconnect.
        ConversationsUpdated.INSTANCE.addObserver(this);
    }

    private void deleteObservers() {
        ConversationsUpdated.INSTANCE.deleteObserver(this);
    }
}
