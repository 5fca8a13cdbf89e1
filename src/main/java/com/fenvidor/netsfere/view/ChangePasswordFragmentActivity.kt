/*
 * Runs the screen where a signed-in user changes their password, or sets a new one when the start
 * intent marks the change as forced. onCreate copies the forced flag into the view model, and
 * initializeViews wires each password field so it validates when it loses focus. The submit
 * button, or Done on the last field, validates every field again and then raises either an upgrade
 * (resolve) request or a change-password request through observable singletons. Replies come back
 * through update, and UI work is moved onto the main thread. A success may first save the new
 * login for biometrics, and then completeChangePassword picks the next screen. The view model's
 * forced flag and the stored passwordPolicyFailed preference together choose the mode.
 */
package com.fenvidor.netsfere.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText

import androidx.activity.viewModels

import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.constant.AppConstant
import com.fenvidor.netsfere.databinding.ActivityChangePasswordLayoutBinding
import com.fenvidor.netsfere.databinding.FieldsChangePasswordLayoutBinding
import com.fenvidor.netsfere.manager.PolicyManager
import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.model.EncryptionModel
import com.fenvidor.netsfere.model.RequestModel
import com.fenvidor.netsfere.model.UserModel
import com.fenvidor.netsfere.observer.ChangePasswordRequestInitiated
import com.fenvidor.netsfere.observer.ChangePasswordResponseDownloaded
import com.fenvidor.netsfere.observer.GetProvisionedUserInfoDownloaded
import com.fenvidor.netsfere.observer.LogoutResponseDownloaded
import com.fenvidor.netsfere.observer.OptionsDataDownloaded
import com.fenvidor.netsfere.observer.ResolveRequestInitiated
import com.fenvidor.netsfere.observer.UpgradeUserResponseDownloaded
import com.fenvidor.netsfere.utility.AppUtility
import com.fenvidor.netsfere.utility.BiometricsHelper
import com.fenvidor.netsfere.utility.CryptoUtility
import com.fenvidor.netsfere.utility.DialogUtility
import com.fenvidor.netsfere.utility.PasswordPolicyHelper
import com.fenvidor.netsfere.utility.RedirectUtility
import com.fenvidor.netsfere.utility.UIViewUtility
import com.fenvidor.netsfere.viewmodel.ChangePasswordViewModel

import java.util.Observable

/**
 * Implements the biometric save-login callback so that BiometricsHelper.saveLogin can report its
 * outcome back to this activity.
 */
class ChangePasswordFragmentActivity : NSHomeUpActivity(), BiometricsHelper.BiometricSaveLoginCallback {
    private lateinit var binding: FieldsChangePasswordLayoutBinding
    /**
     * Holds the forced flag and the last text read from each field, and is scoped to this activity
     * by viewModels().
     */
    private val changePasswordViewModel: ChangePasswordViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val loginViewBinding = ActivityChangePasswordLayoutBinding.inflate(layoutInflater)
        // Only getStartIntent puts this extra, and only for a forced change, so any other start
        // defaults to a regular change.
        changePasswordViewModel.isForcedPasswordChangeRequested = intent.getBooleanExtra(
            "forcedPwdChangeRequested",
            false
        )
        setContentView(loginViewBinding.root)
        // Every field and label below is reached through this inner include binding, which is set
        // here before initializeViews runs.
        binding = loginViewBinding.fieldsChangePasswordLayout

