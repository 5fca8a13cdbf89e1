/*
 * Runs a two-step password reset driven by observer events. onResetClicked checks the fields on
 * the device and raises the account-info request; update moves every event to the UI thread and
 * dispatches on its type. The info response triggers the policy check, key setup and the submit
 * request; the submit success opens login and closes this screen, and either failure hides
 * progress and shows an alert. The progress dialog shown before the first request stays up until
 * one of these outcomes hides it.
 */
package com.fenvidor.netsfere.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import androidx.activity.viewModels
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.databinding.ActivityResetPasswordBinding
import com.fenvidor.netsfere.model.EncryptionModel
import com.fenvidor.netsfere.model.NotificationModel
import com.fenvidor.netsfere.model.RequestModel
import com.fenvidor.netsfere.model.UserModel
import com.fenvidor.netsfere.observer.GetProvisionedUserInfoDownloaded
import com.fenvidor.netsfere.observer.GetProvisionedUserInfoFailure
import com.fenvidor.netsfere.observer.ResolveRequestInitiated
import com.fenvidor.netsfere.observer.SubmitResetPasswordRequestInitiated
import com.fenvidor.netsfere.observer.SubmitResetPasswordResponseDownloaded
import com.fenvidor.netsfere.observer.SubmitResetPasswordResponseError
import com.fenvidor.netsfere.utility.AppUtility
import com.fenvidor.netsfere.utility.CryptoUtility
import com.fenvidor.netsfere.utility.DialogUtility
import com.fenvidor.netsfere.utility.FormattingUtility
import com.fenvidor.netsfere.utility.JSONUtility
import com.fenvidor.netsfere.utility.PasswordPolicyHelper
import com.fenvidor.netsfere.utility.UIViewUtility
import com.fenvidor.netsfere.viewmodel.ResetPasswordViewModel
import java.util.Observable

/**
 * Sets a new password with the reset code mailed after ForgotPasswordActivity's request ("email"
 * and "resetCode" extras fill the fields). The reset's account info (request type 7) gives the
 * password policy and, where the server keeps it, the private key; otherwise a new key pair is
 * made. The keys, wrapped under the new password, go with the code to resetpasswordsubmit; then the
 * user logs in with the new password.
 */
class ResetPasswordActivity : NSHomeUpActivity() {

