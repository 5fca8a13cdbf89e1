/*
 * Hosts the fragments of the join-meeting flow and moves between them as secure-meet state changes
 * arrive. onCreate picks the first fragment from an intent extra, then subscribes to sticky
 * SecureMeetModel events delivered on the main thread. Those events update the header title, load
 * the admit fragment, show an error dialog or close the screen. The admit fragment's listener and
 * the TERMINATED handler share the requestedForPermission flag. Cancel and back send a hang-up
 * over a new signaling socket, end the meet session, unregister from events and finish.
 */
package com.fenvidor.netsfere.webrtc.securemeet

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.fenvidor.netsfere.AppDelegate
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.databinding.ActivityJoinMeetingBinding
import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.utility.DialogUtility
import com.fenvidor.netsfere.utility.EventBusHelper
import com.fenvidor.netsfere.utility.NetsfereLog
import com.fenvidor.netsfere.utility.getTAG
import com.fenvidor.netsfere.view.NSBaseActivity
import com.fenvidor.netsfere.webrtc.CallCache
import com.fenvidor.netsfere.webrtc.CallParticipantModel
import com.fenvidor.netsfere.webrtc.SignalingParameters
import com.fenvidor.netsfere.webrtc.audiocall.AudioCallModel
import com.fenvidor.netsfere.webrtc.audiocall.AudioCallSignalingSocket
import com.fenvidor.netsfere.webrtc.audiocall.ISignalingClient
import java.io.BufferedInputStream
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.webrtc.IceCandidate
import org.webrtc.SessionDescription

//This activity is responsible for maintaining and controlling all fragments for the join meeting flow.
class JoinMeetingActivity : NSBaseActivity() {
    private lateinit var binding: ActivityJoinMeetingBinding
    /**
     * Set only through the admit fragment's listener; while true, a TERMINATED event leaves the
     * activity open instead of finishing it.
     */
    private var requestedForPermission = false
    /**
     * Kept so onDestroy can dismiss a dialog still showing, which stops it from outliving its
     * window.
     */
    private var alertDialog: AlertDialog? = null
    /**
     * Readable from outside but assigned only inside sendHangup, so it stays null until back or
     * cancel is used.
     */
    var signalingClient: AudioCallSignalingSocket? = null
        private set
    private var audioCallModel: AudioCallModel? = null


