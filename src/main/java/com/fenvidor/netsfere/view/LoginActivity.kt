/*
 * Runs sign-in as a chain of steps. Each request is raised on a global observer, and the reply
 * comes back through update, which checks that the request context is this screen and then hands
 * off to the UI thread. LoginViewModel holds the state shared across steps: e-mail, the typed
 * password (kept until goToNextScreen), the MFA token and target, and whether the sign-in is
 * biometric. Three paths all end in handleSessionDataResponse: password to challenge, third-party
 * sign-in through thirdPartyLoginLauncher, and MFA code through MfaHelper callbacks. Observers are
 * added in onCreate and must be removed in onDestroy.
 */
package com.fenvidor.netsfere.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.fenvidor.netsfere.AppDelegate
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.constant.AppConstant
import com.fenvidor.netsfere.databinding.ActivityLoginBinding
import com.fenvidor.netsfere.manager.PolicyManager
import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.model.ErrorModel
import com.fenvidor.netsfere.model.MfaResponseModel
import com.fenvidor.netsfere.model.NotificationModel
import com.fenvidor.netsfere.model.RequestModel
import com.fenvidor.netsfere.model.SessionDataModel
import com.fenvidor.netsfere.model.UserModel
import com.fenvidor.netsfere.observer.ChallengeResponseSuccess
import com.fenvidor.netsfere.observer.ErrorOccurredObserver
import com.fenvidor.netsfere.observer.GetAuthTypeResponseDownloaded
import com.fenvidor.netsfere.observer.GetAuthTypeResponseFailure
import com.fenvidor.netsfere.observer.LoginChallengeRequestInitiated
import com.fenvidor.netsfere.observer.LoginResponseFailed
import com.fenvidor.netsfere.observer.ResolveRequestInitiated
import com.fenvidor.netsfere.utility.AppUtility
import com.fenvidor.netsfere.utility.BiometricsHelper
import com.fenvidor.netsfere.utility.DialogUtility
import com.fenvidor.netsfere.utility.FormattingUtility
import com.fenvidor.netsfere.utility.MfaHelper
import com.fenvidor.netsfere.utility.RedirectUtility
import com.fenvidor.netsfere.utility.ThirdPartyAuthHelper
import com.fenvidor.netsfere.utility.UIViewUtility
import com.fenvidor.netsfere.viewmodel.LoginViewModel
import java.util.Observable

/**
 * Sign in with e-mail and password. The steps run through the observer flow of UserAPIManager:
 * resolve (request type 1) and auth type; a third-party auth type continues in the web view, a
 * standard one with the challenge request and response. A reply that asks for MFA shows the code
 * section (or the MFA setup screen); a session reply is stored and the app goes on to the next
 * screen, taking this screen's extras (e.g. a meeting point message) along.
 */
