/*
 * Edits one MFA method in two phases, start and complete. onAddUpdateClicked or onRemoveClicked
 * sets viewModel.action, and startVerification picks one of three start requests from that action
 * and the "token" extra. onCodeSent stores the returned token. onVerifyClicked then sends it with
 * the code, choosing the complete request by the same rules. After the server confirms,
 * MfaHelper's local target list is updated, and the screen either shows the done message or
 * returns the session to the caller.
 */
package com.fenvidor.netsfere.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.databinding.ActivityMfaConfigureBinding
import com.fenvidor.netsfere.model.ErrorModel
import com.fenvidor.netsfere.utility.DialogUtility
import com.fenvidor.netsfere.utility.MfaHelper
import com.fenvidor.netsfere.viewmodel.MfaConfigureViewModel
import com.fenvidor.netsfere.viewmodel.MfaConfigureViewModelFactory

/**
 * Adds, updates or removes one MFA method ("method" extra: "email" or "sms"). Each change is
 * confirmed with a code sent to the method's destination. With an MFA token from sign-in
 * ("token"), the setup is the forced one and its result carries the session ("sessionData"); a
 * pending "action" continues a verification started earlier.
 */
class MFAConfigureActivity : NSHomeUpActivity() {

    private lateinit var binding: ActivityMfaConfigureBinding
    /**
     * The extras are read once, when the view model is first created. A missing method falls back
     * to "email", and an "action" extra of any other type becomes null.
     */
    private val viewModel: MfaConfigureViewModel by viewModels {
        MfaConfigureViewModelFactory(
            intent.getStringExtra("method") ?: "email",
            intent.getStringExtra("token"),
            intent.getSerializableExtra("action") as? MfaHelper.ConfigureAction
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMfaConfigureBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // target is edited in place by onAddUpdateClicked and is what the complete callbacks
        // store.
        val target = viewModel.target
        binding.mfaMethodTextView.text = MfaHelper.mfaMethodToString(this, target.mfaType)
        binding.mfaMethodDestinationEditText.setText(target.destination)
        // The e-mail method always goes to the account address.
        binding.mfaMethodDestinationEditText.isEnabled = target.mfaType != "email"
        binding.mfaIsDefaultCheckBox.isChecked = target.isDefault
        binding.mfaRemoveButton.visibility = if (viewModel.isUpdate()) View.VISIBLE else View.GONE
        binding.mfaRemoveNotAllowedTextView.visibility = View.GONE
        binding.mfaAddUpdateButton.setOnClickListener { onAddUpdateClicked() }
        binding.mfaRemoveButton.setOnClickListener { onRemoveClicked() }

        val codeSection = binding.mfaCodeSectionLayout
        codeSection.verifyButton.setOnClickListener { onVerifyClicked() }
        codeSection.resendButton.setOnClickListener { startVerification() }
        codeSection.cancelButton.setOnClickListener {
            viewModel.revert()
            showCodeSection(false)
        }
        // Done finishes with RESULT_OK and a null "sessionData".
        binding.mfaEnableDisableMessageLayout.mfadoneButton.setOnClickListener { finishWithResult(null) }
        binding.mfaEnableDisableMessageLayout.root.visibility = View.GONE
        // The code section is shown again whenever the view model reports a verification in
        // progress, for example after recreation.
        showCodeSection(viewModel.isVerificationNeeded)
    }

    private fun onAddUpdateClicked() {
        val destination = binding.mfaMethodDestinationEditText.text?.toString()?.trim() ?: ""
        // An empty destination stops here with an inline error, before any request is sent.
        if (destination.isEmpty()) {
            binding.mfaMethodDestinationTextInputLayout.error = getString(R.string.mfa_destinationRequired_inputError)
            return
        }
        binding.mfaMethodDestinationTextInputLayout.error = null
        // The target is changed before the code is confirmed; cancelling the code section calls
        // viewModel.revert.
        viewModel.target.destination = destination
        viewModel.target.isDefault = binding.mfaIsDefaultCheckBox.isChecked
        // The same action later selects the complete request in onVerifyClicked.
        viewModel.action = if (viewModel.isUpdate()) MfaHelper.ConfigureAction.UPDATE else MfaHelper.ConfigureAction.ADD
        startVerification()
    }

    private fun onRemoveClicked() {
        viewModel.action = MfaHelper.ConfigureAction.REMOVE
        startVerification()
    }

    /**
     * Asks the server to send the code for the current action; the token it returns is used to
     * complete it.
     */
    private fun startVerification() {
        val method = viewModel.target.mfaType
        showProgressDialog()
        val token = intent.getStringExtra("token")
        // The order of the branches matters: REMOVE comes before the sign-in token, so a remove
        // uses the disable request even when a token is present.
        when {
            viewModel.action == MfaHelper.ConfigureAction.REMOVE ->
                MfaHelper.sendMfaDisableStartRequest(this, method, { onCodeSent(it) }, { _, e -> onFailure(e) })
            // Forced setup passes the sign-in token on to onCodeSent and does not use a token from
            // the response.
            token != null ->
                MfaHelper.sendMfaSetupForcedStartRequest(this, token, method, { onCodeSent(token) }, { _, e -> onFailure(e) })
            else ->
                MfaHelper.sendMfaSetupStartRequest(this, method, { onCodeSent(it) }, { _, e -> onFailure(e) })
        }
    }

    private fun onCodeSent(token: String) {
        hideProgressDialog()
        // This token is sent with the code in onVerifyClicked; a resend replaces it.
        viewModel.token = token
        val target = viewModel.target
        binding.mfaCodeSectionLayout.mfaCodeMessageTextView.text =
            MfaHelper.getMfaCodeInfoText(this, target.mfaType, target.destination ?: "")
        showCodeSection(true)
    }

    private fun onVerifyClicked() {
        // No token means no start request has succeeded yet, so verify does nothing.
        val token = viewModel.token ?: return
        val code = binding.mfaCodeSectionLayout.mfaCodeEditText.text?.toString()?.trim() ?: ""
        if (code.isEmpty()) return
        showProgressDialog()
        when {
            viewModel.action == MfaHelper.ConfigureAction.REMOVE ->
                MfaHelper.sendMfaDisableCompleteRequest(this, token, code, {
                    // The local list changes only after the server confirms. The original target
                    // is removed, not the edited one.
                    viewModel.getOriginalTarget()?.let { MfaHelper.removeTarget(it) }
                    onCompleted()
                }, { _, e -> onFailure(e) })
            // In forced setup viewModel.token is the sign-in token, and completing validation
            // returns the session.
            intent.getStringExtra("token") != null ->
                MfaHelper.sendMfaValidateCompleteRequest(this, token, code, { sessionData ->
                    hideProgressDialog()
                    MfaHelper.addTarget(viewModel.target)
                    // Returns at once with the session instead of showing the done message.
                    finishWithResult(sessionData)
                }, { _, e -> onFailure(e) })
            else ->
                MfaHelper.sendMfaSetupCompleteRequest(this, token, code, {
                    if (viewModel.action == MfaHelper.ConfigureAction.UPDATE) {
                        MfaHelper.updateTarget(viewModel.target)
                    } else {
                        MfaHelper.addTarget(viewModel.target)
                    }
                    onCompleted()
                }, { _, e -> onFailure(e) })
        }
    }

    private fun onCompleted() {
        hideProgressDialog()
        showCodeSection(false)
        // The done message stays up until its button finishes the screen.
        binding.mfaEnableDisableMessageLayout.root.visibility = View.VISIBLE
    }

    private fun onFailure(errorModel: ErrorModel) {
        hideProgressDialog()
        // The error code is mapped to a string resource, with GenErr when none matches.
        DialogUtility.showAlert(this, R.string.alert_alertTitle, errorModel.getCodeStringRes(this, R.string.GenErr))
    }

    private fun showCodeSection(show: Boolean) {
        binding.mfaCodeSectionLayout.root.visibility = if (show) View.VISIBLE else View.GONE
        val editVisibility = if (show) View.GONE else View.VISIBLE
        binding.mfaAddUpdateButton.visibility = editVisibility
        // Remove shows again only for an existing method, and only while the code section is
        // hidden.
        binding.mfaRemoveButton.visibility = if (!show && viewModel.isUpdate()) View.VISIBLE else View.GONE
    }

    /**
     * The session from forced setup, or null when the flow ended at the done message.
     */
    private fun finishWithResult(sessionData: android.os.Parcelable?) {
        val result = Intent()
        result.putExtra("sessionData", sessionData)
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun getStartIntent(
            context: Context,
            method: String,
            token: String?,
            action: MfaHelper.ConfigureAction? = null
        ): Intent {
            val intent = Intent(context, MFAConfigureActivity::class.java)
            intent.putExtra("method", method)
            // A null token selects the normal setup requests instead of the forced one.
            intent.putExtra("token", token)
            intent.putExtra("action", action)
            return intent
        }
    }
}