        initializeViews()
    }

    private fun initializeViews() {
        // Gives focus to the placeholder view rather than a password field, so no field starts out
        // focused.
        binding.dummyPart.requestFocus()
        binding.changePasswordRequirements2TextView.visibility = View.VISIBLE
        binding.changePasswordRequirements2TextView.text =
            PasswordPolicyHelper.getStringForPasswordPolicyDefinition(this)

        // In forced mode the current-password field is hidden, the extra requirements label is
        // shown and the button is relabelled. Otherwise that label appears only, with the
        // policy-changed text, when the stored policy-failed flag is set.
        if (changePasswordViewModel.isForcedPasswordChangeRequested) {
            binding.changePasswordRequirements3TextView.visibility = View.VISIBLE
            binding.currentPasswordLayout.root.visibility = View.GONE
            binding.buttonChangePassword.setText(R.string.password_set_button)
        } else {
            if (SharedPreferenceManager.getSharedInstance().passwordPolicyFailed) {
                binding.changePasswordRequirements3TextView.setText(R.string.passwordPolicy_changed_label)
                binding.changePasswordRequirements3TextView.visibility = View.VISIBLE
            }
        }

        // The current-password listener is attached only when that field is visible, that is, in
        // non-forced mode.
        if (!changePasswordViewModel.isForcedPasswordChangeRequested) {
            binding.currentPasswordLayout.currentPasswordText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    UIViewUtility.clearTextInputLayoutError(binding.currentPasswordLayout.root)
                } else {
                    validateAndGetCurrentPassword()
                }
            }
        }
        // Each field clears its error when it gains focus and validates again when it loses focus,
        // so errors show as the user moves between fields.
        binding.newPasswordLayout.newPasswordText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                UIViewUtility.clearTextInputLayoutError(binding.newPasswordLayout.root)
            } else {
                validateAndGetNewPassword()
            }
        }
        binding.rePasswordLayout.rePasswordText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                UIViewUtility.clearTextInputLayoutError(binding.rePasswordLayout.rePasswordTextLayout)
            } else {
                validateAndGetReNewPassword()
            }
        }
        // Done on the last field hides the keyboard and submits, and returning true consumes the
        // action. Any other action returns false and keeps its default handling.
        binding.rePasswordLayout.rePasswordText.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                UIViewUtility.hideSoftKeyboard(
                    applicationContext,
                    v.applicationWindowToken
                )
                onChangePasswordClicked(v)
                return@setOnEditorActionListener true
            }
            false
        }
        binding.buttonChangePassword.setOnClickListener { v: View -> onChangePasswordClicked(v) }
    }

    /**
     * Saves the field text to the view model first, so it is stored even when invalid. The trim
     * drops every char at or below a space, so "  " becomes empty, shows the required error and
     * returns null.
     */
    private fun validateAndGetCurrentPassword(): String? {
        val currentPasswordLayout = binding.currentPasswordLayout
        changePasswordViewModel.currentPassword =
            getTextFromEditText(currentPasswordLayout.currentPasswordText)
        val currentPasswordTxt = changePasswordViewModel.currentPassword
        if (currentPasswordTxt != null && currentPasswordTxt.trim { it <= ' ' }
                .isEmpty()) {
            UIViewUtility.setTextInputLayoutError(
                this,  currentPasswordLayout.root,
                R.string.password_required_inputError
            )
            return null
        }
        return changePasswordViewModel.currentPassword
    }

    /**
     * Runs the same blank check as the current password and then the policy check. Any non-null
     * policy message is shown on the field, and null is returned.
     */
    private fun validateAndGetNewPassword(): String? {
        val newPasswordLayout = binding.newPasswordLayout
        changePasswordViewModel.newPassword =
            getTextFromEditText(newPasswordLayout.newPasswordText)
        val newPasswordTxt = changePasswordViewModel.newPassword
        if (newPasswordTxt != null && newPasswordTxt.trim { it <= ' ' }
                .isEmpty()) {
            UIViewUtility.setTextInputLayoutError(
                this,
                newPasswordLayout.root,
                R.string.password_newRequired_inputError
            )
            return null
        }
        val errorMsg =
            PasswordPolicyHelper.checkAndGetPasswordErrorString(
                this,
                changePasswordViewModel.newPassword
            )
        if (errorMsg != null) {
            UIViewUtility.setTextInputLayoutError(
                newPasswordLayout.root, errorMsg
            )
            return null
        }
        return changePasswordViewModel.newPassword
    }

    /**
     * Reads the new password straight from its field rather than from the view model, so the
     * comparison uses the current text even if the new-password validator has not run. The match
     * is exact, so "abc " against "abc" fails.
     */
    private fun validateAndGetReNewPassword(): String? {
        val newPasswordLayout = binding.newPasswordLayout
        val newPassword = getTextFromEditText(newPasswordLayout.newPasswordText)
        val rePasswordLayout = binding.rePasswordLayout
        changePasswordViewModel.newRePassword =
            getTextFromEditText(rePasswordLayout.rePasswordText)
        val newRePasswordTxt = changePasswordViewModel.newRePassword
        if (newRePasswordTxt != null && newRePasswordTxt.trim { it <= ' ' }
                .isEmpty()) {
            UIViewUtility.setTextInputLayoutError(
                this,
                rePasswordLayout.rePasswordTextLayout,
                R.string.password_newRequired_inputError
            )
            return null
        }
        if (newPassword != changePasswordViewModel.newRePassword) {
            UIViewUtility.setTextInputLayoutError(
                this,
                rePasswordLayout.rePasswordTextLayout,
                R.string.changePassword_notMatching_inputError
            )
            return null
        }
        return changePasswordViewModel.newRePassword
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (SharedPreferenceManager.getSharedInstance().passwordPolicyFailed) {
            AppUtility.logout(this)
        } else {
            // Skips the default back handling once the activity is already finishing.
            if (!isFinishing) {
                super.onBackPressed()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow follows the same rule as Back and consumes the event in both branches.
        if (item.itemId == android.R.id.home) {
            if (SharedPreferenceManager.getSharedInstance().passwordPolicyFailed) {
                AppUtility.logout(this)
            } else {
                this.finish()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Dispatches on the observable's type and ignores the data argument. Observables not listed
     * are ignored.
     */
    override fun update(observable: Observable, data: Any) {
        if (observable is OptionsDataDownloaded) {
            onOptionsDataDownloaded()
        } else if (observable is ChangePasswordResponseDownloaded) {
            onChangePasswordResponseDownloaded()
        } else if (observable is UpgradeUserResponseDownloaded) {
            onUpgradeUserResponseDownloaded()
        } else if (observable is LogoutResponseDownloaded) {
            onLogoutResponseDownloaded()
        } else if (observable is GetProvisionedUserInfoDownloaded) {
            onPasswordPolicyDownloaded()
        }
    }

    private fun onOptionsDataDownloaded() {
        // Observer callbacks can arrive on the notifying thread, so view updates are posted to the
        // UI thread.
        runOnUiThread {
            binding.changePasswordRequirements2TextView.visibility = View.VISIBLE
            binding.changePasswordRequirements2TextView.text =
                PasswordPolicyHelper.getStringForPasswordPolicyDefinition(this)
        }
    }

    /**
     * The change-password reply and the upgrade reply both end in the same success path.
     */
    private fun onChangePasswordResponseDownloaded() {
        runOnUiThread {
            passwordChanged()
        }
    }

    private fun onUpgradeUserResponseDownloaded() {
        runOnUiThread {
            passwordChanged()
        }
    }

    /**
     * When biometric login is enabled and allowed, saveLogin is given the new password as read
     * from its field. Completion then waits for one of the three callbacks below, and otherwise it
     * happens at once.
     */
    private fun passwordChanged() {
        DialogUtility.showInfoMessage(this, R.string.changePassword_success_toastText, true)

        val sharedInstance = SharedPreferenceManager.getSharedInstance()
        if (sharedInstance.userBiometricAuth
            && BiometricsHelper.isBiometricLoginAllowed(
                this,
                false
            )
        ) {
            BiometricsHelper.saveLogin(
                this,
                getTextFromEditText(binding.newPasswordLayout.newPasswordText),
                this
            )
        } else {
            completeChangePassword()
        }
    }

    /**
     * Example outcomes: forced with the flag clear goes to the main activity. Forced or not, with
     * the flag set, the flag is cleared, a full recovery sync starts and the post-login screen
     * opens. Not forced with the flag clear only finishes, going back to the earlier screen.
     */
    private fun completeChangePassword() {
        val sharedInstance = SharedPreferenceManager.getSharedInstance()
        //Case 1: forced password change (Set Password UI) without a failed password policy,
        //continue to the Main Activity.
        //Case 2: password policy failed, clear the flag, start a full sync for error recovery
        //and continue to the next screen after login.
        if (isUpgradeChangePassword()) {
            RedirectUtility.startMainActivity(this)
        } else if (sharedInstance.passwordPolicyFailed) {
            // The flag is cleared before the sync and navigation start, so Back and Up on later
            // visits no longer log out.
            sharedInstance.passwordPolicyFailed = false
            PolicyManager.startSync(
                AppConstant.SyncRequestType.fullSync,
                AppConstant.SyncReason.FullSyncErrorRecovery
            )
            RedirectUtility.goToNextScreenAfterLogin(this@ChangePasswordFragmentActivity, intent)
        }
        finish()
    }

    private fun onLogoutResponseDownloaded() {
        // A logout reply sends the user to the login screen.
        RedirectUtility.startLoginFragmentActivity(this)
    }

    private fun onPasswordPolicyDownloaded() {
        runOnUiThread {
            binding.changePasswordRequirements2TextView.text =
                PasswordPolicyHelper.getStringForPasswordPolicyDefinition(this)
        }
    }

    /**
     * Every validator is called before the null check, so all invalid fields show their errors at
     * once. In forced mode the current password is "", which passes the null check.
     */
    private fun onChangePasswordClicked(view: View) {
        UIViewUtility.hideSoftKeyboard(this, view.windowToken)

        // Moving focus to the placeholder takes it off whichever field held it, which also fires
        // that field's focus-loss validation.
        binding.dummyPart.requestFocus()

        val newPassword = validateAndGetNewPassword()
        val reNewPassword = validateAndGetReNewPassword()

        val currentPassword =
            if (!changePasswordViewModel.isForcedPasswordChangeRequested) validateAndGetCurrentPassword() else ""

        if (currentPassword == null || newPassword == null || reNewPassword == null) {
            //the validators already show the input errors.
            return
        }

        // The stored email is the user id for both kinds of request.
        val userId = SharedPreferenceManager.getSharedInstance().emailId

        if (isUpgradeChangePassword()) {
            //case 1 : forced password change, raise the upgrade (resolve) request.
            raiseResolveRequestInitiatedForUpgradeUser(userId, newPassword)
        } else {
            //case 2 : raise change password request.
            val validPassword = CryptoUtility.isValidCurrentPassword(currentPassword)
            if (!validPassword) {
                DialogUtility.showInfoMessage(this, getString(R.string.InvPwd))
                return
            }
            val isRequestRaised =
                raiseChangePasswordRequestNotification(newPassword, currentPassword, userId)
            // False means the private key could not be re-encrypted for the new password, and this
            // is reported with the SrvErr message.
            if (!isRequestRaised) {
                DialogUtility.showInfoMessage(this, getString(R.string.SrvErr))
            }
        }
    }

    /**
     * True only for a forced change while the policy-failed flag is clear. A forced change with
     * the flag set takes the regular path, with "" as the current password.
     */
    private fun isUpgradeChangePassword(): Boolean {
        val sharedInstance = SharedPreferenceManager.getSharedInstance()
        return (changePasswordViewModel.isForcedPasswordChangeRequested
                && !sharedInstance.passwordPolicyFailed)
    }

    /**
     * For a null EditText the safe call yields null, and Kotlin's toString on null returns the
     * text "null".
     */
    private fun getTextFromEditText(editText: EditText?): String {
        return editText?.text.toString()
    }

    /**
     * Builds a user model with the email and the new password only, and raises it as a resolve
     * request with request data 6.
     */
    private fun raiseResolveRequestInitiatedForUpgradeUser(userId: String, newPassword: String) {

        val userModel = UserModel()
        userModel.email = userId
        userModel.password = newPassword

        val requestModel = RequestModel.Builder().setContext(this)
            .setRequestData(6)
            .setUserModel(userModel)
            .create()

        ResolveRequestInitiated.raise(requestModel)
    }

    /**
     * SetEncryptedPrivateKey fills encryptionModel using the user id and the new password. The
     * request, carrying both the user and encryption models, is raised only if that call returns
     * true, and the result tells the caller whether a request went out.
     */
    private fun raiseChangePasswordRequestNotification(
        newPassword: String,
        currentPassword: String,
        userId: String
    ): Boolean {
        val userModel = UserModel(userId, currentPassword)
        userModel.newPassword = newPassword
        //encryption model that receives the encrypted private key
        val encryptionModel = EncryptionModel()
        val result = CryptoUtility.SetEncryptedPrivateKey(userId, newPassword, encryptionModel)
        if (result) {
            val requestModel = RequestModel.Builder().setContext(this)
                .setEncryptionModel(encryptionModel)
                .setUserModel(userModel)
                .create()
            ChangePasswordRequestInitiated.raise(requestModel)
            return true
        }
        return false
    }

    /**
     * Registers for the same five observables that update handles, and deleteObservers removes the
     * same set.
     */
    override fun addObservers() {
        OptionsDataDownloaded.addObserver(this)
        ChangePasswordResponseDownloaded.addObserver(this)
        LogoutResponseDownloaded.addObserver(this)
        UpgradeUserResponseDownloaded.addObserver(this)
        GetProvisionedUserInfoDownloaded.addObserver(this)
    }

    override fun deleteObservers() {
        OptionsDataDownloaded.deleteObserver(this)
        ChangePasswordResponseDownloaded.deleteObserver(this)
        UpgradeUserResponseDownloaded.deleteObserver(this)
        LogoutResponseDownloaded.deleteObserver(this)
        GetProvisionedUserInfoDownloaded.deleteObserver(this)
    }

    /**
     * Each of the three biometric outcomes ends in completeChangePassword, so navigation happens
     * whatever the save result is.
     */
    override fun onBiometricSaveLoginSuccess() {
        completeChangePassword()
    }

    /**
     * A cancelled save clears any stored biometric login before moving on.
     */
    override fun onBiometricSaveLoginCanceled() {
        BiometricsHelper.clearLogin()
        completeChangePassword()
    }

    override fun onBiometricSaveLoginFailed(errorCode: Int, errString: CharSequence?) {
        // The platform error text is shown when there is one, and a generic save-failed message is
        // shown otherwise. Both then clear the stored login.
        if (errString != null) {
            DialogUtility.showInfoMessage(
                this,
                getString(R.string.biometric_saveFailedWithError_toast, errString.toString())
            )
        } else {
            DialogUtility.showInfoMessage(this, R.string.biometric_saveFailed_toast)
        }
        BiometricsHelper.clearLogin()
        completeChangePassword()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides a progress dialog that is still showing when the activity is destroyed.
        if (isShowingProgressDialog()) {
            hideProgressDialog()
        }
    }

    companion object {
        /**
         * For a forced change the intent adds SINGLE_TOP, so an instance already on top is reused,
         * and NO_USER_ACTION, along with the extra. A non-forced intent carries none of these, so
         * the activity reads false.
         */
        @JvmStatic
        fun getStartIntent(context: Context, forcedChangePassword: Boolean): Intent {
            val intent = Intent(context, ChangePasswordFragmentActivity::class.java)
            if (forcedChangePassword) {
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                intent.putExtra("forcedPwdChangeRequested", true)
            }
            return intent
        }
    }
}
