package com.fenvidor.netsfere.webrtc.securemeet

import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.ResultReceiver
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.constant.AppConstant
import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.utility.EventBusHelper
import com.fenvidor.netsfere.utility.NetsfereLog
import com.fenvidor.netsfere.utility.getTAG
import com.fenvidor.netsfere.webrtc.audiocall.CallNotificationBuilder
import com.tinder.StateMachine
import java.io.BufferedInputStream

/**
 * Runs a guest's way into a secure meeting: it opens the meeting server's socket for the link,
 * has the link validated, the guest identified (and the security code checked when the meeting
 * asks for one), the admission requested, and hands over to the call once the host admits. The
 * steps are the states of a MeetState machine; every state change is posted as the sticky
 * SecureMeetModel the join screens follow.
 */
class SecureMeetService : Service(), ISecureMeetSocketClient.SignalingEvents {

    private val stateMachine: StateMachine<MeetState, MeetEvent, SecureMeetService>
    internal var secureMeetModel: SecureMeetModel? = null
    private var signalingClient: ISecureMeetSocketClient? = null
    private var connectionParameters: ISecureMeetSocketClient.SecureMeetConnectionParameters? = null

    init {
        stateMachine = StateMachine.create<MeetState, MeetEvent, SecureMeetService> {
            initialState(MeetState.IDLE)

            state(StateMachine.Matcher.any(MeetState.IDLE::class.java), IdleStateDefinition)
            state(StateMachine.Matcher.any(MeetState.JOIN::class.java), JoinStateDefinition)
            state(StateMachine.Matcher.any(MeetState.INIT_VALIDATION::class.java), InitValidationStateDefinition(this@SecureMeetService))
            state(StateMachine.Matcher.any(MeetState.IDENTIFICATION::class.java), ConnectingStateConfig(this@SecureMeetService))
            state(StateMachine.Matcher.any(MeetState.MFA::class.java), MfaStateConfig(this@SecureMeetService))
            state(StateMachine.Matcher.any(MeetState.VALIDATED::class.java), ValidatedStateConfig(this@SecureMeetService))
            state(StateMachine.Matcher.any(MeetState.HANDOVER::class.java), HandoverStateConfig)
            state(StateMachine.Matcher.any(MeetState.ERROR::class.java), ErrorStateConfig)
            state(StateMachine.Matcher.any(MeetState.TERMINATED::class.java), MeetStateDefinition(this@SecureMeetService))

            onTransition(MeetTransitionHandler(this@SecureMeetService, this))
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Started with startForegroundService, so the service goes to the foreground at once.
        val notification = CallNotificationBuilder.getCallInProgressNotification(this, 100, 7, "", null, null)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            startForeground(1004, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL)
        } else {
            startForeground(1004, notification)
        }
        NetsfereLog.d(getTAG(this), "onStartCommand action = ${intent?.action}, state = ${stateMachine.state}", false)
        when (intent?.action) {
            "checkStateIdle" -> handleCheckStateIdle(intent)
            "joinSecureMeet" -> handleJoinSecureMeet(intent.data)
            "identifyUser" -> handleIdentifyUser(intent)
            "verifySecurityCode" -> signalingClient?.verifySecurityCode(intent.getStringExtra("securityCode") ?: "")
            "resendSecurityCode" -> sendSecurityCode()
            "submitAdmitRequest" -> handleSubmitAdmitRequest()
            "notifyHost" -> signalingClient?.notifyHost()
            "endSession" -> handleEndSession()
        }
        if (stateMachine.state == MeetState.IDLE && intent?.action != "joinSecureMeet") {
            stopService()
        }
        return START_NOT_STICKY
    }

    private fun handleCheckStateIdle(intent: Intent) {
        val resultReceiver = intent.getParcelableExtra<ResultReceiver>("resultReceiver")
        val bundle = Bundle()
        // extraStatus is true while a secure meet session is running.
        bundle.putBoolean("extraStatus", stateMachine.state != MeetState.IDLE)
        resultReceiver?.send(0, bundle)
    }