    // -----------------------------------------------------------------------------------------------------------------
    // Base Activity Overridden Methods
    // -----------------------------------------------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityJoinMeetingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        // A fresh start loads the first fragment. After recreation the fragment manager restores
        // its own fragments, so loading again would stack a duplicate.
        if (savedInstanceState == null) {
            if (intent.getBooleanExtra("joinMeetLinkUrl", false)){
                loadFragment(JoinMeetLinkFragment())
            } else {
                loadFragment(JoinMeetIdentifyFragment())
            }
        }
        // Registration comes after the first fragment is added. Because the subscription is
        // sticky, the most recent SecureMeetModel already posted is delivered as soon as this
        // runs.
        EventBusHelper.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
        alertDialog?.dismiss()
    }

    //Handles secure meet state changes
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventMainThread(secureMeetModel: SecureMeetModel) {
        // JOIN, INIT_VALIDATION and HANDOVER reach handlers with empty bodies. Any state not
        // listed falls into the empty else branch, so those states change nothing on screen.
        when (secureMeetModel.meetState) {
            MeetState.JOIN -> {
                handleJoinState()
            }
            MeetState.INIT_VALIDATION -> {
                handleInitValidationState()
            }
            MeetState.IDENTIFICATION -> {
                handleIdentification(secureMeetModel)
            }
            MeetState.MFA -> {
                handleMFA()
            }
            MeetState.VALIDATED -> {
                handleValidated()
            }
            MeetState.HANDOVER -> {
                handleHandOverCall()
            }
            MeetState.ERROR -> {
                handleError(secureMeetModel)
            }
            MeetState.TERMINATED -> {
                handleTerminated()
            }
            else -> {

            }
        }

    }

    private fun handleJoinState() {

    }

    private fun handleInitValidationState() {

    }
    private fun handleIdentification(model: SecureMeetModel) {
        // The identification state carries the meeting title, and it is shown in the shared header
        // above every fragment.
        binding.joinMeetingHeader.meetingTitleTextView.text = model.meetingTitle
    }

    private fun handleMFA() {
        NetsfereLog.e(getTAG(this), "Handle MFA", false)
    }

    private fun handleValidated() {
        // The callback stores whether the fragment asked for a permission. For example, if it
        // reports true, a later TERMINATED event does not call finish.
        val fragment = JoinMeetingAdmitFragment().apply {
            listener = { permissionRequested -> this@JoinMeetingActivity.requestedForPermission = permissionRequested }
        }
        loadFragment(fragment)
    }
    private fun handleTerminated() {
        // Finishing is skipped while a permission request is recorded, so the flow is not torn
        // down underneath it.
        if (!requestedForPermission) {
            finish()
        }
    }

    private fun handleHandOverCall() {

    }

    //Handles state of Failure
    private fun handleError(model: SecureMeetModel) {
        NetsfereLog.e(getTAG(this), "error = ${model.errorMessage}", false)
        val title = getString(R.string.secure_meet_error_title)
        // The message may be null. Pressing OK ends the meet session first and then finishes, so
        // the session is closed before the screen goes away.
        showDialogAndFinish(title, model.errorMessage)
    }

    private fun showDialogAndFinish(title: String, message: String?){
        alertDialog = DialogUtility.showActionAlert(this, title, message,
                getString(R.string.ok_button), false) { _, _ ->
            SecureMeetUtility.terminateMeetSession(this@JoinMeetingActivity)
            finish()
        }
    }

    private fun sendHangup() {
        // The global secure-meet flag is cleared before any network work starts, so it is already
        // false while the hang-up is still being sent.
        AppDelegate.isSecureMeetActive = false

        // The raw resource stream is wrapped in a buffer and handed to the socket constructor,
        // which consumes it.
        val inputStream = resources.openRawResource(R.raw.star_netsfere_io)
        val inputStreamBuffer = BufferedInputStream(inputStream)
        // Only two callbacks act: onChannelError logs the failure, and onConnectionCreated sends
        // the hang-up. Every other signaling event is ignored.
        val callEventsListener = object : ISignalingClient.SignalingEvents {
            override fun onAvatarDataReceived(
                participantId: Long,
                netStreamId: String?,
                emailId: String?,
                avatarDataUri: String?
            ) {
            }

            override fun onChannelError(error: String) {
                NetsfereLog.e(getTAG(this), "Error while sending busyList: $error", true)
            }

            override fun onConnectedToRoom(params: SignalingParameters, participants: Map<Long, CallParticipantModel>?) {}
            override fun onConnectionCreated() {
                // The message is sent only after the connection exists, with status "available"
                // and the cached busy list. Without this ordering there would be no open channel
                // to carry it.
                signalingClient?.sendHangUpMessage("available", null, CallCache.busyListModels)
            }

            override fun onChannelClose(cause: String?) {

            }

            override fun onChannelReconnect() {

            }

            override fun onChannelReconnectResponse(message: String?, success: Boolean) {

            }

            override fun onCallReceived() {}
            override fun onCallConnected(isScreenShareInProgress: Boolean) {}
            override fun onCallHangupResponse(response: String) {

            }

            override fun onRemoteDescription(sdp: SessionDescription) {}
            override fun onRemoteIceCandidate(candidate: IceCandidate) {}
            override fun onCallHangup(message: String) {}
            override fun onScreenShare(isSharing: Boolean, isSharePresenter: Boolean) {}
            override fun onParticipantMuted(muted: Boolean) {}
            override fun onPingReceived(isCallEnd: Boolean) {}
            override fun onNetworkStatusReceived(status: String) {}
            override fun onCallerMediaFlowChange() {}
            override fun onParticipantChange(participants: Map<Long, CallParticipantModel>?) {}
            override fun onMediaFlowChange() {}
            override fun onGroupCallActionError(message: String?) {}
            override fun onEntryAuthorizationRequestReceived(
                clientAuthToken: String?,
                emailId: String?,
                displayName: String?,
                netStreamId: String?,
                orgName: String?
            ) {
            }

            override fun onParticipantRemoved(emailId: String?) {}
            override fun onCancelEntryAuthorizationRequestReceived(
                clientAuthToken: String?,
                emailId: String?,
                displayName: String?,
                netStreamId: String?,
                orgName: String?
            ) {
            }

            override fun onReconnectStatusUpdate(status: String?, statusMessage: String?) {
            }
        }
        signalingClient = AudioCallSignalingSocket(callEventsListener, inputStreamBuffer)
        val sharedPrefsManager = SharedPreferenceManager.getSharedInstance()
        audioCallModel = AudioCallModel(false)
        // use the parameters of the last missed call, if any
        if (AppDelegate.lastMissedCallParams != null) {
            // When a previous missed call left parameters, they replace the defaults from
            // AudioCallModel(false). This changes the server, container and source org used below.
            audioCallModel!!.setCallParameters(AppDelegate.lastMissedCallParams)
        }
        // The server, container and source org come from the call model, and the org and email
        // come from stored preferences. The trailing 0L is passed as a fixed value.
        val connectionParameters = ISignalingClient.HostConnectionParameters(
            audioCallModel!!.audioCallServer,
            sharedPrefsManager.orgId.toString(),
            sharedPrefsManager.emailId.toString(),
            audioCallModel!!.containerId.toString(),
            audioCallModel!!.srcOrgId.toString(),
            0L
        )
        // Connecting is asynchronous. The hang-up itself goes out later, in onConnectionCreated.
        signalingClient?.createConnection(connectionParameters)
    }

    // -----------------------------------------------------------------------------------------------------------------
    // Private Methods
    // -----------------------------------------------------------------------------------------------------------------

    private fun initViews() {
        binding.joinMeetingHeader.cancelButton.setOnClickListener {
            onCancelButtonClicked()
        }
    }

    private fun onCancelButtonClicked() {
        onBackPressed()
    }

    override fun onBackPressed() {
        // Back never pops the fragment stack because super is not called, so it always leaves the
        // whole flow. The order is hang-up, then session end, then unregister so no further state
        // events arrive, then finish.
        sendHangup()
        SecureMeetUtility.terminateMeetSession(this)
        EventBusHelper.unregister(this)
        finish()
    }

    private fun loadFragment(fragment: Fragment) {
        // Each fragment gets a new empty Bundle, replacing any arguments it was given before this
        // call.
        fragment.arguments = Bundle()
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        // These are the enter and exit animations for forward navigation, followed by the
        // pop-enter and pop-exit animations used when the stack is popped.
        transaction.setCustomAnimations(
            R.anim.slide_in_right,
            R.anim.slide_out_left,
            R.anim.slide_in_left,
            R.anim.slide_out_right
        )
        transaction.replace(R.id.fragment_frame, fragment)
        // Entries are added to the back stack, but the overridden onBackPressed finishes the
        // activity rather than popping them.
        transaction.addToBackStack(null)
        transaction.commit()
    }

    companion object {

    }
}