class LoginActivity : NSHomeUpActivity(), BiometricsHelper.BiometricSaveLoginCallback,
    BiometricsHelper.BiometricLoginCallback {

    private lateinit var binding: ActivityLoginBinding
    /**
     * Kept by the view model, so a rotation keeps the MFA step and the pending password.
     */
    private val loginViewModel: LoginViewModel by viewModels()
    /**
     * Only the latest alert is kept, and onDestroy dismisses it; an older alert is overwritten
     * here but stays on screen.
     */
    private var alertDialog: AlertDialog? = null

    /**
     * The result intent is read for a "sessionData" parcelable. If none is found,
     * handleSessionDataResponse shows the account error alert.
     */
    private val mfaSetLauncher = getLauncherForNonNullResultOk { handleMfaSetResult(it) }
    private val thirdPartyLoginLauncher =
        registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data ?: return@registerForActivityResult
            // Only the two result codes above RESULT_FIRST_USER are acted on. RESULT_OK,
            // RESULT_CANCELED and any other code are dropped.
            when (result.resultCode) {
                // A missing "sessionData" extra gives null, which leads to the account error
                // alert.
                Activity.RESULT_FIRST_USER + 2 -> handleSessionDataResponse(getSessionData(data))
                Activity.RESULT_FIRST_USER + 3 -> {
                    // API 33 added the type-checked getParcelableExtra; older versions fall back
                    // to the deprecated untyped call.
                    val mfaResponse = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        data.getParcelableExtra("mfaResponse", MfaResponseModel::class.java)
                    else
                        @Suppress("DEPRECATION") data.getParcelableExtra("mfaResponse")
                    // If the MFA response is missing, the result is dropped without a message.
                    mfaResponse?.let { handleMfaResponse(it) }
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Only a non-empty e-mail that passes the format check is filled in; anything else leaves
        // the field blank.
        val fields = binding.fieldsLoginLayout
        val email = intent.getStringExtra("email")
        if (!TextUtils.isEmpty(email) && FormattingUtility.isEmailValid(email)) {
            fields.emailLayout.emailText.setText(email)
        }
        fields.loginButton.setOnClickListener { onLoginClicked(it) }
        fields.forgotPasswordButton.setOnClickListener {
            // Passes the field's current trimmed text, which may be empty.
            startActivity(ForgotPasswordActivity.getStartingIntent(this, getEmail(), null))
        }
        // Both cancel buttons go through showMfaSection(false), which also clears mfaToken, so the
        // next attempt starts again from the password step.
        fields.cancelMfaButton.setOnClickListener { showMfaSection(false) }
        fields.mfaCodeLayout.cancelButton.setOnClickListener { showMfaSection(false) }
        fields.mfaCodeLayout.verifyButton.setOnClickListener { onVerifyMfaCodeClicked() }
        fields.mfaCodeLayout.resendButton.setOnClickListener { sendMfaCode() }
        // This is decided only once, in onCreate. A login saved later in this screen's life does
        // not reveal the button.
        fields.biometricButton.visibility =
            if (BiometricsHelper.isBiometricLoginAllowed(this, false) && BiometricsHelper.isLoginSaved()) View.VISIBLE else View.GONE
        fields.biometricButton.setOnClickListener {
            BiometricsHelper.authenticateLogin(this, this, this)
        }
        binding.termsFooterLayout.termsButton.setOnClickListener {
            RedirectUtility.startViewLegalPolicyScreen(this)
        }
        // After recreation the view model still has mfaToken, so the code section is shown again
        // instead of the password fields.
        showMfaSection(loginViewModel.mfaToken != null)
        // Observers stay registered from create to destroy, so replies are handled even while the
        // screen is stopped.
        addLoginObservers()
    }

    override fun onDestroy() {
        // Observers are removed before the dialogs, so no late reply reaches this instance during
        // teardown.
        deleteLoginObservers()
        DialogUtility.dismissDialog(this, alertDialog)
        super.onDestroy()
    }

    private fun addLoginObservers() {
        GetAuthTypeResponseDownloaded.addObserver(this)
        GetAuthTypeResponseFailure.addObserver(this)
        ChallengeResponseSuccess.addObserver(this)
        LoginResponseFailed.addObserver(this)
        ErrorOccurredObserver.addObserver(this)
    }

    private fun deleteLoginObservers() {
        GetAuthTypeResponseDownloaded.deleteObserver(this)
        GetAuthTypeResponseFailure.deleteObserver(this)
        ChallengeResponseSuccess.deleteObserver(this)
        LoginResponseFailed.deleteObserver(this)
        ErrorOccurredObserver.deleteObserver(this)
    }

    /**
     * Trimmed; a null text gives "".
     */
    private fun getEmail(): String =
        binding.fieldsLoginLayout.emailLayout.emailText.text?.toString()?.trim() ?: ""

    /**
     * Not trimmed, since leading and trailing spaces belong to the password.
     */
    private fun getPassword(): String =
        binding.fieldsLoginLayout.passwordLayout.passwordText.text?.toString() ?: ""

    private fun onLoginClicked(view: View) {
        UIViewUtility.hideSoftKeyboard(this, view.windowToken)
        val email = getEmail()
        val password = getPassword()
        // The checks run in order and stop at the first failure: empty e-mail, malformed e-mail,
        // then empty password.
        if (email.isEmpty()) {
            UIViewUtility.setTextInputLayoutError(this, R.id.email_layout, R.string.email_required_inputError)
            return
        }
        if (!FormattingUtility.isEmailValid(email)) {
            UIViewUtility.setTextInputLayoutError(this, R.id.email_layout, R.string.email_inputError)
            return
        }
        if (password.isEmpty()) {
            UIViewUtility.setTextInputLayoutError(this, R.id.password_layout, R.string.password_required_inputError)
            return
        }
        // A typed sign-in clears the biometric flag, so after success the user is offered to save
        // this password.
        loginViewModel.isLoggedInWithBiometric = false
        login(email, password)
    }

    /**
     * Starts the chain with resolve on the configured anchor server (AppConstant.ANCHOR_*); its
     * request type 1 marks a login.
     */
    private fun login(email: String, password: String) {
        // With no network nothing is sent and no progress dialog is shown.
        if (AppUtility.isNoNetwork(this)) {
            return
        }
        loginViewModel.email = email
        // handleSessionDataResponse needs this password for the biometric save offer;
        // goToNextScreen clears it.
        loginViewModel.passwordForValidation = password
        val user = UserModel()
        user.email = email
        user.password = password
        user.lang = AppUtility.getDeviceLanguage()
        // The value 1 travels with the request and is checked again in onAuthTypeDownloaded.
        ResolveRequestInitiated.raise(
            RequestModel.Builder().setContext(this).setRequestData(1).setUserModel(user).create()
        )
        // The dialog stays up until an observer reply or an MFA callback hides it.
        showProgressDialog()
    }

    override fun update(observable: Observable?, data: Any?) {
        // a request of another log-in screen (e.g. one left below the password reset) is not this one's
        val context = (data as? NotificationModel)?.let { NotificationModel.getRequestModel(it)?.context }
        // Only a known, different context is skipped. Data that is not a NotificationModel, or
        // that has no context, is still handled here.
        if (context != null && context !== this) return
        // Observable notifies on the thread that raised the event, so view work moves to the UI
        // thread.
        runOnUiThread {
            when (observable) {
                is GetAuthTypeResponseDownloaded -> onAuthTypeDownloaded(data)
                is ChallengeResponseSuccess -> onChallengeResponseSuccess(data)
                is LoginResponseFailed -> {
                    hideProgressDialog()
                    // errorCode is looked up as a string resource name, with R.string.InvLog as
                    // the fallback when no resource matches.
                    val message = AppUtility.getStringResByName(this, observable.errorCode, R.string.InvLog)
                    alertDialog = DialogUtility.showAlert(this, R.string.failed_alertTitle, message)
                }
                is GetAuthTypeResponseFailure, is ErrorOccurredObserver -> hideProgressDialog()
            }
        }
    }

    private fun onAuthTypeDownloaded(data: Any?) {
        val requestModel = NotificationModel.getRequestModel(data) ?: return
        // An auth type reply for any request type other than 1 is ignored here.
        if (requestModel.requestData != 1) return
        // Third-party sign-in leaves the observer chain, and its outcome returns through
        // thirdPartyLoginLauncher.
        if (ThirdPartyAuthHelper.isThirdPartyAuthenticationNeeded()) {
            hideProgressDialog()
            // the pending login's e-mail, which ThirdPartyAuthHelper matches the response against
            SharedPreferenceManager.getSharedInstance().emailId = requestModel.userModelObj.email
            // If the returned intent is null, nothing is launched and the attempt ends with the
            // dialog already hidden.
            val intent = ThirdPartyAuthHelper.getStartThirdPartyLoginIntent(this, requestModel.userModelObj.email)
            if (intent != null) thirdPartyLoginLauncher.launch(intent)
            return
        }
        // The same UserModel, with e-mail and password, goes on to the challenge; its success
        // arrives in onChallengeResponseSuccess.
        LoginChallengeRequestInitiated.raise(
            RequestModel.Builder().setContext(this).setUserModel(requestModel.userModelObj).create()
        )
    }

    private fun onChallengeResponseSuccess(data: Any?) {
        hideProgressDialog()
        // A response that cannot be read as JSON shows GenErr and leaves the password fields in
        // place.
        val responseJson = NotificationModel.getJSONObjectFromResponseData(NotificationModel.getResponseData(data))
        if (responseJson == null) {
            alertDialog = DialogUtility.showAlert(this, R.string.failed_alertTitle, R.string.GenErr)
            return
        }
        // A reply that has "mfaToken" but still fails to parse as an MFA response falls through
        // and is tried as session data.
        if (responseJson.has("mfaToken")) {
            val mfaResponse = MfaResponseModel.fromJsonString(responseJson.toString())
            if (mfaResponse != null) {
                handleMfaResponse(mfaResponse)
                return
            }
        }
        // If parsing fails the result is null, which shows the account error alert.
        handleSessionDataResponse(SessionDataModel.fromJsonString(responseJson.toString()))
    }

    /**
     * Set-up-required goes to the MFA setup screen; otherwise the code is sent to the default
     * target and the code section is shown.
     */
    private fun handleMfaResponse(mfaResponse: MfaResponseModel) {
        // The token is stored before the branch, so both the setup screen and the code path have
        // it; only showMfaSection(false) clears it.
        loginViewModel.mfaToken = mfaResponse.mfaToken
        MfaHelper.setPrefsFromMfaResponse(mfaResponse)
        if (mfaResponse.mfaSetupRequired) {
            mfaSetLauncher.launch(MFASetActivity.getStartIntent(this, mfaResponse.mfaToken))
            return
        }
        // A null target makes sendMfaCode return at its second check, so no code is requested.
        loginViewModel.mfaTarget = MfaHelper.getDefaultMfaTarget(mfaResponse.mfaOptions)
        showMfaSection(true)
        sendMfaCode()
    }

    private fun sendMfaCode() {
        // If the token or target is missing, no request is sent and no dialog is shown.
        val token = loginViewModel.mfaToken ?: return
        val target = loginViewModel.mfaTarget ?: return
        val codeLayout = binding.fieldsLoginLayout.mfaCodeLayout
        // A null destination is shown as an empty string in the message.
        codeLayout.mfaCodeMessageTextView.text =
            MfaHelper.getMfaCodeInfoText(this, target.mfaType, target.destination ?: "")
        showProgressDialog()
        // Success of the start request only hides the dialog; the user then enters the code and
        // taps verify.
        MfaHelper.sendMfaValidateStartRequest(this, token, target.mfaType,
            { hideProgressDialog() },
            { _, errorModel -> onMfaFailure(errorModel) })
    }

    private fun onVerifyMfaCodeClicked() {
        val token = loginViewModel.mfaToken ?: return
        val code = binding.fieldsLoginLayout.mfaCodeLayout.mfaCodeEditText.text?.toString()?.trim() ?: ""
        // An empty code is ignored without an error.
        if (code.isEmpty()) return
        showProgressDialog()
        // On success the session goes to handleSessionDataResponse, the same end point as the
        // password and third-party paths.
        MfaHelper.sendMfaValidateCompleteRequest(this, token, code,
            { sessionData ->
                hideProgressDialog()
                handleSessionDataResponse(sessionData)
            },
            { _, errorModel -> onMfaFailure(errorModel) })
    }

    private fun onMfaFailure(errorModel: ErrorModel) {
        hideProgressDialog()
        // The error code is mapped to a string resource, with GenErr when none matches.
        alertDialog = DialogUtility.showAlert(
            this, R.string.alert_alertTitle, errorModel.getCodeStringRes(this, R.string.GenErr)
        )
    }

    private fun showMfaSection(show: Boolean) {
        val fields = binding.fieldsLoginLayout
        // Hiding the section drops the token, so verify and resend do nothing until a new login
        // supplies one.
        if (!show) loginViewModel.mfaToken = null
        fields.mfaCodeLayout.root.visibility = if (show) View.VISIBLE else View.GONE
        fields.cancelMfaButton.visibility = if (show) View.VISIBLE else View.GONE
        val loginVisibility = if (show) View.GONE else View.VISIBLE
        fields.emailLayout.root.visibility = loginVisibility
        fields.passwordLayout.root.visibility = loginVisibility
        fields.loginButton.visibility = loginVisibility
        fields.forgotPasswordButton.visibility = loginVisibility
    }

    private fun handleMfaSetResult(resultIntent: Intent) {
        handleSessionDataResponse(getSessionData(resultIntent))
    }

    /**
     * Uses the same API 33 split as thirdPartyLoginLauncher.
     */
    private fun getSessionData(intent: Intent): SessionDataModel? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            intent.getParcelableExtra("sessionData", SessionDataModel::class.java)
        else
            @Suppress("DEPRECATION") intent.getParcelableExtra("sessionData")

    /**
     * Stores the session and starts the full sync, then offers to save the login for biometric
     * sign-in before going on.
     */
    private fun handleSessionDataResponse(sessionData: SessionDataModel?) {
        // A null session covers parse failures and results without the extra.
        if (sessionData == null) {
            alertDialog = DialogUtility.showAlert(this, R.string.alert_alertTitle, R.string.policy_accountError_alertText)
            return
        }
        val sharedPreferenceManager = SharedPreferenceManager.getSharedInstance()
        // The key and session are saved first, and the full sync is started after them.
        sharedPreferenceManager.privateKey = AppDelegate.getPrivateKeyHex()
        sharedPreferenceManager.saveSessionData(sessionData)
        PolicyManager.startSync(AppConstant.SyncRequestType.fullSync, AppConstant.SyncReason.FullSyncNormal)
        val password = loginViewModel.passwordForValidation
        // A biometric sign-in already came from a saved login, and an empty password has nothing
        // to save; both cases go straight on.
        if (loginViewModel.isLoggedInWithBiometric || password.isNullOrEmpty()) {
            goToNextScreen()
            return
        }
        // The lambda and the three onBiometricSaveLogin callbacks all end in goToNextScreen.
        BiometricsHelper.saveLoginIfAllowed(this, binding.biometricOverlayLayout, password, this) {
            goToNextScreen()
        }
    }

    private fun goToNextScreen() {
        // Clears the kept password before leaving the screen.
        loginViewModel.passwordForValidation = null
        RedirectUtility.goToNextScreenAfterLogin(this, intent)
        // finish removes the login screen, so Back does not return to it.
        finish()
    }

    override fun onBiometricSaveLoginSuccess() {
        BiometricsHelper.hideBiometricOverlay(binding.biometricOverlayLayout)
        goToNextScreen()
    }

    override fun onBiometricSaveLoginFailed(errorCode: Int, errString: CharSequence?) {
        BiometricsHelper.hideBiometricOverlay(binding.biometricOverlayLayout)
        // A failed save still completes sign-in; the user only sees the hint.
        DialogUtility.showInfoMessage(this, R.string.biometric_saveFailed_toast)
        goToNextScreen()
    }

    override fun onBiometricSaveLoginCanceled() {
        BiometricsHelper.hideBiometricOverlay(binding.biometricOverlayLayout)
        goToNextScreen()
    }

    override fun onBiometricLoginSuccess(password: String) {
        // Set before login so that handleSessionDataResponse skips the save offer.
        loginViewModel.isLoggedInWithBiometric = true
        // The e-mail comes from preferences, not from the field. onAuthTypeDownloaded writes that
        // same preference on the third-party path.
        login(SharedPreferenceManager.getSharedInstance().getEmailId(), password)
    }

    override fun onBiometricLoginCanceled() {
    }

    override fun onBiometricLoginFailed(errorCode: Int, errString: CharSequence?) {
        // A message is shown only when the helper supplies one.
        errString?.let { DialogUtility.showInfoMessage(this, it.toString()) }
    }

    /**
     * A null or malformed e-mail is still put into the extra; onCreate skips it.
     */
    companion object {
        /**
         * Login screen with the e-mail field filled in.
         */
        @JvmStatic
        fun getStarIntent(context: Context, email: String?): Intent {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra("email", email)
            return intent
        }
    }
}