    private fun handleJoinSecureMeet(meetUri: Uri?) {
        if (stateMachine.state != MeetState.IDLE) {
            NetsfereLog.e(getTAG(this), "Secure meet already running", false)
            return
        }
        val preferences = SharedPreferenceManager.getSharedInstance()
        secureMeetModel = SecureMeetModel().apply {
            liveServerDataModel = LiveServerDataModel(preferences.netSfereLiveHost, preferences.netStreamAudioHost,
                preferences.getTargetHost(0))
        }
        stateMachine.transition(MeetEvent.JOIN)
        val parameters = meetUri?.let { parseMeetingLink(it) }
        if (parameters == null) {
            secureMeetModel?.errorCode = SecureMeetModel.ErrorCode.INVALID_LINK
            stateMachine.transition(MeetEvent.ERROR)
            return
        }
        connectionParameters = parameters
        signalingClient = SecureMeetSignalingClient(this,
            BufferedInputStream(resources.openRawResource(R.raw.star_netsfere_io)))
        signalingClient?.createConnection(parameters, secureMeetModel!!.liveServerDataModel!!)
    }

    /**
     * A link reads <host>/<meeting point>?secure=<org>-<user>-<container>-<source org>-<source
     * container>-<link version>-<key fingerprint>-<hash>.
     */
    private fun parseMeetingLink(meetUri: Uri): ISecureMeetSocketClient.SecureMeetConnectionParameters? {
        val meetingPoint = meetUri.pathSegments.firstOrNull() ?: return null
        val parts = meetUri.getQueryParameter("secure")?.split("-") ?: return null
        if (parts.size < 8) return null
        val numbers = parts.take(6).map { it.toLongOrNull() ?: return null }
        // The meeting runs in the host's conversation.
        secureMeetModel?.containerId = numbers[2]
        return ISecureMeetSocketClient.SecureMeetConnectionParameters(AppConstant.ANCHOR_SERVER_BASE_URL, meetingPoint,
            meetUri.toString(), numbers[0], numbers[1], numbers[3], numbers[4], numbers[5], parts[7])
    }

    private fun handleIdentifyUser(intent: Intent) {
        val model = secureMeetModel ?: return
        model.orgName = intent.getStringExtra("OrgName") ?: ""
        model.userName = intent.getStringExtra("userName") ?: ""
        model.emailId = intent.getStringExtra("emailId") ?: ""
        model.mobileNumber = intent.getStringExtra("mobileNumber") ?: ""
        model.countryCode = intent.getStringExtra("countryCode") ?: model.countryCode
        signalingClient?.identifyUser(model.orgName, model.userName, model.emailId)
    }

    private fun handleSubmitAdmitRequest() {
        val model = secureMeetModel ?: return
        model.isAdmitRequestSubmitted = true
        signalingClient?.admitUserRequest(model.emailId)
    }

    private fun handleEndSession() {
        signalingClient?.endSecureMeetSession()
        stateMachine.transition(MeetEvent.TERMINATE)
        stateMachine.transition(MeetEvent.IDLE)
    }

    // Called by the state definitions.

    internal fun validateMeetingURL() {
        val parameters = connectionParameters ?: return
        val targetHost = secureMeetModel?.liveServerDataModel?.targetHost ?: return
        signalingClient?.validateMeetingURL(this, parameters, targetHost)
    }

    internal fun sendSecurityCode() {
        val model = secureMeetModel ?: return
        model.gcmEncryptedMobileNumberInfo = SecureMeetUtility.encryptMobileNumberWithGcm(model.mobileNumber, model.emailId)
        signalingClient?.sendSecurityCodeGcm(model.gcmEncryptedMobileNumberInfo)
    }

