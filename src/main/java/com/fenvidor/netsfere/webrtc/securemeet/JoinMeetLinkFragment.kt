/*
 * Screen where the user enters a Secure Meet host link: the text is trimmed and checked on focus
 * loss and on Join, errors show on the input layout, and a valid link is sent to SecureMeetService
 * with the joinSecureMeet action. Progress is then driven by sticky SecureMeetModel events: JOIN
 * shows the loading dialog, ERROR hides it, and IDENTIFICATION swaps this fragment for
 * JoinMeetIdentifyFragment on the back stack.
 */
package com.fenvidor.netsfere.webrtc.securemeet

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.textfield.TextInputLayout
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.databinding.JoinMeetLinkLayoutBinding
import com.fenvidor.netsfere.utility.AppUtility
import com.fenvidor.netsfere.utility.EventBusHelper
import com.fenvidor.netsfere.utility.RedirectUtility
import com.fenvidor.netsfere.utility.SystemUtility
import com.fenvidor.netsfere.utility.UIViewUtility
import com.fenvidor.netsfere.view.NSBaseFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class JoinMeetLinkFragment : NSBaseFragment() {
  private var progressDialog: Dialog? = null
  /**
   * Set in onCreateView; reading it before then throws.
   */
  private lateinit var meetingJoinLinkBinding: JoinMeetLinkLayoutBinding

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    meetingJoinLinkBinding = JoinMeetLinkLayoutBinding.inflate(inflater, container, false)
    return meetingJoinLinkBinding.getRoot()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    initMeetLinkViews()
    // Registration comes after initMeetLinkViews because the sticky SecureMeetModel is delivered
    // at once and its handlers use the progress dialog created there.
    EventBusHelper.register(this)
  }

  override fun onStop() {
    super.onStop()
    // Hides the loader whenever the fragment stops, for example when the identify fragment
    // replaces it.
    progressDialog?.dismiss()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Pairs with the register in onViewCreated, so events stop once the views are gone.
    EventBusHelper.unregister(this)
  }

  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  fun onEventMainThread(secureMeetModel: SecureMeetModel) {
    when (secureMeetModel.meetState) {
      MeetState.JOIN -> handleJoinState()
      MeetState.INIT_VALIDATION -> handleInitValidationState()
      MeetState.IDENTIFICATION -> handleIdentification()
      MeetState.ERROR -> handleErrorState()
      else -> {}
    }
  }

  private fun handleInitValidationState() {
  }

  private fun handleJoinState() {
    showHideLoadingIndicator(true)
  }

  private fun handleIdentification() {
    // The !! throws if the fragment is no longer attached to an activity.
    val transaction = activity?.supportFragmentManager!!.beginTransaction()
    transaction.setCustomAnimations(
      R.anim.slide_in_right,
      R.anim.slide_out_left,
      R.anim.slide_in_left,
      R.anim.slide_out_right
    )
    transaction.replace(R.id.fragment_frame, JoinMeetIdentifyFragment())
    // Added to the back stack so Back returns to this link screen, with the reverse slide
    // animations.
    transaction.addToBackStack(null)
    transaction.commit()
    showHideLoadingIndicator(false)
  }

  private fun handleErrorState() {
    showHideLoadingIndicator(false)
  }

  private fun initMeetLinkViews() {
    meetingJoinLinkBinding.secureMeetURLLayout.setOnFocusChangeListener(object :
      View.OnFocusChangeListener {
      // Gaining focus clears any shown error; losing focus validates again, so a bad link is
      // flagged before Join is pressed.
      override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
          UIViewUtility.clearTextInputLayoutError(activity, R.id.secureMeetURL_layout)
        } else {
          validateAndGetMeetingLink()
        }
      }
    })

    setTextChangedListener(meetingJoinLinkBinding.secureMeetURLLayout)

    meetingJoinLinkBinding.buttonJoinMeet.setOnClickListener(View.OnClickListener {
      onJoinButtonClicked()
    })

    meetingJoinLinkBinding.termsFooterLayout.termsButton
      .setOnClickListener { RedirectUtility.startViewLegalPolicyScreen(context) }
    progressDialog = SecureMeetUtility.getLoadingDialog(requireContext())
  }

  private fun onJoinButtonClicked() {
    UIViewUtility.hideSoftKeyboard(activity)

    //Verify network is active.
    if (AppUtility.isNoNetwork(activity)) {
      return
    }
    val meetingUrl = validateAndGetMeetingLink()
    if (meetingUrl == null) {
      return
    }
    val meetUri = Uri.parse(meetingUrl)
    joinSecureMeet(meetUri)
  }

  /**
   * Returns the trimmed link, or null after setting an error: blank input such as three spaces
   * gives the empty-link error, and text SecureMeetUtility does not accept as a host link gives
   * the invalid-link error.
   */
  private fun validateAndGetMeetingLink(): String? {
    val meetingLink = meetingJoinLinkBinding.secureMeetEditText
      .getText().toString().trim()
    if (meetingLink.length == 0) {
      UIViewUtility.setTextInputLayoutError(
        activity, R.id.secureMeetURL_layout,
        R.string.meetUrl_error_text
      )
      return null
    }
    val isHostLink = SecureMeetUtility.isHostSecureMeetLink(meetingLink)
    if (!isHostLink) {
      UIViewUtility.setTextInputLayoutError(
        activity, R.id.secureMeetURL_layout,
        R.string.invalid_meet_url_error_text
      )
      return null
    }
    return meetingLink
  }

  /**
   * The fragment gets no direct reply; it reacts only to later SecureMeetModel events.
   */
  private fun joinSecureMeet(meetUri: Uri) {
    val startSecureMeetIntent = Intent(context, SecureMeetService::class.java)
    startSecureMeetIntent.setAction("joinSecureMeet")
    startSecureMeetIntent.setData(meetUri)
    SystemUtility.startForegroundService(requireContext(), startSecureMeetIntent)
  }

  /**
   * Show or hide loading indicator - progress dialog.
   *
   * @param show Indicates either to show progress.
   */
  private fun showHideLoadingIndicator(show: Boolean) {
    if (show) {
      progressDialog?.show()
    } else {
      progressDialog?.dismiss()
    }
  }

  private fun setTextChangedListener(layout: TextInputLayout) {
    layout.getEditText()!!
      .addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        }

        override fun afterTextChanged(editable: Editable?) {
          // Typing the first character clears and disables the error; emptying the field again
          // does not restore it, which is left to validation.
          if (layout.getEditText()!!.text.length > 0) {
            layout.setError(null)
            layout.setErrorEnabled(false)
          }
        }
      })
  }
}