    private lateinit var binding: ActivityResetPasswordBinding
    /**
     * The view model keeps the private key taken from the info response across configuration
     * changes.
     */
    private val viewModel: ResetPasswordViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityResetPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Focus goes to dummyPart first, so no input field starts out focused.
        binding.dummyPart.requestFocus()
        binding.emailLayout.emailText.setText(intent.getStringExtra("email"))
        binding.activationCodeLayout.activationCodeText.setText(intent.getStringExtra("resetCode"))
        binding.buttonChangePassword.setOnClickListener { onResetClicked() }
    }

    /**
     * These four events are the only ones update dispatches on; a new event needs adding here, in
     * deleteObservers and as a branch in update.
     */
    override fun addObservers() {
        GetProvisionedUserInfoDownloaded.addObserver(this)
        GetProvisionedUserInfoFailure.addObserver(this)
        SubmitResetPasswordResponseDownloaded.addObserver(this)
        SubmitResetPasswordResponseError.addObserver(this)
    }

    override fun deleteObservers() {
        GetProvisionedUserInfoDownloaded.deleteObserver(this)
        GetProvisionedUserInfoFailure.deleteObserver(this)
        SubmitResetPasswordResponseDownloaded.deleteObserver(this)
        SubmitResetPasswordResponseError.deleteObserver(this)
    }

    /**
     * A null text becomes "" and the rest is trimmed, so a field holding only spaces counts as
     * empty.
     */
    private fun text(view: EditText): String = view.text?.toString()?.trim() ?: ""

    /**
     * Checks run in order and the first failure shows its error and returns, so no request is sent
     * and no progress dialog appears.
     */
    private fun onResetClicked() {
        UIViewUtility.hideSoftKeyboard(this)
        val email = text(binding.emailLayout.emailText)
        val code = text(binding.activationCodeLayout.activationCodeText)
        val password = text(binding.passwordLayout.newPasswordText)
        if (TextUtils.isEmpty(email) || !FormattingUtility.isEmailValid(email)) {
            UIViewUtility.setTextInputLayoutError(binding.emailLayout.emailTextLayout, getString(R.string.email_inputError))
            return
        }
        if (!AppUtility.isActivationOrResetCodeValid(code)) {
            UIViewUtility.setTextInputLayoutError(
                binding.activationCodeLayout.activationCodeTextLayout, getString(R.string.activationCode_incorrect_inputError)
            )
            return
        }
        if (password.isEmpty()) {
            DialogUtility.showInfoMessage(this, R.string.password_newRequired_inputError)
            return
        }
        // Both entries are compared after trimming, so a trailing space in only one of them still
        // matches.
        if (password != text(binding.rePasswordLayout.rePasswordText)) {
            UIViewUtility.setTextInputLayoutError(
                binding.rePasswordLayout.rePasswordTextLayout, getString(R.string.changePassword_notMatching_inputError)
            )
            return
        }
        // With no network the method just returns, before any progress dialog or request.
        if (AppUtility.isNoNetwork(this)) {
            return
        }
        // This user model carries the email, the new password and the code into the request; the
        // info response hands a user model back, which the later steps use.
        val user = UserModel(email, password)
        user.activationCode = code
        showProgressDialog()
        ResolveRequestInitiated.raise(RequestModel.Builder().setContext(this).setRequestData(7).setUserModel(user).create())
    }

    override fun update(observable: Observable, data: Any) {
        // Observer callbacks can arrive on another thread, so all handling, including dialogs and
        // navigation, runs on the UI thread.
        runOnUiThread {
            when (observable) {
                is GetProvisionedUserInfoDownloaded -> onResetInfoDownloaded(data)
                is GetProvisionedUserInfoFailure -> showFailure(NotificationModel.getErrorFromResponse(data))
                is SubmitResetPasswordResponseDownloaded -> onPasswordReset()
                is SubmitResetPasswordResponseError -> showFailure(null)
            }
        }
    }

    /** With the policy stored, checks the new password, makes the keys and submits them with the code. */
    private fun onResetInfoDownloaded(data: Any) {
        val user = NotificationModel.getUserModel(data) ?: return
        // The policy check happens here rather than on the click because the policy arrives with
        // this response; a non-null error string is shown under the repeat field and nothing is
        // submitted.
        val error = PasswordPolicyHelper.checkAndGetPasswordErrorString(this, user.password)
        if (error != null) {
            hideProgressDialog()
            UIViewUtility.setTextInputLayoutError(binding.rePasswordLayout.rePasswordTextLayout, error)
            return
        }
        // Read from the response's "privateKey" field; a response without it stores null.
        viewModel.privateKeyB64Hex =
            JSONUtility.getStringFromJSONObject(NotificationModel.getResponseAsJSONObject(data), "privateKey", null)
        val encryptionModel = EncryptionModel()
        // An empty string is treated like no key, so setUpUserKeys gets null in both cases; a
        // false result ends the flow with the generic failure alert.
        if (!CryptoUtility.setUpUserKeys(viewModel.privateKeyB64Hex?.ifEmpty { null }, user, encryptionModel)) {
            showFailure(null)
            return
        }
        SubmitResetPasswordRequestInitiated.raise(
            RequestModel.Builder().setContext(this).setUserModel(user).setEncryptionModel(encryptionModel).create()
        )
    }

    private fun onPasswordReset() {
        hideProgressDialog()
        DialogUtility.showInfoMessage(this, R.string.changePassword_success_toastText, true)
        // The email is read again from the field, which the submit success does not change.
        startActivity(LoginActivity.getStarIntent(this, text(binding.emailLayout.emailText)))
        finish()
    }

    /**
     * A null code, as from the submit error, looks up the resource named "GenErr", so that path
     * always shows the generic message.
     */
    private fun showFailure(code: String?) {
        hideProgressDialog()
        DialogUtility.showAlert(
            this, R.string.resetPassword_failed_alertTitle, AppUtility.getStringResByName(this, code ?: "GenErr", R.string.GenErr)
        )
    }

    companion object {
        /**
         * JvmStatic lets Java callers use this as a static method; the extra keys match the ones
         * onCreate reads.
         */
        @JvmStatic
        fun getStartingIntent(context: Context, email: String?, resetCode: String?): Intent =
            Intent(context, ResetPasswordActivity::class.java).putExtra("email", email).putExtra("resetCode", resetCode)
    }
}
