/*
 * Runs one video call at a time as a foreground Android service that takes command intents, talks
 * to a signaling socket and drives WebRTC peer connections. Every command from onStartCommand and
 * every socket or peer-connection callback is queued onto one single-thread executor, so call
 * state, the model and the clients change on one thread in arrival order. A Tinder StateMachine
 * tracks the call lifecycle, and its transitions decide what the registered state handlers do
 * next. For setup, a start handler creates the signaling client and local video client and opens
 * the socket; onConnectionCreated then joins the room, onConnectedToRoom creates the audio client
 * and sends both offers, and remote offers get one answering client per peer. Results reach the UI
 * through EventBus posts (mostly sticky), and disconnect() tears down everything the setup
 * created, in a fixed order.
 */
package com.fenvidor.netsfere.webrtc.videocall

import android.Manifest
import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
import android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.ToneGenerator
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.ResultReceiver
import android.os.SystemClock
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.telecom.TelecomManager
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.KeyEvent
import androidx.collection.LongSparseArray
import com.fenvidor.netsfere.AppDelegate
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.data.ContactsDataManager
import com.fenvidor.netsfere.data.ConversationDataManager
import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.model.BusyListModel
import com.fenvidor.netsfere.model.MeetingModel
import com.fenvidor.netsfere.model.NotificationModel
import com.fenvidor.netsfere.observer.ConversationsUpdated
import com.fenvidor.netsfere.utility.DialogUtility
import com.fenvidor.netsfere.utility.EventBusHelper
import com.fenvidor.netsfere.utility.LocalBroadcastUtility
import com.fenvidor.netsfere.utility.NetsfereLog
import com.fenvidor.netsfere.utility.NotificationUtility
import com.fenvidor.netsfere.utility.SystemUtility
import com.fenvidor.netsfere.utility.getTAG
import com.fenvidor.netsfere.webrtc.CallCache
import com.fenvidor.netsfere.webrtc.CallParticipantModel
import com.fenvidor.netsfere.webrtc.NetSfereAudioManager
import com.fenvidor.netsfere.webrtc.SignalingParameters
import com.tinder.StateMachine
import com.fenvidor.netsfere.webrtc.audiocall.AudioCallUtility
import com.fenvidor.netsfere.webrtc.audiocall.CallNotificationBuilder
import com.fenvidor.netsfere.webrtc.locks.LockManager
import com.fenvidor.netsfere.webrtc.screenshare.ScreenShareService
import com.fenvidor.netsfere.webrtc.securemeet.SecureMeetAuthorizationModel
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.CameraVideoCapturer
import org.webrtc.IceCandidate
import org.webrtc.PeerConnection
import org.webrtc.RTCStatsReport
import org.webrtc.SessionDescription
import java.io.BufferedInputStream
import java.util.EnumSet
import java.util.LinkedHashMap
import java.util.Observable
import java.util.Observer
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.Executors

/**
 * Acts as the listener for local and remote peer-connection events, for signaling-socket events
 * and, while a call is active, for conversation updates. The service is only started, never bound.
 */
class VideoCallService : Service(), VideoCallPCClient.VideoPCEvents, IVideoCallSocketClient.SignalingEvents, Observer {

    /**
     * The single worker thread that serializes all call work. Handlers run here may block without
     * stalling the main thread, and shared fields are read and written from this thread except
     * where the main handler or a Timer is used.
     */
    private val serviceExecutor: ScheduledExecutorService
    /**
     * Main-looper handler, used for dialogs and for creating, using and releasing the media
     * session, which the code keeps off the worker thread.
     */
    private val handler: Handler
    /**
     * Call lifecycle. Each State subclass is matched to its handler in init, and transitions are
     * driven by Event values sent from the callbacks below.
     */
    private val stateMachine: StateMachine<State, Event, VideoCallService>

    /**
     * The model of the current call. It is replaced at each new incoming or outgoing call and is
     * read by the UI through the sticky posts.
     */
    internal var videoCallModel: VideoCallModel? = null
    private var lockManager: LockManager? = null
    private var signalingParameters: SignalingParameters? = null
    private var hostConnectionParameters: IVideoCallSocketClient.HostConnectionParameters? = null
    private var signalingClient: IVideoCallSocketClient? = null
    /**
     * One answering client per remote peer id, filled by onRemoteSdpOffer. disconnect() closes
     * every entry and clears the map.
     */
    private var peerConnectionsMap: MutableMap<Long, VideoCallPCClient> = LinkedHashMap()
    /**
     * The local video client is created when the call is set up, before the socket connects,
     * because its codec support info is sent when joining the room.
     */
    private var localVideoPCClient: LocalPCClient? = null
    /**
     * The local audio client is created only after the room is joined, in connectToRoomInternal.
     * It is also the only client whose errors end the call and which feeds the bandwidth stats.
     */
    private var localAudioPCClient: LocalPCClient? = null
    internal var audioManager: NetSfereAudioManager? = null
    private var incomingPSTNCallReceiver: IncomingPSTNCallReceiver? = null
    private var powerButtonReceiver: PowerButtonReceiver? = null
    private var mediaSession: MediaSessionCompat? = null
    private var reconnectTonePlayer: MediaPlayer? = null
    private var entryAuthTonePlayer: MediaPlayer? = null
    private var callNotification: Notification? = null
    private var toneGenerator: ToneGenerator? = null
    private var hangupResponseTimer: Timer? = null

    private var reconnectTimer: Timer? = null
    /**
     * Counts reconnect ticks. The reconnect timer ends the call when this reaches 6, and
     * cancelReconnectTimer resets it to 0.
     */
    private var reconnectAttempt: Int = 0

    /**
     * The last received-bytes total and its wall-clock time. Each stats report uses them as the
     * baseline to work out bandwidth.
     */
    private var lastBytesReceived: Long = 0
    private var lastBytesReceivedTime: Long = 0
    /**
     * Set by the ICE callbacks. While it is false, a stats report counts as a bad connection
     * whatever the measured bandwidth.
     */
    private var iceConnected: Boolean = false

    /**
     * Survives from one call to the next: each new model copies it, and disconnect() resets it to
     * true.
     */
    private var microphoneEnabled = true
    /**
     * True only when a screen-share request moved audio from earpiece to speaker. Turning
     * screen-share speaker off undoes the switch only in that case, and a manual speaker toggle
     * clears it.
     */
    private var speakerEnabledByScreenShare: Boolean = false
    /**
     * Starts true, so the first screen-share status after connecting, with no share running,
     * switches the camera on and sends "videoUnmute".
     */
    private var videoDisabledByScreenShare: Boolean = true

    /**
     * These flags record failed camera or microphone setup. CHECK_CAMERA_INIT and
     * MIC_PERMISSIONS_GRANTED retry that setup only while they are set.
     */
    private var isCameraInitFailed: Boolean = false
    private var isAudioInitFailed: Boolean = false
    /**
     * Gate that limits the entry-request tone to one play per 5 seconds.
     */
    private var entryAuthToneAllowed: Boolean = true

    /**
     * Never instantiated. Its class name only builds the ComponentName for the media session's
     * media-button PendingIntent.
     */
    private abstract class MediaButtonReceiver : BroadcastReceiver()

    /**
     * Watches cellular phone-state broadcasts for the whole life of the service.
     */
    private inner class IncomingPSTNCallReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Outside a call, phone-state changes are ignored.
            if (stateMachine.state == State.IDLE) {
                return
            }

