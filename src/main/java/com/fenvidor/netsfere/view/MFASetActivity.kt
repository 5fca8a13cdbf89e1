/*
 * Shows a screen where a signed-in user turns multi-factor authentication on or off and sets up
 * email or SMS methods. Stored options, policy and any pending verification are read from the
 * SharedPreferenceManager singleton. A pending "remove all" verification is also written there, so
 * it survives leaving and reopening the screen. Turning the switch off with stored methods asks
 * for confirmation, sends a disable-start request and shows a code section; verifying that code
 * sends a disable-complete request. Setup buttons, and any other pending verification, open
 * MFAConfigureActivity, whose OK result this screen passes back to its own caller before
 * finishing.
 */
package com.fenvidor.netsfere.view

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcelable
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.databinding.ActivityMfaSetBinding
import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.model.ErrorModel
import com.fenvidor.netsfere.model.MfaTargetModel
import com.fenvidor.netsfere.model.SessionDataModel
import com.fenvidor.netsfere.utility.AppUtility
import com.fenvidor.netsfere.utility.DialogUtility
import com.fenvidor.netsfere.utility.MfaHelper
import com.fenvidor.netsfere.utility.UIViewUtility
import com.fenvidor.netsfere.viewmodel.MfaSetViewModel

class MFASetActivity : NSBaseActivity() {
    // region ===== View Model =====
    private val viewModel: MfaSetViewModel by viewModels()
    // endregion

    // region ===== Self View Components =====
    private lateinit var binding: ActivityMfaSetBinding
    // endregion

    // region ===== View =====
    /* set result when user add a MFA and code is verified successfully */
    private val mfaConfigureLauncher = getLauncherForNonNullResultOk {
        handleMfaConfigureResult(it)
    }

    /**
     * Copies the "sessionData" parcelable from the configure screen's result into this screen's
     * own OK result, then closes, so the caller sees the updated session.
     */
    private fun handleMfaConfigureResult(inIntent: Intent?) {
        var returnSessionData: SessionDataModel? = null
        if (inIntent != null) {
            // API 33 and later use the typed overload. Older versions use the deprecated untyped
            // call, and the safe cast turns any other parcelable type into null.
            returnSessionData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                inIntent.getParcelableExtra(
                    "sessionData",
                    SessionDataModel::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                inIntent.getParcelableExtra<Parcelable>("sessionData") as? SessionDataModel
            }
        }


        // RESULT_OK is set even when no session data came back; the extra is then null.
        val returnIntent = Intent()
        returnIntent.putExtra("sessionData", returnSessionData)
        setResult(RESULT_OK, returnIntent)
        finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMfaSetBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initData runs before initViews because updateData sets isVerificationNeeded, which the
        // switch and the code section read. goToConfigureIfNeeded runs last, once the views are
        // bound.
        setUpHomeButton()
        registerOnBackPressed(::handleOnBackPress)
        initData()
        initViews()
        goToConfigureIfNeeded()
    }

