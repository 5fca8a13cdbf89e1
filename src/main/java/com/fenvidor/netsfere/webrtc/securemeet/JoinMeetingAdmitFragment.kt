/*
 * Shows the waiting screen while a guest waits to be admitted to a secure meeting, driven by
 * sticky event-bus events posted elsewhere. A SecureMeetModel in VALIDATED state, or a later
 * active-call Pair event, starts a microphone or camera-plus-microphone permission request. Once
 * permission is granted, submitAdmitRequest asks SecureMeetService to send the admit request. If
 * the app is in the background, it posts a notification instead and retries from onResume. A
 * HANDOVER model places the audio or video call and then finishes the activity. The event-bus
 * subscription runs from onViewCreated to onDestroyView, so handlers can rely on admissionBinding.
 */
package com.fenvidor.netsfere.webrtc.securemeet

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.fenvidor.netsfere.AppDelegate
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.databinding.JoinMeetingAdmissionStatusBinding
import com.fenvidor.netsfere.utility.DialogUtility
import com.fenvidor.netsfere.utility.EventBusHelper
import com.fenvidor.netsfere.utility.NetsfereLog
import com.fenvidor.netsfere.utility.NotificationUtility
import com.fenvidor.netsfere.utility.Permission
import com.fenvidor.netsfere.utility.SystemUtility
import com.fenvidor.netsfere.utility.TAG
import com.fenvidor.netsfere.view.NSBaseFragment
import com.fenvidor.netsfere.webrtc.audiocall.AudioCallUtility
import com.fenvidor.netsfere.webrtc.videocall.VideoCallUtility
import kotlin.Pair
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class JoinMeetingAdmitFragment : NSBaseFragment() {
    /**
     * Called with true just before the permission request starts and with false once it resolves
     * as granted, denied or access removed; it may be null, in which case nobody is told.
     */
    var listener: ((isPermissionChecking: Boolean) -> Unit)? = null
    /**
     * Set when an admit request is put off because the app is in the background; onResume sees it
     * and tries again.
     */
    private var isWaitingToBeAdmitted: Boolean = false
    /**
     * Set when a meeting is validated but no call is active yet, so a later active-call Pair event
     * can start the permission request.
     */
    private var isWaitingForCallStatus: Boolean = false
    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    private lateinit var admissionBinding: JoinMeetingAdmissionStatusBinding
    /**
     * Kept so onDestroyView can dismiss a permission-error dialog that is still showing.
     */
    private var alertDialog: AlertDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        admissionBinding = JoinMeetingAdmissionStatusBinding.inflate(inflater, container, false)
        return admissionBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        admissionBinding.buttonSendNotification.setOnClickListener { sendNotificationClicked() }
        admissionBinding.buttonSignup.setOnClickListener { signUpButtonClick() }

        // The spinner shows from the start because the admission status is unknown until events
        // arrive.
        admissionBinding.loadingProgressBar.smoothToShow()

        // Registration comes after the binding exists because the handlers write to it; sticky
        // events already posted are delivered at once, so a meeting validated earlier is handled
        // on entry.
        EventBusHelper.register(this)
    }

    override fun onResume() {
        super.onResume()

        // submitAdmitRequest checks the foreground again, so it may put the request off once more.
        if (isWaitingToBeAdmitted) {
            submitAdmitRequest()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        alertDialog?.dismiss()

        // Paired with register in onViewCreated, so no event reaches a handler after the view is
        // gone.
        EventBusHelper.unregister(this)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventMainThread(secureMeetModel: SecureMeetModel) {
        // Only VALIDATED, HANDOVER, ERROR and TERMINATED are dispatched; IDLE, JOIN,
        // INIT_VALIDATION, IDENTIFICATION and MFA are ignored here.
        val state = secureMeetModel.meetState
        if (state == MeetState.VALIDATED) {
            handleValidated(secureMeetModel)
        } else if (state == MeetState.HANDOVER) {
            handleHandOverCall(secureMeetModel)
        } else if (state == MeetState.ERROR) {
            handleError()
        } else if (state == MeetState.TERMINATED) {
            handleTerminated()
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventMainThread(callStatus: Pair<Boolean, String>) {
        // Acts only when the call is reported active and a validated meeting is waiting for it;
        // only the exact string "video" means video, so Pair(true, "audio") asks for request code
        // 13.
        if (callStatus.first && isWaitingForCallStatus) {
            requestPermissionAndSendAdmitRequest(isVideoCall = (callStatus.second == "video"))
        }
    }

    private fun handleValidated(secureMeetModel: SecureMeetModel) {
        // With an active call, the flow moves straight to permissions; otherwise it waits for the
        // call-status Pair event.
        if (secureMeetModel.isCallActive) {
            requestPermissionAndSendAdmitRequest(isVideoCall = secureMeetModel.isVideoCall)
        } else {
            isWaitingForCallStatus = true
        }
    }

    private fun handleHandOverCall(secureMeetModel: SecureMeetModel) {
        placeCall(secureMeetModel)
    }

    private fun requestPermissionAndSendAdmitRequest(isVideoCall: Boolean) {
        // 14 asks for camera and microphone, 13 for the microphone only
        val permissionRequestCode = if (isVideoCall) 14 else 13
        val permissionBuilder = Permission.PermissionBuilder(requireContext(), permissionRequestCode, object : Permission.PermissionCallback {
            override fun onPermissionGranted(requestCode: Int) {
                // The permission check is over, so the listener hears false before the admit
                // request goes out.
                listener?.invoke(false)
                submitAdmitRequest()
            }

            override fun onPermissionDenied(requestCode: Int) {
                // The text names the permissions that match the request code: 13 gives the
                // microphone wording, and anything else gives the camera and microphone wording.
                val notifier = if (permissionRequestCode == 13) R.string.permission_allowMicrophonePhone_toastText else R.string.permission_allowCameraMicPhone_toastText
                val title = getString(R.string.permission_errorTitle)
                val message = getString(R.string.permission_errorText, getString(notifier))
                showDialogAndFinish(title, message)
                listener?.invoke(false)
            }

            override fun onPermissionAccessRemoved(requestCode: Int) {
                val notifier = if (permissionRequestCode == 13) R.string.permission_allowMicrophonePhone_toastText else R.string.permission_allowCameraMicPhone_toastText
                val title = getString(R.string.permission_errorTitle)
                val message = getString(R.string.permission_errorText, getString(notifier))
                showDialogAndFinish(title, message)
                listener?.invoke(false)
            }
        })
        // The listener hears true before the request starts, so it knows a permission check is
        // under way.
        listener?.invoke(true)
        permissionBuilder.disableAppInfoSettingsDialog()
        requestAppPermissions(permissionBuilder.build())
    }

    private fun placeCall(secureMeetModel: SecureMeetModel) {
        // Both branches pass the same arguments and differ only in the utility called. targetHost
        // is null when liveServerDataModel is absent. The last argument is true only when userInfo
        // exists and both of its flags are true.
        val isVideoCall = secureMeetModel.isVideoCall
        if (!isVideoCall) {
            NetsfereLog.i(TAG, "HandOver to audio call", false)
            val targetHost = secureMeetModel.liveServerDataModel?.live
            AudioCallUtility.placeAudioCallForSecureMeet(
                AppDelegate.getAppContext(),
                secureMeetModel.netStreamId,
                secureMeetModel.groupId,
                secureMeetModel.orgId,
                97,
                secureMeetModel.containerId,
                secureMeetModel.emailId,
                secureMeetModel.userName,
                secureMeetModel.meetingTitle,
                targetHost,
                secureMeetModel.participantId,
                secureMeetModel.userInfo?.isTrustedUser == true && secureMeetModel.userInfo?.isSessionIdValid == true
            )
        } else {
            NetsfereLog.i(TAG, "HandOver to video call", false)
            val targetHost = secureMeetModel.liveServerDataModel?.live
            VideoCallUtility.placeVideoCallForSecureMeet(
                AppDelegate.getAppContext(),
                secureMeetModel.netStreamId,
                secureMeetModel.groupId,
                secureMeetModel.orgId,
                97,
                secureMeetModel.containerId,
                secureMeetModel.emailId,
                secureMeetModel.userName,
                secureMeetModel.meetingTitle,
                targetHost,
                secureMeetModel.participantId,
                secureMeetModel.userInfo?.isTrustedUser == true && secureMeetModel.userInfo?.isSessionIdValid == true
            )
        }

        // Close this screen shortly after the call screen has been launched
        Handler(Looper.getMainLooper()).postDelayed({
            // If the fragment is already detached, activity is null and nothing is finished.
            activity?.finish()
        }, 800)
    }

    private fun handleError() {
    }

    private fun handleTerminated() {
    }

    private fun submitAdmitRequest() {
        // In the background the request is not sent; a notification is shown and the flag makes
        // onResume resubmit it.
        if (!AppDelegate.isAppInForeground()) {
            NotificationUtility.showSecureMeetStartedNotification(context)
            isWaitingToBeAdmitted = true
            return
        }

        // Shows the loading text and hides the reminder text and notify-host button while the
        // request is in flight.
        admissionBinding.loadingTextView.text = getText(R.string.joinMeetingAdmitUser_loadingText)
        admissionBinding.sendRemainderText.visibility = View.GONE
        admissionBinding.buttonSendNotification.visibility = View.GONE

        // The service does the work; the intent action string selects which task it runs.
        val startServiceIntent = Intent(context, SecureMeetService::class.java).apply {
            action = "submitAdmitRequest"
        }
        SystemUtility.startForegroundService(requireContext(), startServiceIntent)

        // Removes any notification posted by an earlier deferral and clears the flag, so onResume
        // does not send the request twice.
        NotificationUtility.cancelSecureMeetNotification(context)
        isWaitingToBeAdmitted = false
    }

    private fun sendNotificationClicked() {
        // Disabled so repeated taps do not notify the host again; nothing in this class enables it
        // again.
        admissionBinding.buttonSendNotification.isEnabled = false

        val startServiceIntent = Intent(context, SecureMeetService::class.java).apply {
            action = "notifyHost"
        }
        SystemUtility.startForegroundService(requireContext(), startServiceIntent)
    }

    private fun signUpButtonClick() {
        // Opens the sign-up page in whichever app handles ACTION_VIEW for that URI.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://signup.example/")
        startActivity(intent)
    }

    private fun showDialogAndFinish(title: String, message: String) {
        // Pressing OK ends the meet session before finishing the activity.
        alertDialog = DialogUtility.showActionAlert(requireContext(), title, message, getString(R.string.ok_button), false) { _, _ ->
            SecureMeetUtility.terminateMeetSession(requireContext())
            activity?.finish()
        }
    }
}