            val telephonyState = intent.getStringExtra(TelephonyManager.EXTRA_STATE)
            NetsfereLog.d(getTAG(this), "Telephony State: $telephonyState", false)
            // OFFHOOK means a cellular call has been answered or placed. A video call that is
            // still ringing is declined, and any other active call is hung up, using the same
            // action names onStartCommand dispatches.
            if (telephonyState == TelephonyManager.EXTRA_STATE_OFFHOOK) {
                VideoCallUtility.postAction(context,
                        if (stateMachine.state == State.RINGING) "DENY_CALL" else "LOCAL_HANGUP")
            }
        }
    }

    /**
     * Registered only while an incoming call rings. A screen-off broadcast, as from the power
     * button, silences the ringer without declining the call.
     */
    private inner class PowerButtonReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (Intent.ACTION_SCREEN_OFF == intent.action) handleSilenceIncomingRinger()
        }
    }

    /**
     * Built in the constructor so the executor, handler and state machine exist before onCreate
     * and before any command or callback.
     */
    init {
        serviceExecutor = Executors.newSingleThreadScheduledExecutor()
        handler = Handler(Looper.getMainLooper())
        // Each state class is matched to the handler that decides how that state reacts to events.
        // Handlers that need the service get this instance.
        stateMachine = StateMachine.create<State, Event, VideoCallService> {
            initialState(State.IDLE)

            state(StateMachine.Matcher.any(State.IDLE::class.java), idleHandler)
            state(StateMachine.Matcher.any(State.DIALING::class.java), dialingHandler)
            state(StateMachine.Matcher.any(State.RECEIVING::class.java), receivingHandler)
            state(StateMachine.Matcher.any(State.CONNECTING::class.java), connectingHandler)
            state(StateMachine.Matcher.any(State.RINGING::class.java), ringingHandler(this@VideoCallService))
            state(StateMachine.Matcher.any(State.CONNECTED::class.java), connectedHandler(this@VideoCallService))
            state(StateMachine.Matcher.any(State.DISCONNECTING::class.java), disconnectingHandler(this@VideoCallService))
            state(StateMachine.Matcher.any(State.DISCONNECTED::class.java), disconnectedHandler)
            state(StateMachine.Matcher.any(State.BUSY::class.java), busyHandler)
            state(StateMachine.Matcher.any(State.ERROR::class.java), errorHandler(this@VideoCallService))
            state(StateMachine.Matcher.any(State.RECONNECTING::class.java), reconnectingHandler)

            // The transition listener sees every transition with the service and the machine.
            onTransition(transitionListener(this@VideoCallService, this))
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * The PSTN receiver is registered once here and removed only in onDestroy, so it covers every
     * call this service runs.
     */
    override fun onCreate() {
        super.onCreate()
        lockManager = LockManager(this)
        registerIncomingPSTNCallReceiver()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null && intent.action != null) {
            // A call left in DISCONNECTED or DISCONNECTING is moved on with the DISCONNECTED event
            // before the new command runs, so the command sees the machine's post-call state.
            if (stateMachine.state == State.DISCONNECTED || stateMachine.state === State.DISCONNECTING) {
                stateMachine.transition(Event.DISCONNECTED)
            }

            NetsfereLog.d(getTAG(this), "onStartCommand action = " + intent.action!!
                    + ", StateMachine State=" + stateMachine.state, false)

            // When idle, the service goes to the foreground at once with a placeholder
            // notification. The real command runs later on the executor and may replace it with a
            // call notification.
            if (stateMachine.state === State.IDLE) {
                setIdleCallNotification()
            }

            // Commands run one at a time on the executor in the order they arrived. Any action not
            // listed here is ignored.
            serviceExecutor.execute {
                when {
                    intent.action == "ACCEPT_CALL" -> handleAnswerCall("answered", intent.getBooleanExtra("launchActivity", false))
                    intent.action == "DENY_CALL" -> handleAnswerCall("declined", false)
                    intent.action == "CALL_USER_ACTION" -> handleUserAction(intent)
                    intent.action == "removeParticipant" -> handleRemoveParticipant(intent)
                    intent.action == "SET_MUTE_AUDIO" -> handleToggleMicrophone(intent)
                    intent.action == "TOGGLE_VIDEO" -> handleToggleVideo(intent)
                    intent.action == "SWITCH_CAMERA" -> handleCameraSwitch(intent)
                    intent.action == "START_SHARE" -> handleStartScreenShare(intent)
                    intent.action == "STOP_SHARE" -> handleStopScreenShare()
                    intent.action == "CAMERA_ON_OFF" -> handleScreenShareVideo(intent)
                    intent.action == "SPEAKER_ON_OFF" -> handleScreenShareSpeaker(intent)
                    intent.action == "TOGGLE_SPEAKER" -> handleToggleSpeaker(intent)
                    intent.action == "entryAuthResponse" -> handleEntryAuthResponse(intent)

                    intent.action == "LAUNCH_CALL_SCREEN" -> handleLaunchCallScreen(intent)
                    intent.action == "CALL_OUTGOING" -> handleOutgoingCall(intent)
                    intent.action == "CALL_INCOMING" -> handleIncomingCallNotification(intent)
                    intent.action == "IS_IN_CALL" -> handleIsInCallQuery(intent)
                    intent.action == "LOCAL_HANGUP" -> handleHangupCall(intent)
                    intent.action == "SELECT_PARTICIPANTS" -> handleSelectParticipants(intent)
                    intent.action == "SILENCE_RINGER" -> handleSilenceIncomingRinger()
                    intent.action == "SET_AUDIO_PATH" -> handleSelectedAudioPath(intent)
                    intent.action == "CHECK_CAMERA_INIT" -> handleCheckCameraInit()
                    intent.action == "MIC_PERMISSIONS_GRANTED" -> handleMicPermissionsGranted()
                    intent.action == "CAMERA_SUSPEND" -> handleSuspendCamera(intent)
                    intent.action == "CAMERA_RESUME" -> handleResumeCamera(intent)
                }
            }

            // Five seconds after any command, the placeholder notification is removed if the
            // command started no call, such as IS_IN_CALL or a busy incoming call.
            Handler(Looper.getMainLooper()).postDelayed({
                if (stateMachine.state === State.IDLE) {
                    removeNetSfereHdVideoCallNotification()
                }
            }, 5000)
        }
        // The system will not restart the service with a null intent after it is killed. A call
        // must be started again by a new command.
        return START_NOT_STICKY
    }

    /**
     * Only the receivers are removed here. Call teardown happens through disconnect(), not on
     * destroy.
     */
    override fun onDestroy() {
        unregisterPowerButtonReceiver()
        unregisterIncomingPSTNCallReceiver()
        super.onDestroy()
    }

    /**
     * Called by ConversationsUpdated while a call is active, from addObservers until disconnect.
     * Only the first element of the response data is compared with the call's conversation id. If
     * that conversation is a finished meeting, the call is hung up; if it no longer exists, a
     * LOCAL_HANGUP with "leaveCall" is posted. Secure-meet calls ignore these updates.
     */
    override fun update(observable: Observable, data: Any) {
        serviceExecutor.execute {
            if (stateMachine.state === State.IDLE) return@execute
            if (videoCallModel?.isSecureMeetCall == true) return@execute
            if (observable is ConversationsUpdated) {
                val notificationModel = data as NotificationModel
                val responseModel = notificationModel.responseModel
                val items = responseModel.responseData as ArrayList<*>
                if (videoCallModel?.containerId != items[0]) return@execute

                val conversationModel = ConversationDataManager.getSharedInstance().getConversationModel(videoCallModel?.containerId!!)
                if (conversationModel != null && conversationModel.isMeeting && conversationModel.meetingModel.status == MeetingModel.MeetingStatus.DONE) {
                    handleHangupCall(null)
                } else if (conversationModel == null) {
                    VideoCallUtility.postAction(this, "LOCAL_HANGUP", "leaveCall")
                }
            }
        }
    }

    /**
     * The socket is open, both on first connect and after a reconnect reopens it. During
     * RECONNECTING this only sends the reconnect message with the current mute state. Otherwise it
     * asks the server to create or join the room, using the conversation form or the secure-meet
     * form with the caller and guest identity. Both forms include the local video client's H.264
     * and VP8 support info, so that client must already exist.
     */
    override fun onConnectionCreated() {
        serviceExecutor.execute {
            if (stateMachine.state === State.RECONNECTING) {
                NetsfereLog.d(getTAG(this), "Sending reconnect message", false)
                signalingClient!!.reconnectSignalingSocket(!microphoneEnabled)
            } else {
                NetsfereLog.d(getTAG(this), "WebSocket Connected,  Requesting Call Creation",false)
                if (videoCallModel?.isSecureMeetCall == false) {
                    signalingClient!!.connectToRoom(videoCallModel!!.callId,this,
                        videoCallModel!!.srcOrgId, videoCallModel!!.srcContainerId,
                        videoCallModel!!.selectedParticipants,
                        videoCallModel!!.videoCallMode.value,
                        localVideoPCClient!!.getH264CodecSupportInfo(),
                        localVideoPCClient!!.getVP8CodecSupportInfo(),
                        "conversation", videoCallModel?.callerGroupId)
                } else {
                    signalingClient!!.connectToRoomSecureMeet(videoCallModel!!.callId, this,
                        videoCallModel!!.srcOrgId, videoCallModel!!.callerId,
                        videoCallModel!!.calleeDisplayName, videoCallModel!!.calleeEmailId,
                        videoCallModel!!.callerGroupId,
                        videoCallModel!!.videoCallMode.value,
                        videoCallModel!!.participantId,
                        localVideoPCClient!!.getH264CodecSupportInfo(),
                        localVideoPCClient!!.getVP8CodecSupportInfo(),
                        "secureMeetLink", videoCallModel?.callerGroupId)
                }
            }
        }
    }

    /**
     * The room has been joined. CONNECT goes first so the machine is already connecting while the
     * peer connections and offers are created.
     */
    override fun onConnectedToRoom(signalingParameters: SignalingParameters,
                                   callParticipantModelMap: Map<Long, VideoCallParticipantModel>) {
        serviceExecutor.execute {
            stateMachine.transition(Event.CONNECT)

            connectToRoomInternal(signalingParameters, callParticipantModelMap)
        }
    }

    override fun onMediaFlowChange(webRtcType: String, status: String) {
        serviceExecutor.execute {
            NetsfereLog.e(getTAG(this), "$webRtcType is $status", false)
        }
    }

    /**
     * A remote peer offered its stream. A new answering client is built with that peer's renderer
     * from the feed map, stored by peer id, given the offer and asked for an answer. The answer
     * comes back through onLocalDescription as RemoteVideo and is sent as an answer.
     * signalingParameters must already be set by connectToRoomInternal.
     */
    override fun onRemoteSdpOffer(sdp: SessionDescription, remoteFeedStatusMap: LongSparseArray<RemoteFeedStatusModel>, peerId: Long) {
        serviceExecutor.execute {
            val remotePCClient = RemotePCClient(VideoCallPCClient.WebRtcType.RemoteVideo, this)
            val remoteFeedStatusModel = remoteFeedStatusMap.get(peerId)
            remotePCClient.createPeerConnection(signalingParameters!!.iceServers!!, peerId,
                    remoteFeedStatusModel?.eglBase, remoteFeedStatusModel?.remoteProxyVideoSink)

            peerConnectionsMap[peerId] = remotePCClient
            NetsfereLog.i(getTAG(this), "Set Remote Description for Remote offer", false)
            remotePCClient.setRemoteDescription(sdp)
            remotePCClient.createAnswer()
        }
    }

    /**
     * Merges a batch of participant deltas into the call's map by peer id. REMOVE deletes and ADD
     * inserts. A REPLACE for a known peer becomes a UI event only when its on-call flag changes;
     * for example, peer 7 stored with isOnCall true and now reported false is relabelled REMOVE,
     * posted (only while CONNECTED) and stored. The whole map is posted once after the batch.
     */
    override fun onParticipantChange(callParticipantModelMap: Map<Long, VideoCallParticipantModel>) {
        serviceExecutor.execute {
            val currentParticipantModels = videoCallModel?.callParticipantModels

            for (peerId in callParticipantModelMap.keys) {
                val callParticipantModel = callParticipantModelMap[peerId]!!
                when {
                    callParticipantModel.operation === CallParticipantModel.Operation.REMOVE -> currentParticipantModels?.remove(peerId)
                    callParticipantModel.operation === CallParticipantModel.Operation.REPLACE -> {
                        if (currentParticipantModels!!.containsKey(peerId)) {
                            // The entry for this device carries the server's mute state, so the
                            // local microphone is brought in line with it.
                            if (callParticipantModel.isYou) {
                                onParticipantMuted(callParticipantModel.isMuted)
                            } else if (currentParticipantModels[peerId]!!.isOnCall
                                    && !callParticipantModelMap[peerId]!!.isOnCall) {
                                callParticipantModel.operation = CallParticipantModel.Operation.REMOVE
                                sendMessage(callParticipantModel)
                            } else if (!currentParticipantModels[peerId]!!.isOnCall
                                    && callParticipantModelMap[peerId]!!.isOnCall) {
                                callParticipantModel.operation = CallParticipantModel.Operation.ADD
                                sendMessage(callParticipantModel)
                            }
                            // Secure-meet avatars arrive separately through onAvatarDataReceived,
                            // so the known avatar is carried over to the replacing entry.
                            if (videoCallModel?.isSecureMeetCall == true) {
                                callParticipantModel.avatarDataUri = currentParticipantModels[peerId]!!.avatarDataUri
                            }
                        }
                        // REPLACE stores the entry even for a peer id not seen before, in which
                        // case no ADD or REMOVE event is posted.
                        currentParticipantModels[peerId] = callParticipantModel
                    }
                    callParticipantModel.operation === CallParticipantModel.Operation.ADD -> currentParticipantModels?.put(peerId, callParticipantModel)
                }
            }

            EventBusHelper.post(videoCallModel?.callParticipantModels)
        }
    }

    // Brings the local microphone in line with the mute state reported for this participant
    fun onParticipantMuted(muted: Boolean) {
        serviceExecutor.execute {
            // A mismatch shows up as equality. For example, muted true while the microphone is
            // enabled (true == true) turns it off, and muted false while it is disabled turns it
            // on. Running again on the executor puts this after the current task.
            if (microphoneEnabled == muted) {
                toggleMicrophoneOnOff()
            }
        }
    }

    override fun onParticipantRemoved(message: String?) {
        serviceExecutor.execute {
            NetsfereLog.d(getTAG(this), message, false)
            // Dialogs must be shown from the main thread, so the message is posted to the main
            // handler.
            handler.post { DialogUtility.showInfoMessage(applicationContext, message) }
        }
    }

    override fun onRemoteFeedStatus(remoteFeedStatus: RemoteFeedStatusModel) {
        serviceExecutor.execute {
            NetsfereLog.d(getTAG(this), "onRemoteFeedStatus", false)
            // The feed is tagged with its participant's user id, and for secure meet with the
            // avatar, before it is posted. The participant must already be in the map.
            val participantModel = videoCallModel?.callParticipantModels?.get(remoteFeedStatus.participantId)
            remoteFeedStatus.userId = participantModel!!.sourceUserId
            if (videoCallModel?.isSecureMeetCall == true) {
                remoteFeedStatus.avatarDataUri = participantModel.avatarDataUri
            }
            EventBusHelper.post(remoteFeedStatus)
        }
    }

    /**
     * The server reports media flowing. This stamps the start time, records whether a share is
     * already running, moves to the connected state and pushes the mic, camera and share state to
     * the UI. It also starts audio stats once a second for the bandwidth check, and turns the
     * notification into a microphone-typed foreground call.
     */
    override fun onCallConnected(remoteFeedStatusMap: LongSparseArray<RemoteFeedStatusModel>, isScreenShareStarted: Boolean) {
        serviceExecutor.execute {
            NetsfereLog.d(getTAG(this), "onCallConnected",false)
            videoCallModel?.callStartTime = SystemClock.elapsedRealtime()
            videoCallModel?.screenShareStarted = isScreenShareStarted
            videoCallModel?.screenSharePresenter = false
            stateMachine.transition(Event.ACCEPT)
            sendAudioVideoStatusMessage(videoCallModel)
            // This also switches the camera off when a share is already running, or back on when
            // none is, through handleScreenShareVideo.
            sendScreenShareStatusMessage(isScreenShareStarted, false)
            lockManager?.updatePhoneState(LockManager.PhoneState.IN_VIDEO)
            localAudioPCClient?.enableStatsEvents(true, 1000)
            setCallInProgressNotification(3, true)
            sendMessage(remoteFeedStatusMap)
        }
    }

    override fun onVideoMuteInfo(isTalking: Boolean, peerId: Long) {
        serviceExecutor.execute {
            NetsfereLog.d(getTAG(this), "onVideoMuteInfo",false)
            // Posted as a Kotlin Pair of peer id and talking flag, a different type from the
            // android.util.Pair used for the local mic and camera status.
            EventBusHelper.post(Pair(peerId, isTalking))
        }
    }

    /**
     * A server-side mute of this device. Only "audioMute" is handled, and unlike the user toggle
     * no mute action is sent back to the server.
     */
    override fun onVideoCallAction(action: String) {
        serviceExecutor.execute {
            if (action == "audioMute") {
                microphoneEnabled = false
                localAudioPCClient?.setAudioEnabled(microphoneEnabled)
                videoCallModel?.isMicrophoneEnabled = microphoneEnabled
                sendAudioVideoStatusMessage(videoCallModel)
            }
        }
    }

    override fun onCallReceived() {
        serviceExecutor.execute { handleIncomingRingReceived() }
    }

    /**
     * The far side or the server ended the call. "declined" plays a congestion tone and sends
     * DECLINE, "busy" plays the busy tone, and an expired ring timer shows a missed-call
     * notification. Every reason is then stored, answered with a hang-up response carrying the
     * cached busy list, broadcast as callEndedEvent and followed by HANGUP.
     */
    override fun onCallHangup(hangupReason: String) {
        serviceExecutor.execute {
            when (hangupReason) {
                "declined" -> {
                    playTone(State.DISCONNECTING, 3000)
                    stateMachine.transition(Event.DECLINE)
                }

                "busy" -> playTone(State.BUSY, 5000)

                "ringTimerExpired" -> showMissedCallNotification(videoCallModel!!)
            }

            videoCallModel?.disconnectReason = hangupReason
            signalingClient!!.sendHangUpResponse(CallCache.busyListModels)
            LocalBroadcastUtility.sendBroadcast(this, "callEndedEvent")
            NetsfereLog.d(getTAG(this), "OnCallHangup reason = $hangupReason", false)
            stateMachine.transition(Event.HANGUP)
        }
    }

    /**
     * The server acknowledged our hang-up. If this never arrives, the hang-up response timer sends
     * the same DISCONNECT after 3 seconds.
     */
    override fun onCallHangupResponse(message: String) {
        serviceExecutor.execute {
            stateMachine.transition(Event.DISCONNECT)
            NetsfereLog.d(getTAG(this), "onCallHangupResponse message = $message", false)
        }
    }

    override fun onPingReceived(pingReceived: Boolean) {}

    /**
     * The camera is only flagged here. A later CHECK_CAMERA_INIT restarts the capturer if the call
     * is still active.
     */
    override fun onCameraError(errorMessage: String) {
        serviceExecutor.execute {
            NetsfereLog.e(getTAG(this), "Camera Error, error message = $errorMessage", false)
            isCameraInitFailed = true
        }
    }

    override fun onSocketClose(disconnectReason: String) {
        serviceExecutor.execute {
            NetsfereLog.d(getTAG(this), "Socket connection Closed, reason = $disconnectReason", false)
            // While reconnecting, a closed socket is expected, because the reconnect timer opens a
            // new one. Only outside that state does a close end the call.
            if (stateMachine.state !== State.RECONNECTING) {
                stateMachine.transition(Event.DISCONNECT)
            }
        }
    }

    /**
     * The socket dropped. A connected call moves to RECONNECTING and starts the retry timer.
     * Starting the timer again while already reconnecting does nothing if it is running. A drop in
     * any other state is handled as a connection error.
     */
    override fun onSocketReconnect() {
        serviceExecutor.execute {
            if (stateMachine.state === State.CONNECTED) {
                NetsfereLog.d(getTAG(this), "Server connection dropped", false)
                stateMachine.transition(Event.RECONNECT)
                startReconnectTimer()
            } else if (stateMachine.state === State.RECONNECTING) {
                NetsfereLog.d(getTAG(this), "onSocketReconnect: already in reconnecting state", false)
                startReconnectTimer()
            } else {
                NetsfereLog.d(getTAG(this), "Socket Reconnect Error", false)
                onSocketConnectionError("error")
            }
        }
    }

    override fun onCallReconnectResponse(callStatus: String, isMuted: Boolean) {
        serviceExecutor.execute {
            serviceExecutor.execute {
                NetsfereLog.d(getTAG(this), "Reconnect response = $callStatus", false)
                // Only a "reestablished" status leaves RECONNECTING and cancels the timer; any other
                // leaves the timer to retry or give up. The mic state is taken from the server in
                // every case.
                if (callStatus == "reestablished" && stateMachine.state === State.RECONNECTING) {
                    cancelReconnectTimer()
                    stateMachine.transition(Event.RECONNECTED)
                }

                microphoneEnabled = !isMuted
                videoCallModel?.isMicrophoneEnabled = microphoneEnabled
            }
        }
    }

    /**
     * Unlike onCallReconnectResponse, "reestablished" here leaves reconnection without checking
     * the current state, and also stops the reconnect tone. Any status update that arrives while
     * still dialing ends the call instead.
     */
    override fun onReconnectStatusUpdate(callStatus: String, statusMessage: String) {
        serviceExecutor.execute {
            NetsfereLog.d(getTAG(this), "Reconnect Status update = $callStatus Msg = $statusMessage", false)
            if (stateMachine.state === State.DIALING) {
                stateMachine.transition(Event.DISCONNECT)
            } else {
                if (callStatus == "reestablished") {
                    NetsfereLog.d(getTAG(this), "onReconnectStatus: reconnect banner is removed",false)
                    stopReconnectTone()
                    cancelReconnectTimer()
                    stateMachine.transition(Event.RECONNECTED)
                }
            }
        }
    }

    /**
     * Avatars for unknown participant ids are dropped. The avatar is stored but not posted, so the
     * UI sees it with the next participant or feed post.
     */
    override fun onAvatarDataReceived(participantId: Long, netStreamId: String?, emailId: String?, avatarDataUri: String?) {
        serviceExecutor.execute {
            val model = videoCallModel?.callParticipantModels?.get(participantId)
            if (model != null) {
                model.avatarDataUri = avatarDataUri
            }
        }
    }

    /**
     * Turns the error text into a disconnect reason and a message for the user. Empty text gets a
     * generic toast text, with a reconnect-specific one while reconnecting. Text equal to the
     * call-ended or participant-limit strings keeps that text as the message and sets reason
     * "callEnded" or "maxParticipantLimitExceeded". Anything else keeps reason "error".
     */
    override fun onSocketConnectionError(description: String) {
        serviceExecutor.execute {
            NetsfereLog.d(getTAG(this), "Socket connection Error, reason = $description", false)

            var disconnectReason = "error"
            var errorMessage = description
            if (stateMachine.state === State.RECONNECTING) {
                if (TextUtils.isEmpty(description)) {
                    errorMessage = getString(R.string.call_reconnectError_toastText)
                }
            } else if (TextUtils.isEmpty(description)) {
                errorMessage = getString(R.string.call_error_toastText)
            } else if (getString(R.string.groupCall_callEndedState_text) == description) {
                disconnectReason = "callEnded"
            } else if (getString(R.string.videoCall_participantExceeded_error) == description) {
                disconnectReason = "maxParticipantLimitExceeded"
            }

            NetsfereLog.d(getTAG(this), "Server connection error, desc = $errorMessage",false)

            // Tones and the reconnect loop are stopped before ERROR, so no tone outlives the
            // failed call.
            stopTone()
            videoCallModel?.errorMsg = errorMessage
            videoCallModel?.disconnectReason = disconnectReason
            stateMachine.transition(Event.ERROR)
        }
    }

    /**
     * A guest is waiting to join a secure meet. Its request is stored in the model for the later
     * admit or deny response, and it appears in the participant list as WAITING, keyed by the
     * "clientId" number inside the JSON token. If the token does not parse, the request stays
     * stored but no waiting entry is shown and no tone plays.
     */
    override fun onEntryAuthorizationRequestReceived(clientAuthToken: String?, emailId: String?, name: String?, netStreamId: String?, orgName: String?) {
        serviceExecutor.execute {
            videoCallModel?.addToSecureMeetAuthorizationModelMap(
                    SecureMeetAuthorizationModel(clientAuthToken!!, emailId!!, name!!, netStreamId!!, orgName!!))

            try {
                val videoCallParticipantModel = VideoCallParticipantModel()
                videoCallParticipantModel.participantState = CallParticipantModel.ParticipantState.WAITING
                videoCallParticipantModel.orgName = orgName
                videoCallParticipantModel.displayName = name
                videoCallParticipantModel.emailId = emailId
                val participantId = JSONObject(clientAuthToken!!).getLong("clientId")
                videoCallModel?.callParticipantModels?.put(participantId, videoCallParticipantModel)

                // Several requests in a row produce at most one tone per 5 seconds.
                playEntryAuthTone()
                EventBusHelper.postNoLog(videoCallModel?.callParticipantModels)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    override fun onCancelEntryAuthorizationRequestReceived(clientAuthToken: String?, emailId: String?, name: String?, netStreamId: String?, orgName: String?) {
        serviceExecutor.execute {
            val model = videoCallModel?.removeSecureMeetAuthorizationModel(emailId) ?: return@execute
            // The pending request is found by email and its token gives the participant id. A
            // request already answered and removed is ignored.
            try {
                val participantId = JSONObject(model?.clientAuthToken!!).getLong("clientId")
                videoCallModel?.callParticipantModels?.remove(participantId)

                // The UI gets the list without the waiting guest, and the server is told the
                // cancel was handled for this stream.
                EventBusHelper.postNoLog(videoCallModel?.callParticipantModels)
                signalingClient?.sendCancelEntryAuthorizationResponseMessage(netStreamId)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Our SDP is ready. Answers to remote offers (RemoteVideo) go out as answers and the local
     * audio and video offers go out as offers, tagged with type and peer id. The SDP is dropped if
     * the socket is already gone.
     */
    override fun onLocalDescription(sdp: SessionDescription?, webRtcType: VideoCallPCClient.WebRtcType, peerId: Long) {
        serviceExecutor.execute {
            if (signalingClient != null) {
                if (webRtcType == VideoCallPCClient.WebRtcType.RemoteVideo) {
                    signalingClient?.sendAnswerSdp(sdp, webRtcType.value, peerId)
                } else {
                    signalingClient?.sendOfferSdp(sdp, webRtcType.value, peerId)
                }
            }
        }
    }

    /**
     * Each candidate is sent at once, tagged so the server can route it to the right connection.
     */
    override fun onIceCandidate(candidate: IceCandidate, webRTCType: VideoCallPCClient.WebRtcType, peerId: Long) {
        serviceExecutor.execute { signalingClient?.sendLocalIceCandidate(candidate, webRTCType.value, peerId) }
    }

    /**
     * Answers to our offers come back here. "audio" goes to the audio client and any other type to
     * the video client. Remote clients get their description in onRemoteSdpOffer instead.
     */
    override fun onRemoteDescription(sdp: SessionDescription, webRtcType: String, peerId: Long) {
        serviceExecutor.execute {
            val pcClient = if (webRtcType == "audio") localAudioPCClient else localVideoPCClient
            if (pcClient == null) {
                NetsfereLog.e(getTAG(this), "Received remote SDP for non-initialized peer connection.", false)
                return@execute
            }
            NetsfereLog.e(getTAG(this), "Received remote " + sdp.type, false)
            pcClient.setRemoteDescription(sdp)
        }
    }

    override fun onIceConnected() {
        serviceExecutor.execute {
            NetsfereLog.e(getTAG(this), "ICE connected", false)
            iceConnected = true
        }
    }

    override fun onIceDisconnected() {
        serviceExecutor.execute {
            NetsfereLog.e(getTAG(this), "Ice Disconnected", false)
            iceConnected = false
        }
    }

    override fun onPeerConnectionClosed() {
        serviceExecutor.execute { NetsfereLog.e(getTAG(this), "PeerConnection Closed", false) }
    }

    /**
     * Uses the audio client's stats, sampled every 1000 ms once connected, to detect a dead
     * connection while the machine is already RECONNECTING.
     */
    override fun onPeerConnectionStatsReady(statsReport: RTCStatsReport) {
        serviceExecutor.execute {
            try {
                val bytesReceived = AudioCallUtility.getReceivedBytes(statsReport)
                // Bits per millisecond equal kilobits per second. For example, 50,000 new bytes
                // over 1,000 ms gives 50,000 × 8 / 1,000 = 400 kbps. If two samples share a
                // millisecond, the division throws ArithmeticException.
                val bandwidth = (bytesReceived - lastBytesReceived) * 8 / (System.currentTimeMillis() - lastBytesReceivedTime)
                // The scale is 1000/1000, so the figure equals the kbps value above.
                val bandwidthInKbps = 1000L * bandwidth / 1000
                NetsfereLog.d(getTAG(this), "bytesReceived = $bytesReceived bandwidth = ${String.format("%d Kbps", bandwidthInKbps)}",false)
                // At 5 kbps or below, or with ICE down, a RECONNECTING call starts the looping
                // tone and marks the model once. Because the model's own state is set here, later
                // samples do not restart the tone.
                if (bandwidthInKbps <= 5 || !iceConnected) {
                    if (stateMachine.state === State.RECONNECTING) {
                        if (videoCallModel?.state !== State.RECONNECTING) {
                            playReconnectTone()
                            videoCallModel?.state = State.RECONNECTING
                            sendMessage(videoCallModel)
                        }
                    }
                }
                // The baseline moves forward only after a sample computes without an exception.
                lastBytesReceived = bytesReceived
                lastBytesReceivedTime = System.currentTimeMillis()
            } catch (e: ArithmeticException) {
            } catch (e: ArrayIndexOutOfBoundsException) {
            }
        }
    }

    override fun onIceConnectionStateChange(state: PeerConnection.IceConnectionState) {
        serviceExecutor.execute { NetsfereLog.e(getTAG(this), "ICE connection state changed $state", false) }
    }

    /**
     * The recorder is only flagged here. MIC_PERMISSIONS_GRANTED recreates the audio tracks if the
     * call is still active.
     */
    override fun onAudioRecordError(errorMessage: String) {
        serviceExecutor.execute {
            NetsfereLog.e(getTAG(this), "Audio Record Error, error message = $errorMessage", false)
            isAudioInitFailed = true
        }
    }

    /**
     * Only a local audio connection failure ends the call. Video and remote errors are logged and
     * the call goes on.
     */
    override fun onPeerConnectionError(description: String, type: VideoCallPCClient.WebRtcType) {
        serviceExecutor.execute {
            NetsfereLog.e(getTAG(this), "Peer Connection Error $description for $type",false)
            if (type === VideoCallPCClient.WebRtcType.LocalAudio) {
                stateMachine.transition(Event.DISCONNECT)
            }
        }
    }

    /**
     * Share started or stopped by any participant. isPresenter tells whether this device is the
     * one sharing.
     */
    override fun onScreenShare(started: Boolean, isPresenter: Boolean) {
        serviceExecutor.execute {
            videoCallModel?.screenShareStarted = started
            videoCallModel?.screenSharePresenter = isPresenter
            sendScreenShareStatusMessage(started, isPresenter)
        }
    }

    /**
     * Answers a caller's query with result code 101: whether any call is active and its
     * conversation id, or 0 when there is no model. No reply is sent without a receiver.
     */
    private fun handleIsInCallQuery(intent: Intent) {
        val resultReceiver = intent.getParcelableExtra<ResultReceiver>("resultReceiver")
        if (resultReceiver != null) {
            val bundle = Bundle()
            bundle.putBoolean("extraStatus", stateMachine.state !== State.IDLE)
            bundle.putLong("ConversationId", videoCallModel?.containerId ?: 0L)

            resultReceiver.send(101, bundle)
        }
    }

    /**
     * The incoming intent, with all its extras, is retargeted to the call activity. NEW_TASK is
     * required because a service has no task to start an activity into.
     */
    private fun handleSelectParticipants(intent: Intent) {
        intent.setClass(this, VideoCallActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * Starts a call this device places, only when idle. This marks video active app-wide, builds
     * the model from the extras, creates the socket and local video track and opens the socket,
     * which continues in onConnectionCreated. Audio, the media session, the activity, locks, the
     * foreground notification and observers are then set up, followed by DIAL.
     */
    private fun handleOutgoingCall(intent: Intent) {
        if (stateMachine.state !== State.IDLE) {
            NetsfereLog.e(getTAG(this), "Invalid State", false)
            return
        }

        NetsfereLog.d(getTAG(this), "handleOutgoingCall", false)

        AppDelegate.isVideoCallActive = true
        signalingClient = VideoCallSignalingSocket(this,
            BufferedInputStream(resources.openRawResource(R.raw.star_netsfere_io))
        )

        val selectedParticipants = intent.getSerializableExtra(
                "selectedParticipantsId") as MutableSet<Long>

        // The model is built with whether any participants were selected and starts with the
        // remembered microphone state.
        videoCallModel = VideoCallModel(selectedParticipants.isNotEmpty()).apply {
            isMicrophoneEnabled = microphoneEnabled

            containerId = intent.getLongExtra("conversationId", 0)
            srcOrgId = intent.getLongExtra("srcOrgId", 0)
            srcContainerId = intent.getLongExtra("srcContainerId", 0)
            videoCallServer = intent.getStringExtra("groupCallServerUrl")
            this.selectedParticipants = selectedParticipants
            callTitle = intent.getStringExtra("conversationTitle")
            participantId = intent.getLongExtra("participantId", 0);
            calleeEmailId = SharedPreferenceManager.getSharedInstance().emailId

            if (!TextUtils.isEmpty(intent.getStringExtra("groupId"))) {
                callerGroupId = intent.getStringExtra("groupId")
            }

            // A secure-meet call takes its stream id and guest identity from the extras. Otherwise
            // the caller is this user.
            if (isSecureMeetCall) {
                callId = intent.getStringExtra("netStreamId")
                callerId = intent.getLongExtra("callerUserId", 0)
                calleeDisplayName = intent.getStringExtra("userName")
                calleeEmailId = intent.getStringExtra("emailId")
            } else {
                callerId = SharedPreferenceManager.getSharedInstance().userID
            }
        }

        // An outgoing call with no server URL goes to the host from preferences. A URL in the
        // extras means an existing call is being joined, so the mode becomes JOINING.
        var videoCallServer = videoCallModel?.videoCallServer
        if (TextUtils.isEmpty(videoCallServer)) {
            videoCallServer = SharedPreferenceManager.getSharedInstance().netSfereLiveHost
        } else {
            videoCallModel!!.videoCallMode = VideoCallModel.CallMode.JOINING
        }

        // The factory shares the model's EGL context, and the track renders into the model's local
        // sink, so the preview can be shown before the peer connection exists.
        localVideoPCClient = LocalPCClient(this, VideoCallPCClient.WebRtcType.LocalVideo, this)
        localVideoPCClient!!.createPeerConnectionFactory(videoCallModel?.eglBase)
        localVideoPCClient?.createVideoTrack(videoCallModel?.localProxySink)

        hostConnectionParameters = IVideoCallSocketClient.HostConnectionParameters(videoCallServer!!,
                "${videoCallModel!!.srcContainerId}",
                "${videoCallModel!!.srcOrgId}",
                videoCallModel!!.participantId,
                "${videoCallModel!!.srcOrgId}",
                videoCallModel!!.calleeEmailId!!)

        // The connection opens asynchronously and reports back through onConnectionCreated or
        // onSocketConnectionError.
        signalingClient!!.createConnection(hostConnectionParameters!!)

        audioManager = NetSfereAudioManager.create(applicationContext)
        NetsfereLog.d(getTAG(this), "Starting the audio manager...", false)
        audioManager?.start { audioDevice, availableAudioDevices -> onAudioManagerDevicesChanged(audioDevice, availableAudioDevices) }
        // Video calls default to the speaker rather than the earpiece.
        audioManager?.setDefaultAudioDevice(NetSfereAudioManager.AudioDevice.SPEAKER_PHONE)

        registerMediaSessionCallback()
        startVideoCallActivity()
        lockManager?.updatePhoneState(LockManager.PhoneState.IN_CALL)
        setCallInProgressNotification(5, true)
        addObservers()
        stateMachine.transition(Event.DIAL)
    }

    /**
     * Synchronized so two incoming-call commands cannot both find the service idle.
     * TelecomManager.isInCall needs READ_PHONE_STATE, so without that permission a cellular call
     * is treated as absent. A call is accepted only when idle and no live, audio, secure-meet or
     * cellular call is running; otherwise it gets a busy reply.
     */
    private fun handleIncomingCallNotification(intent: Intent) {
        synchronized(this) {
            val inCallPermission = checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
            val inCall = if (inCallPermission == PackageManager.PERMISSION_GRANTED) {
                (getSystemService(TELECOM_SERVICE) as TelecomManager).isInCall
            } else {
                false
            }

            if (stateMachine.state === State.IDLE && !AppDelegate.isNetSfereLiveActive
                    && !AppDelegate.isAudioCallActive
                    && !inCall && !AppDelegate.isSecureMeetActive) {
                NetsfereLog.d(getTAG(this), "Create Incoming call Notification", false)
                handleIncomingCall(intent)
            } else if (AppDelegate.isSecureMeetActive) {
                // While a secure meet is active, only calls for that same meeting are not treated as busy
                val videoCallModel = VideoCallModel(false)
                videoCallModel.setCallParameters(intent.getStringExtra("callParameters")!!)
                // A call for the same conversation, organizer and organization as the active
                // secure meet is neither rung nor answered busy.
                if (videoCallModel.containerId != AppDelegate.secureMeetActiveForConversation
                        || videoCallModel.callerId != AppDelegate.secureMeetActiveForOrganizerId
                        || videoCallModel.srcOrgId != AppDelegate.secureMeetActiveForOrgId) {
                    handleBusyCall(intent)
                }
            } else {
                handleBusyCall(intent)
            }
        }
    }

    /**
     * Stores the parameters as the last missed call, then parses them into a throwaway model only
     * to compare and notify.
     */
    private fun handleBusyCall(intent: Intent) {
        val incomingCallModel = VideoCallModel(false)
        val videoCallParams = intent.getStringExtra("callParameters")!!
        AppDelegate.lastMissedCallParams = videoCallParams
        incomingCallModel.setCallParameters(videoCallParams)

        if (videoCallModel != null && incomingCallModel.containerId == videoCallModel!!.containerId) {
            // Call for the conversation already in progress: don't send busy
            return
        }

        // The caller sees a missed call, a separate foreground service sends the busy reply, and
        // the parsed entry joins CallCache.busyListModels, which later hang-up messages carry.
        showMissedCallNotification(incomingCallModel)
        NetsfereLog.d(getTAG(this), "Call/live in progress, send busy message", false)
        val busyIntent = Intent(this@VideoCallService, VideoBusyCallHandlerService::class.java)
        busyIntent.putExtra("callParameters", intent.getStringExtra("callParameters"))
        SystemUtility.startForegroundService(this@VideoCallService, busyIntent)
        val busyListModel = BusyListModel.fromJsonString(intent.getStringExtra("callParameters"))
        if (busyListModel != null) {
            CallCache.busyListModels.add(busyListModel)
        }
    }

    /**
     * Sets up the callee side of a call: model, socket and local video, opening the socket with
     * participant id 0 and this user's org and email from preferences. It does not ring yet;
     * ringing starts only when the server confirms through onCallReceived.
     */
    private fun handleIncomingCall(intent: Intent) {
        NetsfereLog.d(getTAG(this), "handleIncomingCall()", false)

        AppDelegate.isVideoCallActive = true

        videoCallModel = VideoCallModel(false).also {
            it.isMicrophoneEnabled = microphoneEnabled
        }

        // The remaining setup runs only if the call parameters parsed. Otherwise the service stays
        // IDLE and isVideoCallActive is cleared again.
        val callParametersSet = videoCallModel?.setCallParameters(intent.getStringExtra("callParameters")!!)
        // The caller id is taken from the "calleeUserId" extra and is set even when parsing
        // failed.
        videoCallModel?.callerId = intent.getLongExtra("calleeUserId", 0)
        if (callParametersSet!!) {
            NetsfereLog.d(getTAG(this), "Video Incoming call in conversation: ${videoCallModel?.containerId}", false)

            signalingClient = VideoCallSignalingSocket(this,
                    BufferedInputStream(resources.openRawResource(R.raw.star_netsfere_io)))

            localVideoPCClient = LocalPCClient(this, VideoCallPCClient.WebRtcType.LocalVideo, this)
            localVideoPCClient!!.createPeerConnectionFactory(videoCallModel?.eglBase)
            localVideoPCClient?.createVideoTrack(videoCallModel?.localProxySink)

            hostConnectionParameters = IVideoCallSocketClient.HostConnectionParameters(
                "${videoCallModel?.videoCallServer}",
                "${videoCallModel?.srcContainerId}",
                "${videoCallModel?.srcOrgId}",
                0,
                "${SharedPreferenceManager.getSharedInstance().orgId}",
                SharedPreferenceManager.getSharedInstance().emailId
            )

            signalingClient!!.createConnection(hostConnectionParameters!!)

            // The notification is not microphone-typed yet, because audio has not been accepted.
            lockManager?.updatePhoneState(LockManager.PhoneState.PROCESSING)
            setCallInProgressNotification(4, false)

            stateMachine.transition(Event.RECEIVE)
        } else {
            AppDelegate.isVideoCallActive = false
        }
    }

    /**
     * The server confirmed the incoming call is ringing. A two-party call is titled with the
     * caller's contact name. The audio manager starts only now, then RING, the ringer-silencing
     * receivers, the lock state and the incoming notification.
     */
    private fun handleIncomingRingReceived() {
        NetsfereLog.d(getTAG(this), "handleIncomingRingReceived()", false)

        if (videoCallModel?.callParticipantModels?.size == 2) {
            videoCallModel?.callTitle = ContactsDataManager.getSharedInstance()
                    .getContactModel(videoCallModel?.callerId!!)?.displayName
        }

        audioManager = NetSfereAudioManager.create(applicationContext)
        NetsfereLog.d(getTAG(this), "Starting the audio manager...", false)
        audioManager?.start { audioDevice, availableAudioDevices ->
            onAudioManagerDevicesChanged(audioDevice, availableAudioDevices)
        }
        audioManager?.setDefaultAudioDevice(NetSfereAudioManager.AudioDevice.SPEAKER_PHONE)

        stateMachine.transition(Event.RING)

        registerPowerButtonReceiver()
        registerMediaSessionCallback()

        // Before Android Q, a locked or dark screen gets the call activity at once. Otherwise the
        // activity intent is handed to the incoming notification as its full-screen intent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && SystemUtility.isDeviceLockedOrScreenOff(this)) {
            startVideoCallActivity()
        }

        lockManager?.updatePhoneState(LockManager.PhoneState.INTERACTIVE)
        setIncomingCallNotification(videoCallActivityIntent)
        addObservers()
    }

    internal fun handleSilenceIncomingRinger() {
        if (stateMachine.state === State.RINGING) {
            NetsfereLog.d(getTAG(this), "Ringer Silenced", false)
            // The audio manager exists while ringing because handleIncomingRingReceived creates it
            // before RING.
            audioManager!!.silenceIncomingRinger()
        }
    }

    /**
     * Sends the callee's answer or decline. Without RECORD_AUDIO an accept is sent as a decline. A
     * decline also sends a "declined" hang-up with the busy list. Accepting stamps the start time,
     * moves on with ACCEPT and opens the call screen when asked, unless the emergency notification
     * screen is showing.
     */
    private fun handleAnswerCall(originalAction: String, launchActivity: Boolean) {
        var action = originalAction
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            action = "declined"
        }

        NetsfereLog.d(getTAG(this), "handleAnswerCall() original action = $originalAction and final action = $action", false)

        // Ringing is over either way, so screen-off no longer needs to silence it.
        unregisterPowerButtonReceiver()

        if (signalingClient != null) {
            signalingClient?.sendAnswerCall(action)
            if ("declined" == action) {
                signalingClient!!.sendHangUpMessage("declined", null, CallCache.busyListModels)
            }
        }

        if ("answered" == action) {
            videoCallModel?.callStartTime = SystemClock.elapsedRealtime()
            stateMachine.transition(Event.ACCEPT)
            if (launchActivity && !AppDelegate.isAtEmergencyNotificationScreen) {
                startVideoCallActivity()
            }
        }
    }

    /**
     * The model's own state decides: before CONNECTING or CONNECTED, including with no model, only
     * HANGUP is sent to the machine. An established call first tells the server with
     * "callerHangup" or "calleeHangup", or "leave" when the leaveCall extra is set, plays a
     * one-second prompt tone, then starts a 3-second fallback for the server's response before
     * HANGUP.
     */
    private fun handleHangupCall(intent: Intent?) {
        if (videoCallModel?.state !== State.CONNECTING && videoCallModel?.state !== State.CONNECTED) {
            stateMachine.transition(Event.HANGUP)
            return
        }

        if (signalingClient != null) {
            var hangupAction = if (videoCallModel?.isInitiator!!) "callerHangup" else "calleeHangup"
            if (intent?.getBooleanExtra("leaveCall",false) == true) {
                hangupAction = "leave"
            }

            signalingClient!!.sendHangUpMessage(hangupAction, null, CallCache.busyListModels)
            playTone(State.DISCONNECTED, 1000)
        }

        lockManager?.updatePhoneState(LockManager.PhoneState.PROCESSING)
        startHangupResponseTimer()
        stateMachine.transition(Event.HANGUP)
    }

    /**
     * Retries audio setup only while a call can still use it. The flag is cleared only when the
     * retry happens.
     */
    private fun handleMicPermissionsGranted() {
        if (isAudioInitFailed) {
            if (stateMachine.state === State.CONNECTING || stateMachine.state === State.CONNECTED || stateMachine.state === State.RINGING) {
                isAudioInitFailed = false
                localAudioPCClient?.recreateAudioTracks()
            }
        }
    }

    /**
     * Same rule as the microphone retry: the capturer restarts only in CONNECTING, CONNECTED or
     * RINGING.
     */
    private fun handleCheckCameraInit() {
        if (isCameraInitFailed) {
            if (stateMachine.state === State.CONNECTING || stateMachine.state === State.CONNECTED || stateMachine.state === State.RINGING) {
                isCameraInitFailed = false
                localVideoPCClient?.restartVideoCapturer()
            }
        }
    }

    /**
     * Missing id arrays become empty arrays. The "callAction" extra must be present.
     */
    private fun handleUserAction(intent: Intent) {
        val action = intent.getStringExtra("callAction")
        val userIds = intent.getLongArrayExtra("callUserId") ?: LongArray(0)
        val participantIds = intent.getLongArrayExtra("participantsId") ?: LongArray(0)

        if (signalingClient != null) {
            signalingClient?.sendVideoAction(userIds, participantIds, action!!)
        }
    }

    /**
     * Switching needs a live capturer, so nothing happens with video off. The new facing is posted
     * sticky, and switch errors are ignored.
     */
    private fun handleCameraSwitch(intent: Intent) {
        if (videoCallModel?.isVideoEnabled == true) {
            localVideoPCClient?.switchCamera(object : CameraVideoCapturer.CameraSwitchHandler {
                override fun onCameraSwitchDone(isFrontCamera: Boolean) {
                    videoCallModel?.cameraMode = if (isFrontCamera) VideoCallModel.CameraMode.FRONT_CAMERA else VideoCallModel.CameraMode.BACK_CAMERA
                    EventBusHelper.postSticky(videoCallModel?.cameraMode)
                }

                override fun onCameraSwitchError(errorDescription: String) {}
            })
        }
    }

    private fun handleLaunchCallScreen(intent: Intent?) {
        if (stateMachine.state === State.IDLE) return
        startVideoCallActivity()
    }

    private fun handleRemoveParticipant(intent: Intent) {
        if (signalingClient != null) {
            val emailId = intent.getStringExtra("emailId")
            signalingClient?.sendRemoveParticipantRequest(emailId)
        }
    }

    /**
     * Suspend and resume stop and start capture and signal mute, but leave isVideoEnabled set.
     * That is why resume can tell a suspended camera from one the user turned off.
     */
    private fun handleSuspendCamera(intent: Intent?) {
        if (stateMachine.state === State.CONNECTED) {
            if (videoCallModel?.isVideoEnabled!!) {
                localVideoPCClient?.stopVideoCapturer()
                signalingClient?.sendVideoAction(LongArray(0), LongArray(0), "videoMute")
            }
        }
    }

    private fun handleResumeCamera(intent: Intent?) {
        if (stateMachine.state === State.CONNECTED) {
            if (videoCallModel?.isVideoEnabled!!) {
                localVideoPCClient?.startVideoCapturer()
                signalingClient?.sendVideoAction(LongArray(0), LongArray(0), "videoUnmute")
            }
        }
    }

    private fun handleSelectedAudioPath(intent: Intent) {
        if (audioManager == null) return
        val device = intent.getSerializableExtra("selectedAudioDevice") as NetSfereAudioManager.AudioDevice
        audioManager?.selectAudioDevice(device)
    }

    /**
     * Admits or denies a waiting secure-meet guest found by email. "admitted" defaults to true
     * when the extra is absent. The response is sent with the stored token, then the stored
     * request and the guest's WAITING entry (keyed by the token's "clientId") are removed. Without
     * a stored request the token is null, and the entry removal fails on the null token.
     */
    private fun handleEntryAuthResponse(intent: Intent) {
        val admitted = intent.getBooleanExtra("admitted", true)
        val emailId = intent.getStringExtra("emailId")

        val authorizationModel = videoCallModel?.getSecureMeetAuthorizationModel(emailId)
        val clientAuthToken = authorizationModel?.clientAuthToken

        signalingClient?.sendEntryAuthorizationResponseMessage(clientAuthToken, admitted, emailId)
        videoCallModel?.removeSecureMeetAuthorizationModel(emailId)
        try {
            val participantId = JSONObject(clientAuthToken!!).getLong("clientId")
            videoCallModel?.callParticipantModels?.remove(participantId)
            EventBusHelper.postNoLog(videoCallModel?.callParticipantModels)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Allowed only while connected. The screen-capture permission intent, the presenter flag and
     * the call's identity (host URL, stream, org, container, email, name) are passed to
     * ScreenShareService, which runs its own foreground service.
     */
    private fun handleStartScreenShare(intent: Intent) {
        if (stateMachine.state !== State.CONNECTED) return

        val startIntent = Intent(this@VideoCallService, ScreenShareService::class.java)
        startIntent.action = "START_SHARE"
        val isScreenSharePresenter = intent.getBooleanExtra("isScreenSharePresenter", false)
        startIntent.putExtra("screenShareIntent", intent.getParcelableExtra<Intent>("screenShareIntent"))
        startIntent.putExtra("isInitiator", isScreenSharePresenter)
        startIntent.putExtra("sharePresenterName", intent.getStringExtra("sharePresenterName"))
        startIntent.putExtra("screenShareHostURL", this.hostConnectionParameters!!.hostUrl)
        startIntent.putExtra("callId", videoCallModel?.callId)
        startIntent.putExtra("orgId", videoCallModel?.srcOrgId)
        startIntent.putExtra("containerId", videoCallModel?.srcContainerId)
        startIntent.putExtra("emailId", videoCallModel?.calleeEmailId)
        startIntent.putExtra("displayName", videoCallModel?.calleeDisplayName)
        startIntent.putExtra("isSecureMeet", videoCallModel?.isSecureMeetCall)
        startIntent.putExtra("isVideoCall", true)
        SystemUtility.startForegroundService(this@VideoCallService, startIntent)
    }

    /**
     * A stop is sent only if the model records a share as started.
     */
    private fun handleStopScreenShare() {
        if (videoCallModel?.screenShareStarted == true) {
            val stopShareIntent = Intent(this@VideoCallService, ScreenShareService::class.java)
            stopShareIntent.action = "STOP_SHARE"
            SystemUtility.startForegroundService(this@VideoCallService, stopShareIntent)
        }
    }

    /**
     * For the screen-share speaker request, turning it on switches only from earpiece to speaker
     * and remembers that it did. Turning it off undoes only that, by selecting NONE and leaving
     * the device choice to the audio manager. A speaker the user chose is not touched.
     */
    private fun handleScreenShareSpeaker(intent: Intent) {
        val enabled = intent.getBooleanExtra("speakerOnOff", false)
        val selectedAudioDevice = audioManager?.selectedAudioDevice
        if (enabled) {
            if (selectedAudioDevice == NetSfereAudioManager.AudioDevice.EARPIECE) {
                audioManager!!.selectAudioDevice(NetSfereAudioManager.AudioDevice.SPEAKER_PHONE)
                speakerEnabledByScreenShare = true
                videoCallModel?.isSpeakerEnabled = true
                sendAudioVideoStatusMessage(videoCallModel)
            }
        } else {
            if (speakerEnabledByScreenShare) {
                audioManager?.selectAudioDevice(NetSfereAudioManager.AudioDevice.NONE)
                speakerEnabledByScreenShare = false
                sendAudioVideoStatusMessage(videoCallModel)
            }
        }
    }

    /**
     * Pairs with sendScreenShareStatusMessage. When a share starts, "videoOnOff" false turns an
     * enabled camera off and marks it as disabled by the share. When the share ends, true turns it
     * back on only if the share turned it off. For example, a user who already had the camera off
     * keeps it off after the share.
     */
    private fun handleScreenShareVideo(intent: Intent) {
        if (stateMachine.state !== State.CONNECTED) return

        val enabled = intent.getBooleanExtra("videoOnOff", false)
        if (enabled) {
            if (videoDisabledByScreenShare) {
                localVideoPCClient?.setVideoEnabled(true)
                videoCallModel?.isVideoEnabled = true
                signalingClient?.sendVideoAction(LongArray(0), LongArray(0), "videoUnmute")
                videoDisabledByScreenShare = false
                sendAudioVideoStatusMessage(videoCallModel)
            }
        } else {
            if (videoCallModel?.isVideoEnabled == true) {
                localVideoPCClient?.setVideoEnabled(false)
                videoCallModel?.isVideoEnabled = false
                signalingClient?.sendVideoAction(LongArray(0), LongArray(0), "videoMute")
                videoDisabledByScreenShare = true
                sendAudioVideoStatusMessage(videoCallModel)
            }
        }
    }

    /**
     * Flips between speaker and earpiece, then reads back what the audio manager actually
     * selected, because the switch may not happen. Clearing the screen-share flag keeps a later
     * share-speaker-off from undoing the user's choice.
     */
    private fun handleToggleSpeaker(intent: Intent) {
        if (audioManager == null) return

        if (!videoCallModel?.isSpeakerEnabled!!) {
            audioManager?.selectAudioDevice(NetSfereAudioManager.AudioDevice.SPEAKER_PHONE)
        } else {
            audioManager?.selectAudioDevice(NetSfereAudioManager.AudioDevice.EARPIECE)
        }
        videoCallModel?.isSpeakerEnabled = audioManager?.selectedAudioDevice == NetSfereAudioManager.AudioDevice.SPEAKER_PHONE
        speakerEnabledByScreenShare = false
    }

    /**
     * Clearing videoDisabledByScreenShare means a share ending later will not turn back on a
     * camera the user switched off during it.
     */
    private fun handleToggleVideo(intent: Intent) {
        if (stateMachine.state !== State.CONNECTED) return

        val videoEnabled = videoCallModel!!.isVideoEnabled
        localVideoPCClient?.setVideoEnabled(!videoEnabled)
        videoCallModel?.isVideoEnabled = !videoEnabled
        val triggerAction = if (videoEnabled) "videoMute" else "videoUnmute"
        if (signalingClient != null) {
            signalingClient?.sendVideoAction(LongArray(0), LongArray(0), triggerAction)
        }
        sendAudioVideoStatusMessage(videoCallModel)
        videoDisabledByScreenShare = false
    }

    private fun handleToggleMicrophone(intent: Intent) {
        if (stateMachine.state === State.CONNECTED) {
            toggleMicroPhoneStatus()
        }
    }

    /**
     * Changes the microphone and then tells the server, unlike toggleMicrophoneOnOff, which only
     * changes it locally.
     */
    private fun toggleMicroPhoneStatus() {
        toggleMicrophoneOnOff()
        val muteAction = if (microphoneEnabled) "audioUnmute" else "audioMute"
        if (signalingClient != null) {
            signalingClient?.sendVideoAction(LongArray(0), LongArray(0), muteAction)
        }
    }

    /**
     * Flips the microphone only on this device and posts the new status. The server-driven mute
     * sync in onParticipantMuted uses this so no action is echoed back.
     */
    private fun toggleMicrophoneOnOff() {
        microphoneEnabled = !microphoneEnabled
        localAudioPCClient?.setAudioEnabled(microphoneEnabled)
        videoCallModel?.isMicrophoneEnabled = microphoneEnabled
        sendAudioVideoStatusMessage(videoCallModel)
    }

    // Managing Audio
    private fun onAudioManagerDevicesChanged(selectedAudioDevice: NetSfereAudioManager.AudioDevice, availableAudioDevices: EnumSet<NetSfereAudioManager.AudioDevice>) {
        // Invoked by the audio manager on every device change. The speaker flag follows the
        // selection, and both the device set and the selection are posted sticky for the audio
        // menu.
        NetsfereLog.d(getTAG(this), "Selected Audio Device = $selectedAudioDevice", false)
        videoCallModel?.isSpeakerEnabled = selectedAudioDevice == NetSfereAudioManager.AudioDevice.SPEAKER_PHONE
        EventBusHelper.postSticky(availableAudioDevices)
        EventBusHelper.postSticky(selectedAudioDevice)
    }

    /**
     * Stores the room's ICE servers and peer ids, call id, initiator flag and a mutable copy of
     * the participants. It then builds the audio client without an EGL context and makes both
     * local connections, each with its own peer id from the server. The two offers come back
     * through onLocalDescription and are sent to the server.
     */
    private fun connectToRoomInternal(params: SignalingParameters, callParticipantModelMap: Map<Long, VideoCallParticipantModel>) {
        signalingParameters = params
        videoCallModel?.callId = params.netStreamId
        videoCallModel?.isInitiator = params.initiator
        videoCallModel?.callParticipantModels = callParticipantModelMap.toMutableMap()

        localAudioPCClient = LocalPCClient(this, VideoCallPCClient.WebRtcType.LocalAudio, this)
        localAudioPCClient!!.createPeerConnectionFactory(null)
        localAudioPCClient?.createPeerConnection(params.iceServers!!, params.audioPeerId)

        localVideoPCClient?.createPeerConnection(params.iceServers!!, params.publisherPeerId)

        NetsfereLog.i(getTAG(this), "Creating OFFER for Audio...", false)
        localAudioPCClient?.createOffer()

        NetsfereLog.i(getTAG(this), "Creating OFFER for Video...", false)
        localVideoPCClient?.createOffer()
    }

    /**
     * Tears the call down. DISCONNECT comes first, then observers, share, reconnect state, media
     * session, EGL context, tones and timers are dropped. After that every peer connection, the
     * socket and audio are closed, and the device goes idle. DISCONNECTED comes last. The closing
     * share status finds the machine no longer CONNECTED, so handleScreenShareVideo returns early
     * and only the "no share" status is posted.
     */
    internal fun disconnect() {
        stateMachine.transition(Event.DISCONNECT)
        deleteObservers()
        handleStopScreenShare()
        stopReconnectTone()
        cancelReconnectTimer()
        // Reset so the next call starts unmuted.
        microphoneEnabled = true
        unregisterMediaSessionCallback()

        videoCallModel?.eglBase?.release()

        entryAuthTonePlayer?.release()
        entryAuthTonePlayer = null

        if (hangupResponseTimer != null) {
            hangupResponseTimer!!.cancel()
            hangupResponseTimer = null
        }

        localVideoPCClient?.close()

        if (localAudioPCClient != null) {
            localAudioPCClient!!.enableStatsEvents(false, 0)
            localAudioPCClient!!.close()
        }

        for (id in peerConnectionsMap.keys) {
            peerConnectionsMap[id]?.close()
        }
        peerConnectionsMap.clear()

        signalingClient?.disconnectFromRoom()
        signalingClient = null

        audioManager?.stop()
        audioManager = null

        lockManager?.updatePhoneState(LockManager.PhoneState.IDLE)
        NetsfereLog.d(getTAG(this), "Disconnected", false)
        stateMachine.transition(Event.DISCONNECTED)
        sendScreenShareStatusMessage(false, false)
        AppDelegate.isVideoCallActive = false
        AppDelegate.isSecureMeetActive = false
        removeNetSfereHdVideoCallNotification()
    }

    /**
     * Fallback for a missing hang-up response. The Timer fires on its own thread after 3000 ms and
     * hops to the executor before touching the machine. disconnect() cancels it.
     */
    private fun startHangupResponseTimer() {
        hangupResponseTimer = Timer()
        hangupResponseTimer!!.schedule(object: TimerTask() {
            override fun run() {
                serviceExecutor.execute {
                    stateMachine.transition(Event.DISCONNECT)
                }
            }
        }, 3000)
    }

    private fun startVideoCallActivity() {
        val intent: Intent = videoCallActivityIntent
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * Built new on each read from the current model, so it carries the latest conversation ids and
     * whether the call is being joined.
     */
    private val videoCallActivityIntent: Intent
        get() {
            val intent = Intent(this, VideoCallActivity::class.java)
            intent.putExtra("conversationId", videoCallModel?.containerId)
            intent.putExtra("srcOrgId", videoCallModel?.srcOrgId)
            intent.putExtra("srcContainerId", videoCallModel?.srcContainerId)
            intent.putExtra("isJoiningCall", videoCallModel?.videoCallMode == VideoCallModel.CallMode.JOINING)
            return intent
        }

    /**
     * Registering twice is avoided by checking the field. The unregister method clears it so a
     * later ring can register again.
     */
    private fun registerPowerButtonReceiver() {
        if (powerButtonReceiver == null) {
            powerButtonReceiver = PowerButtonReceiver()
            SystemUtility.registerReceiverExported(this, powerButtonReceiver!!,
                    IntentFilter(Intent.ACTION_SCREEN_OFF))
        }
    }

    private fun unregisterPowerButtonReceiver() {
        if (powerButtonReceiver != null) {
            unregisterReceiver(powerButtonReceiver)
            powerButtonReceiver = null
        }
    }

    /**
     * Call notification under id 1001. From Android R on, the foreground type must name the
     * microphone for a call that records audio, so that type is added only when required.
     */
    private fun setCallInProgressNotification(type: Int, isMicrophoneRequired: Boolean) {
        callNotification = CallNotificationBuilder.getCallInProgressNotification(this,
            101, type, videoCallModel?.callTitle, null, null)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (isMicrophoneRequired) {
                startForeground(1001, callNotification!!, FOREGROUND_SERVICE_TYPE_PHONE_CALL or FOREGROUND_SERVICE_TYPE_MICROPHONE)
            } else {
                startForeground(1001, callNotification!!, FOREGROUND_SERVICE_TYPE_PHONE_CALL)
            }
        } else {
            startForeground(1001, callNotification)
        }
    }

    /**
     * The incoming ring uses its own id 1002 with the activity as full-screen intent, and only the
     * phone-call type because audio is not recording yet.
     */
    private fun setIncomingCallNotification(fullScreenIntent: Intent?) {
        callNotification = CallNotificationBuilder.getCallInProgressNotification(this,
            101, 1, videoCallModel?.callTitle, null, fullScreenIntent)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            startForeground(1002, callNotification!!, FOREGROUND_SERVICE_TYPE_PHONE_CALL)
        } else {
            startForeground(1002, callNotification)
        }
    }

    /**
     * Placeholder under the same id 1001 as the call notification, so a later call notification
     * replaces it.
     */
    private fun setIdleCallNotification() {
        callNotification = CallNotificationBuilder.getCallInProgressNotification(this,
                101, 7, "", null, null)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            startForeground(1001, callNotification!!, FOREGROUND_SERVICE_TYPE_PHONE_CALL)
        } else {
            startForeground(1001, callNotification)
        }
    }

    /**
     * Removes whichever notification is showing and leaves the foreground. It does nothing when
     * none was set.
     */
    private fun removeNetSfereHdVideoCallNotification() {
        if (callNotification != null) {
            stopForeground(STOP_FOREGROUND_REMOVE)
            callNotification = null
        }
    }

    /**
     * Created and started only when no player exists, and loops until stopReconnectTone releases
     * it.
     */
    private fun playReconnectTone() {
        if (reconnectTonePlayer == null) {
            reconnectTonePlayer = MediaPlayer.create(this, R.raw.reconnect_tone)
            reconnectTonePlayer?.start()
            reconnectTonePlayer?.isLooping = true
        }
    }

    private fun stopReconnectTone() {
        if (reconnectTonePlayer != null) {
            if (reconnectTonePlayer!!.isPlaying) {
                reconnectTonePlayer!!.stop()
            }

            reconnectTonePlayer!!.release()
            reconnectTonePlayer = null
        }
    }

    /**
     * At most one tone per 5 seconds. For example, three guest requests within 2 seconds produce
     * one tone. The gate is reopened on a Timer thread after 5000 ms, and the player is kept for
     * reuse until disconnect.
     */
    private fun playEntryAuthTone() {
        if (entryAuthToneAllowed) {
            entryAuthToneAllowed = false
            if (entryAuthTonePlayer == null) {
                entryAuthTonePlayer = MediaPlayer.create(this, R.raw.secure_meet_auth_tone)
            }

            entryAuthTonePlayer?.start()

            Timer().schedule(object: TimerTask() {
                override fun run() {
                    entryAuthToneAllowed = true
                }
            }, 5000)
        }
    }

    /**
     * A new generator at maximum volume on the voice-call stream for each tone. BUSY, DISCONNECTED
     * and DISCONNECTING each map to a tone, and any other state plays nothing.
     */
    private fun playTone(state: State, durationMs: Int) {
        toneGenerator =  ToneGenerator(AudioManager.STREAM_VOICE_CALL, ToneGenerator.MAX_VOLUME)
        if (state == State.BUSY) {
            toneGenerator!!.startTone(ToneGenerator.TONE_CDMA_NETWORK_BUSY, durationMs)
        } else if (state == State.DISCONNECTED) {
            toneGenerator!!.startTone(ToneGenerator.TONE_PROP_PROMPT, durationMs)
        } else if (state == State.DISCONNECTING) {
            toneGenerator!!.startTone(ToneGenerator.TONE_SUP_CONGESTION, durationMs)
        }
    }

    /**
     * Also stops the reconnect loop, so one call clears every tone.
     */
    private fun stopTone() {
        if (toneGenerator != null) {
            toneGenerator!!.stopTone()
            toneGenerator!!.release()
            toneGenerator = null
        }
        stopReconnectTone()
    }

    /**
     * Retries the socket every 5000 ms, first after 100 ms. A tick counts as an attempt even when
     * there is no network. For example, attempts run at 0.1 s through 25.1 s, and the tick at 30.1
     * s, with the count at 6, sends DISCONNECT. Ticks continue until cancelReconnectTimer stops
     * them.
     */
    internal fun startReconnectTimer() {
        if (reconnectTimer == null) {
            reconnectTimer = Timer()
            reconnectTimer!!.scheduleAtFixedRate(object: TimerTask() {
                override fun run() {
                    serviceExecutor.execute {
                        if (reconnectAttempt < 6) {
                            if (signalingClient != null && SystemUtility.isNetworkConnected()) {
                                if (signalingClient != null) {
                                    signalingClient!!.createConnection(hostConnectionParameters!!)
                                }
                            }
                            reconnectAttempt++
                        } else {
                            stateMachine.transition(Event.DISCONNECT)
                        }
                    }
                }
            }, 100, 5000)
        }
    }

    /**
     * Also stops the reconnect tone and resets the attempt count for the next drop.
     */
    private fun cancelReconnectTimer() {
        if (reconnectTimer != null) {
            stopReconnectTone()
            reconnectTimer!!.cancel()
            reconnectTimer = null
            reconnectAttempt = 0
        }
    }

    private fun showMissedCallNotification(videoCallModel: VideoCallModel) {
        NotificationUtility.showGroupCallNotification(this, videoCallModel.containerId)
    }

    /**
     * Runs on the main thread and creates the session once. Declaring it playing, with
     * media-button flags, lets headset-hook presses reach this service. The remote playback volume
     * provider gives the service control of volume keys during the call.
     */
    private fun registerMediaSessionCallback() {
        handler.post {
            if (mediaSession == null) {
                val componentName = ComponentName(this, MediaButtonReceiver::class.java)
                val intent = Intent(Intent.ACTION_MEDIA_BUTTON)
                intent.component = componentName
                val pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)
                mediaSession = MediaSessionCompat(this, getTAG(this), componentName, pendingIntent)
                mediaSession!!.setCallback(MediaSessionCallback(this))
                mediaSession!!.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)
                mediaSession!!.setPlaybackState(PlaybackStateCompat.Builder()
                        .setState(PlaybackStateCompat.STATE_PLAYING, 0, 0f).build())

                val myVolumeProvider = VideoCallVolumeProvider(this)
                mediaSession!!.setPlaybackToRemote(myVolumeProvider)
                mediaSession!!.isActive = true
            }
        }
    }

    /**
     * Only a headset-hook key-down counts. It declines a ringing call and toggles the microphone,
     * with server notice, in a connected call. This runs on the main handler, not the executor.
     */
    internal fun handleMediaButtonEvent(mediaButtonIntent: Intent) {
        handler.post(Runnable {
            if (Intent.ACTION_MEDIA_BUTTON == mediaButtonIntent.action) {
                val event: KeyEvent? = mediaButtonIntent.getParcelableExtra(Intent.EXTRA_KEY_EVENT)
                if (event == null || event.keyCode != KeyEvent.KEYCODE_HEADSETHOOK) return@Runnable

                if (event.action == KeyEvent.ACTION_DOWN) {
                    if (stateMachine.state === State.RINGING) {
                        handleAnswerCall("declined", false)
                    } else if (stateMachine.state === State.CONNECTED) {
                        toggleMicroPhoneStatus()
                    }

                    return@Runnable
                }
            }
        })
    }

    /**
     * Released on the main thread, matching where the session was created.
     */
    private fun unregisterMediaSessionCallback() {
        handler.post {
            if (mediaSession != null) {
                mediaSession!!.setCallback(null)
                mediaSession!!.release()
                mediaSession = null
            }
        }
    }

    private fun registerIncomingPSTNCallReceiver() {
        if (incomingPSTNCallReceiver == null) {
            incomingPSTNCallReceiver = IncomingPSTNCallReceiver()
            SystemUtility.registerReceiverExported(this, incomingPSTNCallReceiver!!,
                    IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED))
        }
    }

    private fun unregisterIncomingPSTNCallReceiver() {
        if (incomingPSTNCallReceiver != null) {
            unregisterReceiver(incomingPSTNCallReceiver)
            incomingPSTNCallReceiver = null
        }
    }

    /**
     * Sticky so a screen that subscribes later still receives the latest model.
     */
    internal fun sendMessage(videoCallModel: VideoCallModel?) {
        EventBusHelper.postSticky(videoCallModel)
    }

    /**
     * Participant add and remove events reach the UI only while connected.
     */
    private fun sendMessage(participantModel: VideoCallParticipantModel) {
        if (stateMachine.state === State.CONNECTED) {
            EventBusHelper.post(participantModel)
        }
    }

    /**
     * Posted as an android.util.Pair of (muted, video off), the inverse of the model's flags.
     */
    private fun sendAudioVideoStatusMessage(videoCallModel: VideoCallModel?) {
        val pair = android.util.Pair(!videoCallModel!!.isMicrophoneEnabled, !videoCallModel.isVideoEnabled)
        EventBusHelper.postSticky(pair)
    }

    private fun sendMessage(remoteFeedStatusMap: LongSparseArray<RemoteFeedStatusModel>) {
        EventBusHelper.postSticky(remoteFeedStatusMap)
    }

    /**
     * Also syncs the camera with the share. For example, (started = true) sends "videoOnOff" false
     * and turns the camera off, and the share flags are then posted sticky as a two-element array.
     */
    private fun sendScreenShareStatusMessage(isScreenShareStarted: Boolean, isScreenSharePresenter: Boolean) {
        Intent().putExtra("videoOnOff", !isScreenShareStarted).let {
            handleScreenShareVideo(it)
        }

        EventBusHelper.postSticky(booleanArrayOf(isScreenShareStarted, isScreenSharePresenter))
    }

    /**
     * Conversation updates are observed only between call setup and disconnect.
     */
    private fun addObservers() {
        ConversationsUpdated.addObserver(this)
    }

    private fun deleteObservers() {
        ConversationsUpdated.deleteObserver(this)
    }
}