    private fun initMfaCodeSection() {
        binding.mfaCodeSectionLayout.mfaCodeEditText.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateVerifyButtonState()
            }

        })

        // The Done key submits only when the code is non-empty. Returning false otherwise leaves
        // the key to its default handling.
        binding.mfaCodeSectionLayout.mfaCodeEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE && isMfaCodeValid()
            ) {
                onMfaCodeVerifyClick()
                true
            } else {
                false
            }
        }

        binding.mfaCodeSectionLayout.resendButton.setOnClickListener {
            onMfaCodeResendClick()
        }

        initCancelButton()
        initVerifyButton()
        updateMfaCodeSectionVisiblity()
    }

    /**
     * Opens the configure screen only when a token was passed in and a pending verification other
     * than remove-all is stored. For example, a pending REMOVE of "sms" launches it with that type
     * and action, while REMOVE of "all" returns early and is verified here through the code
     * section.
     */
    private fun goToConfigureIfNeeded() {
        if (viewModel.token.isNullOrEmpty().not()) {
            if (!isVerificationPending()) {
                return
            }
            val sharedInstance = SharedPreferenceManager.getSharedInstance()
            if (isVerificationPendingForRemoveAll()) {
                return
            }
            val type = sharedInstance.getMfaVerifyType()
            val intent = MFAConfigureActivity.getStartIntent(
                this,
                type,
                viewModel.token,
                sharedInstance.getMfaVerifyAction()
            )
            mfaConfigureLauncher.launch(intent)
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs again after onCreate and after the user returns from the configure screen, so the
        // rows reflect any method just added.
        setUpHomeButton()
        updateData()
        initViews()
    }

    override fun onPause() {
        super.onPause()
        // The resend timer is stopped here and is not restarted in onResume; it only starts again
        // after another successful code request.
        countDownTimer?.cancel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // The home press is always consumed by returning true, even when leaving is not
            // allowed.
            if (canGoBack) {
                finish()
            }

            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
    // endregion

    // region ===== Back Actions =====
    /* On back press when user can go back */
    private fun handleOnBackPress() {
        if (canGoBack) {
            finish()
        }
    }
    // endregion

    // region ===== UI Handlers =====
    private fun setUpHomeButton() {
        // The local copy reads MfaHelper once and uses the same answer for both steps.
        val canGoBack = canGoBack
        setDisplayHomeAsUpEnabled(canGoBack)

        if (canGoBack.not()) {
            // A null indicator removes the up arrow when leaving is not allowed.
            supportActionBar?.setHomeAsUpIndicator(null) // removes back icon
        }
    }

    private val canGoBack get() = MfaHelper.canUserBackFromMfaSetup()
    //endregion

    // region ===== Init/Clear Functions =====
    private fun initData() {
        // A null or empty token means getStartIntent already cleared any stored pending
        // verification.
        viewModel.token = intent.getStringExtra("token")
        updateData()
    }

    private fun isVerificationPendingForRemoveAll(): Boolean {
        val sharedInstance = SharedPreferenceManager.getSharedInstance()
        // Only the REMOVE action on the type "all" counts as remove-all.
        return (sharedInstance.getMfaVerifyAction() == MfaHelper.ConfigureAction.REMOVE &&
                sharedInstance.getMfaVerifyType() == "all")
    }

    private fun isVerificationPending(): Boolean {
        val sharedInstance = SharedPreferenceManager.getSharedInstance()
        // Pending means an action other than NONE with a non-null type stored.
        return (sharedInstance.getMfaVerifyAction() != MfaHelper.ConfigureAction.NONE
                && sharedInstance.getMfaVerifyType() != null)
    }

    private fun updateData() {
        // Only a pending remove-all needs the code section here; other pending kinds are handed to
        // the configure screen.
        viewModel.isVerificationNeeded = isVerificationPendingForRemoveAll()
    }

    private fun initViews() {
        initHeader()
        initEnableSwitch()
        initEmailMethod()
        initSmsMethod()
        initMfaCodeSection()
    }

    private fun initHeader() {
        binding.mfaHeaderLayout.apply {
            dummyPart.requestFocus()
        }

        // Only the exact policy string "mandatory" shows the organisation notice.
        val isMfaMandatory =
            SharedPreferenceManager.getSharedInstance().getMfaPolicy() == "mandatory"
        binding.mfaHeaderLayout.mfaOrgMandatedNoticeTextView.visibility = if (isMfaMandatory) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun initEnableSwitch() {
        val sharedInstance = SharedPreferenceManager.getSharedInstance()
        val mfaHeaderLayout = binding.mfaHeaderLayout

        if (AppUtility.isLoggedIn()) {
            // While a remove-all is pending, the switch shows off even though the stored options
            // still list methods.
            val isMfaEnable =
                sharedInstance.getMfaOptions().isNullOrEmpty().not() && !isVerificationPendingForRemoveAll()
            mfaHeaderLayout.mfaEnableSwitch.isChecked = isMfaEnable

            showMethodsSection(mfaHeaderLayout.mfaEnableSwitch.isChecked)

            // On the first call the listener is attached after isChecked is assigned, so that
            // initial assignment does not trigger onEnableSwitchChange.
            mfaHeaderLayout.mfaEnableSwitch.setOnCheckedChangeListener { _, isChecked ->
                onEnableSwitchChange(isChecked)
            }
        } else {
            // When not logged in, the switch is forced on with methods shown, and
            // updateEnableSwitch then disables it.
            mfaHeaderLayout.mfaEnableSwitch.isChecked = true
            showMethodsSection(
                true
            )
        }

        updateEnableSwitch()
    }

    private fun updateEnableSwitch() {
        val sharedInstance = SharedPreferenceManager.getSharedInstance()
        val mfaHeaderLayout = binding.mfaHeaderLayout

        // A pending code verification locks the switch until it is verified or cancelled.
        if (viewModel.isVerificationNeeded) {
            mfaHeaderLayout.mfaEnableSwitch.isEnabled = false
            return
        }

        if (AppUtility.isLoggedIn()) {
            val isMfaEnable = !sharedInstance.getMfaOptions().isNullOrEmpty()
            val isMfaMandatory =
                sharedInstance.getMfaPolicy() == "mandatory"

            // The switch is locked only when the user has methods and the policy is mandatory. For
            // example, mandatory with no methods leaves it enabled, and optional with methods also
            // leaves it enabled.
            mfaHeaderLayout.mfaEnableSwitch.isEnabled = !isMfaEnable || !isMfaMandatory

        } else {
            mfaHeaderLayout.mfaEnableSwitch.isEnabled = false
        }
    }

    private fun showMethodsSection(isVisible: Boolean) {
        binding.mfaMethodsSectionLayout.root.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /* init option email */
    private fun initEmailMethod() {
        val mfaEmailRow = binding.mfaMethodsSectionLayout.mfaEmailRow
        // A disallowed type hides its whole row and skips the button wiring.
        if (MfaHelper.isMfaTypeAllowed("email").not()) {
            mfaEmailRow.root.visibility = View.GONE
            return
        }
        initMethod(
            "email",
            mfaEmailRow.mfaMethodDestinationTextInputLayout,
            mfaEmailRow.mfaMethodDestinationEditText,
            mfaEmailRow.mfaMethodSetupButton,
            mfaEmailRow.mfaIsDefaultTextView
        )
        // A null key listener stops typing into the email field while it still shows the stored
        // address.
        mfaEmailRow.mfaMethodDestinationEditText.keyListener = null
    }

    /* init option sms */
    private fun initSmsMethod() {
        val mfaSmsRow = binding.mfaMethodsSectionLayout.mfaSmsRow
        if (MfaHelper.isMfaTypeAllowed("sms").not()) {
            mfaSmsRow.root.visibility = View.GONE
            return
        }
        initMethod(
            "sms",
            mfaSmsRow.mfaMethodDestinationTextInputLayout,
            mfaSmsRow.mfaMethodDestinationEditText,
            mfaSmsRow.mfaMethodSetupButton,
            mfaSmsRow.mfaIsDefaultTextView
        )
        // Formats the number as it is typed; each call to initSmsMethod adds another watcher.
        mfaSmsRow.mfaMethodDestinationEditText.addTextChangedListener(
            PhoneNumberFormattingTextWatcher()
        )
    }

    /* callback handle on complete disable success*/
    internal fun handleDisableCompleteSuccess() {
        hideProgressDialog()

        // remove all targets since we disable all mfa types
        MfaHelper.removeAllTargets()

        binding.mfaEnableDisableMessageLayout.root.visibility = View.VISIBLE
        val enableText: String = getString(R.string.mfa_disable_success_label)
        binding.mfaEnableDisableMessageLayout.mfaEnableTextView.text = enableText

        binding.mfaEnableDisableMessageLayout.mfadoneButton.setOnClickListener {
            finish()
        }

        cleanupAfterMfaCodeVerifySuccess()
    }

    // init method row, for example sms or email
    private fun initMethod(
        method: String,
        destinationTextInputLayout: TextInputLayout,
        destinationEditText: EditText,
        setupButton: Button,
        isDefaultTextView: TextView
    ) {
        val sharedInstance = SharedPreferenceManager.getSharedInstance()
        val target = MfaTargetModel.getTargetForMethod(sharedInstance.getMfaOptions(), method)

        // remove default text if user only has one method
        if (target != null && sharedInstance.getMfaTypes().size > 1) {
            isDefaultTextView.visibility = if (target.isDefault) View.VISIBLE else View.GONE
        } else {
            isDefaultTextView.visibility = View.GONE
        }

        if (target != null) {
            // The destination field and its check icon appear only when a target was found for
            // this method.
            destinationTextInputLayout.visibility = View.VISIBLE
            destinationTextInputLayout.endIconDrawable =
                ContextCompat.getDrawable(this, R.drawable.ic_check_green)
            destinationEditText.setText(target.getCleanDestination())
        } else {
            destinationTextInputLayout.visibility = View.GONE
        }

        // Unlike goToConfigureIfNeeded, this launch passes no action, only the method and the
        // current token.
        setupButton.setOnClickListener {
            val intent = MFAConfigureActivity.getStartIntent(this, method, viewModel.token)
            mfaConfigureLauncher.launch(intent)
        }
    }

    private fun onEnableSwitchChange(isChecked: Boolean) {
        val sharedInstance = SharedPreferenceManager.getSharedInstance()

        binding.mfaEnableDisableMessageLayout.root.visibility = View.GONE

        val userMFAs = sharedInstance.getMfaOptions()
        // The popup appears only when switching off while methods are stored. Switching on, or
        // switching off with nothing stored, only toggles the methods section.
        val shouldShowPopup = userMFAs.isNullOrEmpty().not() && isChecked.not()
        if (shouldShowPopup) {
            var removeString: Spannable =
                SpannableString(getString(R.string.remove_button))
            // The span colours the whole remove label with the negative action colour.
            removeString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.negativeAction_color)),
                0,
                removeString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val dialog = DialogUtility.show2ActionAlert(
                this,
                getString(R.string.mfa_methodRemoveAll_title),
                getString(R.string.mfa_methodRemoveAll_message),
                removeString,
                getString(R.string.cancel_button),
                true,
                object : DialogUtility.NetsfereDialogInterface {
                    override fun doPositiveClick() {
                        // isChecked is false here, so the methods section hides before the disable
                        // request is sent.
                        showMethodsSection(isChecked)
                        // Remove all the option. it will send request to API.
                        onRemoveAllClick()
                    }

                    override fun doNegativeClick() {
                        // Re-checking the switch fires this listener again with true, which takes
                        // the else branch, clears isVerificationNeeded and shows the methods
                        // again.
                        binding.mfaHeaderLayout.mfaEnableSwitch.isChecked = true
                    }
                }
            )

            // Dismissing the dialog without a choice restores the switch the same way as Cancel.
            dialog.setOnCancelListener {
                binding.mfaHeaderLayout.mfaEnableSwitch.isChecked = true
            }
        } else {
            // nothing to remove, so no verification is pending
            viewModel.isVerificationNeeded = false
            updateMfaCodeSectionVisiblity()
            showMethodsSection(isChecked)
        }
    }

    private fun updateMfaCodeSectionVisiblity() {
        binding.mfaCodeSectionLayout.root.visibility = if (viewModel.isVerificationNeeded) {
            View.VISIBLE
        } else {
            View.GONE
        }

        val userMFAs = SharedPreferenceManager.getSharedInstance().getMfaOptions()

        // With no default target, or a blank destination, the message text is left as it was.
        val defaultTarget = MfaHelper.getDefaultMfaTarget(userMFAs) ?: return
        val destination = defaultTarget.destination
        if (destination.isNullOrBlank()) return

        // set message
        binding.mfaCodeSectionLayout.mfaCodeMessageTextView.text =
            MfaHelper.getMfaCodeInfoText(this, defaultTarget.mfaType, defaultTarget.destination!!)
    }

    // Setup cancel button
    private fun initCancelButton() {
        // The verify button starts disabled when the code field is empty.
        updateVerifyButtonState()

        binding.mfaCodeSectionLayout.cancelButton.setOnClickListener {
            onCancelClick()
        }
    }

    // Setup verify button
    private fun initVerifyButton() {
        updateVerifyButtonState()

        binding.mfaCodeSectionLayout.verifyButton.setOnClickListener {
            onMfaCodeVerifyClick()
        }
    }

    // Update the status of verify button
    private fun updateVerifyButtonState() {
        binding.mfaCodeSectionLayout.verifyButton.isEnabled = isMfaCodeValid()
    }

    //endregion

    // region ===== Actions =====
    private fun cleanupAfterMfaCodeVerifySuccess() {
        // clear mfa since verification successful
        SharedPreferenceManager.getSharedInstance().clearMfaVerifyPending()
        viewModel.isVerificationNeeded = false
        viewModel.token = null

        // remove/hide all since user may have performed remove all
        updateEnableSwitch()
        updateMfaCodeSectionVisiblity()
    }

    /* Perform remove all. */
    private fun onRemoveAllClick() {
        // The progress dialog shown here is hidden by whichever start callback runs.
        showProgressDialog()
        UIViewUtility.hideSoftKeyboard(this)

        MfaHelper.sendMfaDisableStartRequest(
            this,
            "all",
            this::handleDisableStartSuccess,
            this::handleDisableStartFail
        )
    }

    /* resend a new code to user. */
    private fun onMfaCodeResendClick() {
        // Clears the old error and code, then repeats the same "all" disable-start request. On
        // success the token is replaced and the timer restarts.
        UIViewUtility.clearTextInputLayoutError(binding.mfaCodeSectionLayout.mfaCodeTextInputLayout)
        binding.mfaCodeSectionLayout.mfaCodeEditText.setText("")

        showProgressDialog()

        MfaHelper.sendMfaDisableStartRequest(
            this,
            "all",
            this::handleDisableStartSuccess,
            this::handleDisableStartFail
        )
    }

    private fun onCancelClick() {
        cleanupAfterMfaCodeVerifySuccess()

        // Re-checking the switch runs onEnableSwitchChange with true, which hides the code
        // section. initViews then rebuilds the rows from the stored options.
        binding.mfaHeaderLayout.mfaEnableSwitch.isChecked = true
        initViews()
    }

    /* perform verify code in disable process. */
    private fun onMfaCodeVerifyClick() {
        showProgressDialog()
        UIViewUtility.hideSoftKeyboard(this)

        val mfaCodeSectionLayout = binding.mfaCodeSectionLayout
        UIViewUtility.clearTextInputLayoutError(mfaCodeSectionLayout.mfaCodeTextInputLayout)
        val mfaCode = mfaCodeSectionLayout.mfaCodeEditText.text.toString()

        // The non-null assertion relies on a token from handleDisableStartSuccess or from the
        // launching intent.
        MfaHelper.sendMfaDisableCompleteRequest(
            this,
            viewModel.token!!,
            mfaCode,
            this::handleDisableCompleteSuccess,
            this::handleDisableCompleteFail
        )
    }
    //endregion

    // region ===== Call Backs =====
    /* callback on disable start (code send/resend) success */
    internal fun handleDisableStartSuccess(token: String) {
        hideProgressDialog()

        // set vars so UI knows to show viewGroup/section
        viewModel.token = token

        viewModel.isVerificationNeeded = true
        val verifyPendingAction = MfaHelper.ConfigureAction.REMOVE
        val verifyPendingType = "all"
        // The pending state is persisted with the token, so reopening through getStartIntent with
        // this token makes updateData show the code section again.
        SharedPreferenceManager.getSharedInstance()
            .setMfaVerifyPending(verifyPendingAction, verifyPendingType, token)

        updateEnableSwitch()

        updateMfaCodeSectionVisiblity()
        // The previous timer is handed to MfaHelper, and the timer it returns is kept for the next
        // restart or for onPause.
        startTimer()
    }

    /* callback on disable start (code send/resend) failed */
    internal fun handleDisableStartFail(status: Int, errorModel: ErrorModel) {
        hideProgressDialog()
        // On a failed code request the switch and the hidden methods section are left unchanged.
        DialogUtility.showOkSnackbar(binding.root, R.string.mfa_codeRequestFailed_text)
        binding.mfaCodeSectionLayout.mfaCodeEditText.clearFocus()
        clearErrorCodeEditText()
    }

    /* callback on verify failed */
    internal fun handleDisableCompleteFail(status: Int, errorModel: ErrorModel) {
        hideProgressDialog()

        val mfaCodeSectionLayout = binding.mfaCodeSectionLayout
        // The error stays until the field regains focus, which the listener from
        // clearErrorCodeEditText clears.
        UIViewUtility.setTextInputLayoutError(
            mfaCodeSectionLayout.mfaCodeTextInputLayout,
            getString(R.string.mfa_incorrect_inputError)
        )
        DialogUtility.showOkSnackbar(binding.root, R.string.mfa_provideCorrectCode_text)
        // Clearing focus lets the next tap on the field fire the focus listener and remove the
        // error.
        binding.mfaCodeSectionLayout.mfaCodeEditText.clearFocus()
        clearErrorCodeEditText()
    }
    // endregion

    // region ===== Utility Functions =====
    private var countDownTimer: CountDownTimer? = null
    private fun startTimer() {
        val binding = binding.mfaCodeSectionLayout
        countDownTimer = MfaHelper.startRetryTimer(
            this,
            countDownTimer,
            binding.mfaTimerTextView,
            binding.mfaResendGroup
        )
    }
    // endregion

    // region ===== Validation/Check Functions =====
    private fun isMfaCodeValid(): Boolean {
        val mfaCode: String = binding.mfaCodeSectionLayout.mfaCodeEditText.text.toString()
        // Any non-empty input counts as valid; length and digits are not checked.
        return mfaCode.isNotEmpty()
    }

    private fun clearErrorCodeEditText() {
        val mfaCodeEditText = binding.mfaCodeSectionLayout.mfaCodeEditText
        // Replaces any earlier focus listener on the field, so repeated calls leave a single
        // listener.
        mfaCodeEditText.onFocusChangeListener =
            View.OnFocusChangeListener { view: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    UIViewUtility.clearTextInputLayoutError(binding.mfaCodeSectionLayout.mfaCodeTextInputLayout)
                }
            }
    }
    // endregion

    // region ===== Companions =====
    companion object {
        fun startActivity(
            context: Context,
            token: String? = null
        ) {
            // With the default null token, getStartIntent clears any stored pending verification
            // before the screen opens.
            context.startActivity(getStartIntent(context, token))
        }

        @JvmStatic
        fun getStartIntent(
            context: Context,
            token: String?
        ): Intent {
            val sharedInstance = SharedPreferenceManager.getSharedInstance()
            // Without a token, stale pending state is cleared so the screen does not show a code
            // section or open the configure screen for an old verification.
            if (token.isNullOrEmpty()) {
                sharedInstance.clearMfaVerifyPending()
            }
            return Intent(context, MFASetActivity::class.java)
                .apply {
                    putExtra("token", token)
                }
        }
    }
    // endregion

}