    internal fun startJoinMeetingActivity() {
        startActivity(Intent(this, JoinMeetingActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    internal fun disconnect() {
        signalingClient?.disconnectSocket()
        signalingClient = null
        connectionParameters = null
    }

    internal fun stopService() {
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    internal fun sendMessage(model: SecureMeetModel?) {
        EventBusHelper.postSticky(model)
    }

    // Signalling events.

    override fun onConnectionCreated() {
        stateMachine.transition(MeetEvent.VALIDATE)
    }

    override fun onSocketConnectionError(errorMessage: String?) {
        secureMeetModel?.errorCode = SecureMeetModel.ErrorCode.NETWORK_ERROR
        secureMeetModel?.errorMessage = errorMessage ?: ""
        stateMachine.transition(MeetEvent.ERROR)
    }

    override fun onError(code: Int, message: String?) {
        secureMeetModel?.errorMessage = message ?: ""
        if (secureMeetModel?.errorCode == SecureMeetModel.ErrorCode.NO_ERROR) {
            secureMeetModel?.errorCode = if (stateMachine.state == MeetState.MFA)
                SecureMeetModel.ErrorCode.INVALID_SECURITY_CODE else SecureMeetModel.ErrorCode.INVALID_LINK
        }
        stateMachine.transition(MeetEvent.ERROR)
    }

    override fun onValidateUrlResponse(status: Boolean, host: String?, secureMeetUrl: String?,
                                       conferenceDetails: SecureMeetModel.UserInfo?) {
        val model = secureMeetModel ?: return
        // The reply carries whether the meeting asks for a security code, its title and what the
        // server knows of this user.
        model.mFAEnabled = status
        model.meetingTitle = host ?: ""
        model.userInfo = conferenceDetails
        // A trusted user with a valid session who is in the conversation skips identification.
        if (conferenceDetails != null && conferenceDetails.isTrustedUser && conferenceDetails.isSessionIdValid
            && conferenceDetails.isUserInConversation) {
            model.userName = conferenceDetails.name
            model.orgName = conferenceDetails.orgName
            model.emailId = SharedPreferenceManager.getSharedInstance().emailId
            stateMachine.transition(MeetEvent.ACCEPTED)
        } else {
            stateMachine.transition(MeetEvent.IDENTIFY)
        }
    }

    override fun onIdentifyUserResponse() {
        stateMachine.transition(if (secureMeetModel?.mFAEnabled == true) MeetEvent.MFA else MeetEvent.ACCEPTED)
    }

    override fun onSendSecurityCodeResponse() {
        sendMessage(secureMeetModel)
    }

    override fun onVerifySecurityCodeResponse() {
        stateMachine.transition(MeetEvent.ACCEPTED)
    }

    override fun onCallStatusMessage(callStatus: Boolean, message: String?) {
        secureMeetModel?.isCallActive = callStatus
        secureMeetModel?.callType = message ?: "audio"
        EventBusHelper.postSticky(Pair(callStatus, message ?: "audio"))
    }

    override fun onAdmitUserResponseMessage(isPresenter: Boolean, userId: String?, userEmail: String?,
                                            orgId: Long, containerId: Long) {
        val model = secureMeetModel ?: return
        // The reply says whether the host admitted the guest and, if so, where the call runs:
        // its group id, stream id, org and this guest's participant id.
        if (isPresenter) {
            model.groupId = userId ?: ""
            model.netStreamId = userEmail ?: ""
            model.orgId = orgId
            model.participantId = containerId
            stateMachine.transition(MeetEvent.HANDOVER)
        } else {
            model.errorCode = SecureMeetModel.ErrorCode.ENTRY_AUTH_REJECTED
            stateMachine.transition(MeetEvent.ERROR)
        }
    }

    override fun onEndSessionMessage(code: Int, message: String?) {
        secureMeetModel?.errorCode = SecureMeetModel.ErrorCode.CALL_ENDED_BY_HOST
        secureMeetModel?.errorMessage = message ?: ""
        stateMachine.transition(MeetEvent.TERMINATE)
        stateMachine.transition(MeetEvent.IDLE)
    }

    override fun onEndSessionResponseMessage(code: Int, message: String?) {
        stateMachine.transition(MeetEvent.TERMINATE)
        stateMachine.transition(MeetEvent.IDLE)
    }
}
