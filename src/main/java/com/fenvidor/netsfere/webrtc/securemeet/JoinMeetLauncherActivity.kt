/*
 * Entry screen for a Secure Meet link: under a loading dialog it asks SecureMeetService, through a
 * ResultReceiver, whether a session is already running, then either starts a join with the link or
 * opens JoinMeetingActivity. It then follows SecureMeetModel events, closing on IDENTIFICATION
 * and, for network or invalid-link errors, ending the session and closing once the alert is
 * confirmed; back press also ends the session.
 */
package com.fenvidor.netsfere.webrtc.securemeet

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import androidx.appcompat.app.AlertDialog
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.utility.DialogUtility
import com.fenvidor.netsfere.utility.EventBusHelper
import com.fenvidor.netsfere.utility.SystemUtility
import com.fenvidor.netsfere.view.NSBaseActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class JoinMeetLauncherActivity : NSBaseActivity() {
  private var progressDialog: Dialog? = null
  /**
   * Set on the first handled error; while it is non-null no second alert is built, and onDestroy
   * dismisses it.
   */
  private var alertDialog: AlertDialog? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    progressDialog = SecureMeetUtility.getLoadingDialog(this)
    showHideLoadingIndicator(true)
    val intent = intent
    val meetingUri = intent?.data
    joinSecureMeet(meetingUri)
    // Subscription is sticky, so the most recently posted SecureMeetModel is delivered as soon as
    // this runs; the progress dialog created above must already exist by then.
    EventBusHelper.register(this)
  }

  override fun onDestroy() {
    super.onDestroy()
    alertDialog?.dismiss()
    progressDialog?.dismiss()
    // Pairs with the register in onCreate; both dialogs are dismissed first so no window stays
    // attached to the destroyed activity.
    EventBusHelper.unregister(this)
  }

  override fun onBackPressed() {
    SecureMeetUtility.terminateMeetSession(this)
    finish()
  }

  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  fun onEventMainThread(meetModel: SecureMeetModel) {
    when (meetModel.meetState) {
      MeetState.JOIN -> handleJoinState()
      MeetState.INIT_VALIDATION -> handleInitValidationState()
      MeetState.IDENTIFICATION -> handleIdentification()
      MeetState.ERROR -> handleError(meetModel)
      else -> {}
    }
  }

  private fun handleIdentification() {
    showHideLoadingIndicator(false)
    finish()
  }

  private fun handleError(meetModel: SecureMeetModel) {
    showHideLoadingIndicator(false)
    when (meetModel.errorCode) {
      // Only these three codes end the session and show the alert; any other error just hides the
      // loader and leaves this screen open.
      SecureMeetModel.ErrorCode.NO_NETWORK, SecureMeetModel.ErrorCode.NETWORK_ERROR, SecureMeetModel.ErrorCode.INVALID_LINK -> {
        SecureMeetUtility.terminateMeetSession(this)
        showDialogAndFinish(getString(R.string.secure_meet_error_title), meetModel.errorMessage)
        return
      }
      else -> {}
    }
  }

  private fun handleInitValidationState() {
  }

  private fun handleJoinState() {
  }

  private fun joinSecureMeet(meetUri: Uri?) {
    val handler = Handler(Looper.getMainLooper())
    // Built on a main-looper Handler so onReceiveResult, and the UI calls in it, run on the main
    // thread.
    val resultReceiver: ResultReceiver = object : ResultReceiver(handler) {
      override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
        // A false extraStatus starts a join for the link and keeps the loader up until a state
        // event arrives; true shows the session-active message and opens JoinMeetingActivity
        // instead.
        if (!resultData.getBoolean("extraStatus")) {
          val startSecureMeetIntent = Intent(this@JoinMeetLauncherActivity, SecureMeetService::class.java)
          startSecureMeetIntent.setAction("joinSecureMeet")
          startSecureMeetIntent.setData(meetUri)
          SystemUtility.startForegroundService(this@JoinMeetLauncherActivity, startSecureMeetIntent)
        } else {
          showHideLoadingIndicator(false)
          DialogUtility.showInfoMessage(this@JoinMeetLauncherActivity, R.string.secure_meet_session_active_messageText)
          val joinIntent = Intent(this@JoinMeetLauncherActivity, JoinMeetingActivity::class.java)
          startActivity(joinIntent)
          finish()
        }
      }
    }
    val checkServiceStateIntent = Intent(this, SecureMeetService::class.java)
    checkServiceStateIntent.setAction("checkStateIdle")
    checkServiceStateIntent.putExtra("resultReceiver", resultReceiver)
    SystemUtility.startForegroundService(this, checkServiceStateIntent)
  }

  private fun showHideLoadingIndicator(show: Boolean) {
    if (show) {
      progressDialog?.show()
    } else {
      progressDialog?.dismiss()
    }
  }

  private fun showDialogAndFinish(title: String?, content: String?) {
    if (alertDialog == null) {
      alertDialog = DialogUtility.showActionAlert(
        this, title, content, getString(R.string.ok_button), false
      ) { dialog, which -> finish() }
    }
  }

  companion object {
    fun getStartIntent(context: Context, uri: Uri): Intent {
      val intent = Intent(context, JoinMeetLauncherActivity::class.java)
      intent.setData(uri)
      // NEW_TASK lets a non-activity context start this screen.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION)
      return intent
    }
  }
}
