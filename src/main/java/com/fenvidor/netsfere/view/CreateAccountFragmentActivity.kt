/*
 * Runs account activation as a two-step form on one screen: the first step checks an email and
 * activation code, raises a lookup request through ResolveRequestInitiated, and gets the reply
 * back through the observer callback update(). A successful lookup stores the conversation keys
 * and private key from the reply, then slides in the password fields. The second step checks every
 * field and builds the user's keys with CryptoUtility before raising the creation request. Its
 * reply goes either to MFA setup through a result launcher or straight to saving the session,
 * offering to save the login with biometrics and opening the main screen. Which step is showing is
 * read from the activate button's label, which showNextFields and backFromPassword switch.
 */
package com.fenvidor.netsfere.view

import android.animation.AnimatorInflater
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.fenvidor.netsfere.AppDelegate
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.constant.AppConstant
import com.fenvidor.netsfere.databinding.ActivityCreateAccountBinding
import com.fenvidor.netsfere.manager.MediaManager
import com.fenvidor.netsfere.manager.PolicyManager
import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.model.EncryptedConversationKey
import com.fenvidor.netsfere.model.EncryptionModel
import com.fenvidor.netsfere.model.MfaResponseModel
import com.fenvidor.netsfere.model.NotificationModel
import com.fenvidor.netsfere.model.RequestModel
import com.fenvidor.netsfere.model.SessionDataModel
import com.fenvidor.netsfere.model.UserModel
import com.fenvidor.netsfere.modules.user.AvatarCropLauncher
import com.fenvidor.netsfere.observer.ActivateUserResponseDownloaded
import com.fenvidor.netsfere.observer.GetProvisionedUserInfoDownloaded
import com.fenvidor.netsfere.observer.GetProvisionedUserInfoFailure
import com.fenvidor.netsfere.observer.ResolveRequestInitiated
import com.fenvidor.netsfere.utility.AppUtility
import com.fenvidor.netsfere.utility.BiometricsHelper
import com.fenvidor.netsfere.utility.CryptoUtility
import com.fenvidor.netsfere.utility.DialogUtility
import com.fenvidor.netsfere.utility.FormattingUtility
import com.fenvidor.netsfere.utility.JSONUtility
import com.fenvidor.netsfere.utility.MfaHelper
import com.fenvidor.netsfere.utility.NetsfereLog
import com.fenvidor.netsfere.utility.PasswordPolicyHelper
import com.fenvidor.netsfere.utility.RedirectUtility
import com.fenvidor.netsfere.utility.UIViewUtility
import com.fenvidor.netsfere.utility.TAG
import com.fenvidor.netsfere.viewmodel.CreateAccountViewModel
import java.io.File
import java.util.Observable
import org.json.JSONObject

/**
 * Implements the biometric save-login callback so that success, cancel and failure of the
 * save-login offer all end in goToNextScreen.
 */
class CreateAccountFragmentActivity : NSHomeUpActivity(), BiometricsHelper.BiometricSaveLoginCallback {
    /**
     * Obtained through viewModels, so it is created on first access and outlives configuration
     * changes; it carries displayPicPath, imageURI, privateKeyB64Hex and mfaToken between the
     * steps.
     */
    private val createAccountViewModel by viewModels<CreateAccountViewModel>()
    /**
     * Holds the most recent alert so that onDestroy can dismiss it; each new alert replaces the
     * reference.
     */
    private var alertDialog: AlertDialog? = null
    /**
     * Null until the provisioned-user-info reply arrives; onRegisterClicked then passes it into
     * the creation request.
     */
    private var conversationKeysMap: MutableMap<String, EncryptedConversationKey?>? = null
    private lateinit var binding: ActivityCreateAccountBinding
    /**
     * Assigned at the end of onCreate, so onChangePhotoClicked relies on onCreate having run.
     */
    private lateinit var cropImageLauncher: ActivityResultLauncher<com.canhub.cropper.CropImageContractOptions>
    /**
     * Created as a property initializer so that it is registered before the activity starts;
     * handleMfaSetResult receives the result intent of the MFA setup screen launched from
     * handleMfaResponse.
     */
    private val mfaSetLauncher = this.getLauncherForNonNullResultOk(::handleMfaSetResult)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Parks focus on the placeholder view so that no input field starts focused; the focus
        // listeners are attached later, so no validation runs here.
        binding.fieldsCreateAccountLayout.dummyPart.requestFocus()
        // This call can submit the first step straight away when the starting intent carries both
        // a valid email and a valid code.
        initEmailAndCode()
        setProfileImageSelector()
        editTextFocusOutListeners()
        setEditorActionListener()
        setRegisterButtonClickListener()
        setTermServiceClickListener()
        cropImageLauncher = AvatarCropLauncher.initLauncher(this, this::finishCropAvatar)
    }

    /**
     * In the password step, back returns to the email and code fields and does not close the
     * screen.
     */
    override fun onBackPressed() {
        if (isPasswordEntryScreen()) {
            backFromPassword()
        } else {
            super.onBackPressed()
        }
    }

    private fun getStringFromEditText(editText: EditText): String {
        return editText.text.toString().trim { it <= ' ' }
    }

    /**
     * Returns the password, or null after putting an error on the password field; blank input gets
     * the required message, and otherwise PasswordPolicyHelper supplies the message when the
     * policy is not met.
     */
    private fun validateAndGetPassword(): String? {
        val password = getPassword()
        val passwordTextLayout = binding.fieldsCreateAccountLayout.passwordLayout.passwordTextLayout
        if (password.trim { it <= ' ' }.isEmpty()) {
            UIViewUtility.setTextInputLayoutError(passwordTextLayout, getString(R.string.password_newRequired_inputError))
            return null
        }
        // A null result means the password meets the policy; any other value is shown as the field
        // error.
        val errorMsg = PasswordPolicyHelper.checkAndGetPasswordErrorString(this, password)
        if (errorMsg != null) {
            UIViewUtility.setTextInputLayoutError(passwordTextLayout, errorMsg)
            return null
        }
        return password
    }

    /**
     * Returns the re-entered password, or null after putting an error on its field; both values
     * come trimmed from getStringFromEditText, so " abc" and "abc" count as matching.
     */
    private fun validateAndGetReNewPassword(): String? {
        val password = getPassword()
        val rePassword = getReNewPassword()
        val rePasswordTextLayout =
            binding.fieldsCreateAccountLayout.rePasswordLayout.rePasswordTextLayout

        if (rePassword.trim { it <= ' ' }.isEmpty()) {
            UIViewUtility.setTextInputLayoutError(rePasswordTextLayout, getString(R.string.password_newRequired_inputError))
            return null
        }

        // This check comes after the emptiness check, so an empty re-entry shows the required
        // message and not the mismatch message.
        if (password != rePassword) {
            UIViewUtility.setTextInputLayoutError(rePasswordTextLayout, getString(R.string.changePassword_notMatching_inputError))
            return null
        }
        return rePassword
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // In the password step the toolbar home button acts like back; in the first step it
            // falls through to the superclass.
            android.R.id.home -> if (isPasswordEntryScreen()) {
                backFromPassword()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun isPasswordEntryScreen(): Boolean {
        // The step is read from the button label: showNextFields sets it to activate_button and
        // backFromPassword to continue_button, so changing either string resource or the label
        // changes which step the code believes is showing.
        return binding.fieldsCreateAccountLayout.activateButton.getText().toString()
            .equals(getString(R.string.activate_button), ignoreCase = true)
    }

    private fun initEmailAndCode() {
        binding.fieldsCreateAccountLayout.activationCodeLayout.activationCodeText
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }

                // Clears any code error as soon as the user edits the code.
                override fun afterTextChanged(s: Editable) {
                    UIViewUtility.clearTextInputLayoutError(binding.fieldsCreateAccountLayout.activationCodeLayout.activationCodeTextLayout)
                }
            })
        // Without an intent the text watcher is still attached, but no prefill happens.
        val intent = getIntent() ?: return
        val email = intent.getStringExtra("email")
        val code = intent.getStringExtra("activationCode")
        // Uses the same checks as getStartingIntent, so values that fail them are ignored and not
        // shown.
        val isEmailValid = !TextUtils.isEmpty(email) && FormattingUtility.isEmailValid(email)
        val isCodeValid = AppUtility.isActivationOrResetCodeValid(code)

        if (isEmailValid) {
            binding.fieldsCreateAccountLayout.emailLayout.emailText.setText(email)
        }
        if (isCodeValid) {
            binding.fieldsCreateAccountLayout.activationCodeLayout.activationCodeText.setText(code)
        }
        // With both values valid the first step submits itself; the email field is passed only to
        // supply a window token for hiding the keyboard.
        if (isEmailValid && isCodeValid) {
            val emailText = binding.fieldsCreateAccountLayout.emailLayout.emailText
            onContinueClicked(emailText)
        }
    }

    private fun handleMfaSetResult(resultIntent: Intent){
        // On API 33 and later the typed getParcelableExtra is used and older versions use the
        // untyped call; a missing "sessionData" extra gives null, which handleSessionDataResponse
        // turns into the generic account error alert.
        val sessionData: SessionDataModel? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            resultIntent.getParcelableExtra("sessionData", SessionDataModel::class.java)
        else
            @Suppress("DEPRECATION")
            resultIntent.getParcelableExtra("sessionData")
        handleSessionDataResponse(sessionData)
    }

    private fun setProfileImageSelector() {
        val imageViewDisplayPic = binding.fieldsCreateAccountLayout.displayPicImageview
        imageViewDisplayPic.setOnClickListener(View.OnClickListener { v: View? -> this.onChangePhotoClicked() })
        // finishCropAvatar writes the cropped path back into this same intent extra, so a
        // recreated activity restores the chosen avatar here.
        val imageURIFrmIntent =
            getIntent().getStringExtra(AppConstant.CreateAccountAPIKeys.AVATAR_URI.value)
        // Only a path that points to an existing file becomes displayPicPath and is loaded into
        // the image view.
        if (imageURIFrmIntent != null && imageURIFrmIntent.length != 0) {
            val file = File(imageURIFrmIntent)
            if (file.exists()) {
                createAccountViewModel.displayPicPath = imageURIFrmIntent
                imageViewDisplayPic.loadRoundImage(file)
            }
        }
        // imageURI receives the raw extra even when it is null, empty or points to a missing file.
        createAccountViewModel.imageURI = imageURIFrmIntent
    }

    private fun editTextFocusOutListeners() {
        // Each field clears its error when it gains focus and runs its validator when it loses
        // focus; the validators' return values are discarded because only the error display
        // matters here.
        val fieldsLayout = binding.fieldsCreateAccountLayout
        fieldsLayout.emailLayout.emailText.setOnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (hasFocus) {
                UIViewUtility.clearTextInputLayoutError(fieldsLayout.emailLayout.emailTextLayout)
            } else {
                validateAndGetEmail()
            }
        }

        fieldsLayout.activationCodeLayout.activationCodeText.setOnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (hasFocus) {
                UIViewUtility.clearTextInputLayoutError(fieldsLayout.activationCodeLayout.activationCodeTextLayout)
            } else {
                validateAndGetActivationCode()
            }
        }

        fieldsLayout.displayNameLayout.displayNameText.setOnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (hasFocus) {
                UIViewUtility.clearTextInputLayoutError(fieldsLayout.displayNameLayout.displayNameTextLayout)
            } else {
                validateAndGetDisplayName()
            }
        }


        fieldsLayout.passwordLayout.passwordText.setOnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (hasFocus) {
                UIViewUtility.clearTextInputLayoutError(fieldsLayout.passwordLayout.passwordTextLayout)
            } else {
                validateAndGetPassword()
            }
        }

        fieldsLayout.rePasswordLayout.rePasswordText.setOnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (hasFocus) {
                UIViewUtility.clearTextInputLayoutError(fieldsLayout.rePasswordLayout.rePasswordTextLayout)
            } else {
                validateAndGetReNewPassword()
            }
        }
    }

    private fun setEditorActionListener() {
        // The keyboard's Done action on the code field acts like Continue, and on the re-entry
        // field like Register; returning true consumes the action, and other actions fall through
        // with false.
        binding.fieldsCreateAccountLayout.activationCodeLayout.activationCodeText.setOnEditorActionListener(
            OnEditorActionListener { v: TextView, actionId: Int, event: KeyEvent? ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onContinueClicked(v)
                    return@OnEditorActionListener true
                }
                false
            })

        binding.fieldsCreateAccountLayout.rePasswordLayout.rePasswordText.setOnEditorActionListener(
            OnEditorActionListener { v: TextView, actionId: Int, event: KeyEvent? ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onRegisterClicked(v)
                    return@OnEditorActionListener true
                }
                false
            })
    }

    private fun setRegisterButtonClickListener() {
        val continueButton = binding.fieldsCreateAccountLayout.activateButton
        // One button serves both steps, and the label check decides whether it registers or
        // continues.
        continueButton.setOnClickListener { v: View ->
            if (isPasswordEntryScreen()) {
                onRegisterClicked(v)
            } else {
                onContinueClicked(v)
            }
        }
    }

    private fun setTermServiceClickListener() {
        val termsButton = binding.fieldsCreateAccountLayout.termsAcceptCheckboxLayout.termsButton
        termsButton.setOnClickListener { v: View? ->
            RedirectUtility.startViewLegalPolicyScreen(
                this
            )
        }
    }

    /**
     * Validates the first step and raises the lookup request; the progress dialog shown here is
     * hidden by the observer handlers when the reply or failure arrives.
     */
    private fun onContinueClicked(view: View) {
        UIViewUtility.hideSoftKeyboard(this, view.applicationWindowToken)
        // Moving focus to the placeholder triggers the focus-out validation of whichever field was
        // focused.
        binding.fieldsCreateAccountLayout.dummyPart.requestFocus()
        val email = validateAndGetEmail()
        // Both validators run before the null check so that both fields can show their errors at
        // once.
        val activationCode = validateAndGetActivationCode()

        if (email != null && activationCode != null) {
            // Runs before the network check, so the anchor server follows the email even when the
            // request is not sent.
            AppUtility.resetAnchorServerBasedOnEmail(email)
            // Check network
            if (AppUtility.isNoNetwork(this)) {
                // Returns without showing the progress dialog, so none is left open while offline.
                return
            }
            showProgressDialog()
            raiseResolveRequestInitiatedForActivation(email, activationCode)
        }
    }

    /**
     * Validates the whole form and raises the creation request with the keys and avatar gathered
     * earlier.
     */
    private fun onRegisterClicked(view: View) {
        UIViewUtility.hideSoftKeyboard(this, view.applicationWindowToken)
        binding.fieldsCreateAccountLayout.dummyPart.requestFocus()

        val email: String? = validateAndGetEmail()
        val activationCode: String? = validateAndGetActivationCode()
        val password: String? = validateAndGetPassword()
        // All four validators run before the condition so every field shows its error; the terms
        // getter comes last in the && chain, so its alert appears only once the four values are
        // valid.
        val rePassword: String? = validateAndGetReNewPassword()

        if (email != null && activationCode != null && password != null && rePassword != null && isTermsAcceptCheckBoxChecked) {
            // The display name is required only while its block is visible, and
            // showDisplayNameField decides that from the lookup reply.
            if (binding.fieldsCreateAccountLayout
                    .displayNameLayout.root.visibility == View.VISIBLE && validateAndGetDisplayName() == null
            ) {
                return
            }

            // Check network
            if (AppUtility.isNoNetwork(this)) {
                return
            }
            showProgressDialog()
            raiseResolveRequestInitiatedForCreation(
                email,
                password,
                activationCode,
                this.conversationKeysMap,
                createAccountViewModel.displayPicPath
            )
        }
    }

    /**
     * The getter has a side effect: each read while the box is unchecked starts the red flashing
     * alert.
     */
    private val isTermsAcceptCheckBoxChecked: Boolean
        get() {
            val checked = binding.fieldsCreateAccountLayout.termsAcceptCheckboxLayout
                .termsAcceptCheckBox.isChecked
            if (!checked) {
                showTermsAcceptCheckBoxAlert()
            }
            return checked
        }

    private fun showTermsAcceptCheckBoxAlert() {
        // Puts a new rectangle background on the checkbox row each time; the animator only changes
        // its stroke, and the row keeps the last stroke width after the animation ends.
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        binding.fieldsCreateAccountLayout.termsAcceptCheckboxLayout
            .termsAcceptCheckBoxLayout.background = shape
        val strokeAnimator = AnimatorInflater.loadAnimator(
            this,
            R.animator.terms_accept_checkbox_animation
        ) as ValueAnimator
        strokeAnimator.addUpdateListener { animation: ValueAnimator? ->
            val strokeWidth = animation!!.animatedValue as Int
            shape.setStroke(strokeWidth, Color.RED)
        }
        strokeAnimator.start()
    }

    /**
     * Dispatches observer events by their source; events from other observables are ignored, and
     * the handlers move their UI work onto the UI thread with runOnUiThread.
     */
    override fun update(observable: Observable, data: Any) {
        when (observable) {
            is GetProvisionedUserInfoFailure -> onGetProvisionedUserInfoFailure(data)
            is GetProvisionedUserInfoDownloaded -> onGetProvisionedUserInfoDownloaded(data)
            is ActivateUserResponseDownloaded -> onActivateUserResponseDownloaded(data)
        }
    }

    /**
     * Maps the server error code to an alert: "InvLog" means account not found, "AlreadyAct" and
     * "SrvErr" both show the already-activated text, and a missing or unknown code shows the
     * generic account error. onActivateUserResponseDownloaded reuses this handler when its reply
     * cannot be parsed.
     */
    private fun onGetProvisionedUserInfoFailure(data: Any) {
        runOnUiThread {
            hideProgressDialog()
            val baseStatusError = NotificationModel.getErrorFromResponse(data)
            if (baseStatusError == null) {
                showAlert(R.string.policy_accountError_alertText)
                return@runOnUiThread
            }

            when (baseStatusError) {
                "InvLog" -> showAlert(R.string.policy_accountNotFound_alertText)
                "AlreadyAct", "SrvErr" -> showAlert(R.string.policy_activated_alertText)
                else -> showAlert(R.string.policy_accountError_alertText)
            }
        }
    }

    /**
     * Handles a successful lookup: the conversation keys and private key are kept for the creation
     * request, and the form moves to the password step. An unparseable reply returns quietly with
     * the form left on the first step.
     */
    private fun onGetProvisionedUserInfoDownloaded(data: Any) {
        hideProgressDialog()
        val responseJson =
            NotificationModel.getResponseAsJSONObject(data) ?: return
        this.conversationKeysMap =
            CryptoUtility.getPlaintextConversationKeyMap(responseJson) as MutableMap<String, EncryptedConversationKey?>?
        createAccountViewModel.privateKeyB64Hex = (
            JSONUtility.getStringFromJSONObject(
                responseJson,
                "privateKey",
                null
            )
        )
        runOnUiThread {
            // The display-name field is shown or hidden before the form switches steps, so the
            // register check sees the final visibility.
            showDisplayNameField(responseJson)
            showNextFields()
        }
    }

    /**
     * Handles the creation reply: the encrypted private key and its IV from the request's
     * encryption model are saved first, then the reply leads to MFA setup or to the session.
     */
    private fun onActivateUserResponseDownloaded(data: Any) {
        runOnUiThread {
            hideProgressDialog()
        }
        val requestModel = NotificationModel.getRequestModel(data)
        val encryptModel = requestModel.encryptModelObj
        val sharedPreferenceManager = SharedPreferenceManager.getSharedInstance()
        // Saved before the reply is checked, so the values are stored even when parsing fails
        // below.
        sharedPreferenceManager.setPrivateKeyEncryptedData(
            encryptModel.privateKeyCt, encryptModel.privateKeyIv
        )
        val responseJson = NotificationModel.getResponseAsJSONObject(data)
        if (responseJson == null) {
            NetsfereLog.d(
                TAG,
                "Error parsing response from activateuser.php",
                true
            )
            onGetProvisionedUserInfoFailure(data)
            return
        }

        runOnUiThread {
            // Presence of "mfaSetupRequired" selects the MFA path, whatever its value; if the MFA
            // model cannot be parsed, the reply is handled as session data instead.
            if (responseJson.has("mfaSetupRequired")) {
                val mfaResponse = MfaResponseModel.fromJsonString(responseJson.toString())
                if (mfaResponse != null) {
                    handleMfaResponse(mfaResponse)
                    return@runOnUiThread
                }
            }

            handleActivateResponse(responseJson)
        }
    }

    private fun handleActivateResponse(responseJson: JSONObject) {
        val sessionData = SessionDataModel.fromJsonString(responseJson.toString())
        handleSessionDataResponse(sessionData)
    }

    /**
     * Shared end point of the direct activation and the MFA path: a null session shows the generic
     * error; otherwise it stores the private key, saves the session, starts a full sync and
     * disables PIN biometrics before offering to save the login.
     */
    private fun handleSessionDataResponse(sessionData: SessionDataModel?) {
        if (sessionData == null) {
            showAlert(R.string.policy_accountError_alertText)
            return
        }
        val sharedPreferenceManager = SharedPreferenceManager.getSharedInstance()
        sharedPreferenceManager.privateKey = AppDelegate.getPrivateKeyHex()
        sharedPreferenceManager.saveSessionData(sessionData)
        PolicyManager.startSync(
            AppConstant.SyncRequestType.fullSync,
            AppConstant.SyncReason.FullSyncNormal
        )
        sharedPreferenceManager.pinBiometricsEnabled = false
        // The password is read from the field again, so the password fields must still hold it
        // when the MFA result comes back here; the trailing lambda and the callback methods both
        // lead to goToNextScreen.
        BiometricsHelper.saveLoginIfAllowed(
            this,
            binding.biometricOverlayLayout!!,
            getPassword(),
            this
        ) {
            goToNextScreen()
        }
    }

    /**
     * The MFA token is kept in the view model and written to preferences before the setup screen
     * is launched.
     */
    private fun handleMfaResponse(mfaResponse: MfaResponseModel) {
        createAccountViewModel.mfaToken = mfaResponse.mfaToken
        MfaHelper.setPrefsFromMfaResponse(mfaResponse)
        val intent = MFASetActivity.getStartIntent(this, mfaResponse.mfaToken)
        mfaSetLauncher.launch(intent)
    }

    /**
     * Keeps the dialog so onDestroy can dismiss it.
     */
    private fun showAlert(msg: Int) {
        alertDialog = DialogUtility.showAlert(
            this,
            R.string.alert_alertTitle,
            msg
        )
    }

    private fun showNextFields() {
        val fieldsLayout = binding.fieldsCreateAccountLayout
        // Changing the label first is what makes isPasswordEntryScreen report the password step.
        fieldsLayout.activateButton.text = getString(R.string.activate_button)
        UIViewUtility.animateViews(
            this, R.anim.slide_out_left, View.GONE,
            fieldsLayout.emailLayout.emailTextLayout, fieldsLayout.activationCodeLayout.activationCodeTextLayout
        )
        UIViewUtility.animateViews(
            this, R.anim.slide_in_right, View.VISIBLE,
            fieldsLayout.passwordLayout.passwordTextLayout,
            fieldsLayout.rePasswordLayout.rePasswordTextLayout
        )
    }

    /**
     * Clears both password fields so nothing typed carries over into the next attempt, then slides
     * the email and code fields back in.
     */
    private fun backFromPassword() {
        val fieldsLayout = binding.fieldsCreateAccountLayout
        fieldsLayout.activateButton.text = getString(R.string.continue_button)
        fieldsLayout.passwordLayout.passwordText.setText("")
        fieldsLayout.rePasswordLayout.rePasswordText.setText("")

        UIViewUtility.animateViews(
            this, R.anim.slide_in_left, View.VISIBLE,
            fieldsLayout.emailLayout.emailTextLayout,
            fieldsLayout.activationCodeLayout.activationCodeTextLayout
        )
        UIViewUtility.animateViews(
            this, R.anim.slide_out_right, View.GONE,
            fieldsLayout.passwordLayout.passwordTextLayout,
            fieldsLayout.rePasswordLayout.rePasswordTextLayout
        )
    }

    /**
     * Shows the display-name field only when "hasDisplayName" reads as "false"; any other value
     * hides it, and a missing key throws, which is caught here so the visibility stays as it was.
     */
    private fun showDisplayNameField(responseJson: JSONObject) {
        try {
            showDisplayNameField(
                responseJson.getString("hasDisplayName")
                        == "false"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The lookup request carries no password; the display name is sent as typed and can be empty
     * at this step.
     */
    private fun raiseResolveRequestInitiatedForActivation(email: String, activationCode: String) {
        val userModel = UserModel(email, null)
        userModel.activationCode = activationCode
        userModel.guestDisplayName = getDisplayName()
        val requestModel = RequestModel.Builder()
            .setContext(this)
            .setRequestData(4)
            .setUserModel(userModel)
            .create()
        ResolveRequestInitiated.raise(requestModel)
    }

    /**
     * Builds the creation request: the avatar is attached if a path exists, setUpUserKeys fills
     * userModel and encryptModel from the private key of the lookup, and plaintext conversation
     * keys are replaced by their encrypted map before sending.
     */
    private fun raiseResolveRequestInitiatedForCreation(
        emailId: String,
        password: String,
        activationCode: String,
        conversationKeysMap: MutableMap<String, EncryptedConversationKey?>?,
        displayPicPath: String?
    ) {
        val userModel = UserModel(emailId, password)
        userModel.activationCode = activationCode
        userModel.guestDisplayName = getDisplayName()
        if (conversationKeysMap != null) {
            userModel.conversationKeys = conversationKeysMap
        }
        if (displayPicPath != null && displayPicPath.length != 0) {
            MediaManager.prepareAndSetUserAvatar(contentResolver, displayPicPath, userModel)
        }
        val encryptModel = EncryptionModel()
        // When key setup fails the progress dialog is hidden and the generic error shown; no
        // request is raised.
        if (!CryptoUtility.setUpUserKeys(
                createAccountViewModel.privateKeyB64Hex,
                userModel,
                encryptModel
            )
        ) {
            hideProgressDialog()
            showAlert(R.string.policy_accountError_alertText)
            return
        }
        val conversationKeys = userModel.conversationKeys
        if (conversationKeys != null) {
            val encryptedConversationKeys =
                CryptoUtility.GetEncryptedConversationKeyMap(conversationKeys)
            // A null result from the key encryption stops the request and shows the generic error.
            if (encryptedConversationKeys == null) {
                showAlert(R.string.policy_accountError_alertText)
                return
            }
            userModel.conversationKeys = encryptedConversationKeys
        }
        val requestModel = RequestModel.Builder()
            .setContext(this)
            .setRequestData(3)
            .setEncryptionModel(encryptModel)
            .setUserModel(userModel)
            .create()
        ResolveRequestInitiated.raise(requestModel)
    }

    /**
     * The field getters below return trimmed text via getStringFromEditText.
     */
    private fun getEmail(): String {
        return getStringFromEditText(binding.fieldsCreateAccountLayout.emailLayout.emailText)
    }

    private fun getActivationCode(): String {
        return getStringFromEditText(binding.fieldsCreateAccountLayout.activationCodeLayout.activationCodeText)
    }

    private fun getPassword(): String {
        return getStringFromEditText(binding.fieldsCreateAccountLayout.passwordLayout.passwordText)
    }

    private fun getReNewPassword(): String {
        return getStringFromEditText(binding.fieldsCreateAccountLayout.rePasswordLayout.rePasswordText)
    }

    private fun showDisplayNameField(show: Boolean) {
        binding.fieldsCreateAccountLayout.displayNameLayout.displayNameTextLayout.visibility =
            if (show) View.VISIBLE else View.GONE
    }

    /**
     * Returned untrimmed, unlike the other field getters, and also read by both request builders.
     */
    fun getDisplayName(): String {
        return binding.fieldsCreateAccountLayout.displayNameLayout.displayNameText.text.toString()
    }

    /**
     * Returns the email, or null after setting the required message when empty or the format
     * message when FormattingUtility rejects it.
     */
    private fun validateAndGetEmail(): String? {
        val email = getEmail()
        val emailTextLayout = binding.fieldsCreateAccountLayout.emailLayout.emailTextLayout
        if (TextUtils.isEmpty(email)) {
            UIViewUtility.setTextInputLayoutError(emailTextLayout, getString(R.string.email_required_inputError))
            return null
        }
        if (!FormattingUtility.isEmailValid(email)) {
            UIViewUtility.setTextInputLayoutError(emailTextLayout, getString(R.string.email_inputError))
            return null
        }
        return email
    }

    /**
     * Returns the code, or null with the required message when empty or the incorrect-code message
     * when AppUtility rejects its format.
     */
    private fun validateAndGetActivationCode(): String? {
        val activationCode = getActivationCode()
        val activationCodeTextLayout =
            binding.fieldsCreateAccountLayout.activationCodeLayout.activationCodeTextLayout
        if (TextUtils.isEmpty(activationCode)) {
            UIViewUtility.setTextInputLayoutError(
                activationCodeTextLayout,
                getString(R.string.activationCode_required_inputError)
            )
            return null
        }
        if (!AppUtility.isActivationOrResetCodeValid(activationCode)) {
            UIViewUtility.setTextInputLayoutError(
                activationCodeTextLayout,
                getString(R.string.activationCode_incorrect_inputError)
            )
            return null
        }
        return activationCode
    }

    /**
     * Returns the display name, or null with the required message when its length is zero.
     */
    private fun validateAndGetDisplayName(): String? {
        val displayName = getDisplayName()
        val displayNameTextLayout =
            binding.fieldsCreateAccountLayout.displayNameLayout.displayNameTextLayout
        if (TextUtils.isEmpty(displayName)) {
            UIViewUtility.setTextInputLayoutError(
                displayNameTextLayout,
                getString(R.string.displayName_required_inputError)
            )
            return null
        }
        return displayName
    }

    private fun onChangePhotoClicked() {
        AvatarCropLauncher.launch(this, cropImageLauncher)
    }

    /**
     * Callback for the crop launcher; a crop file that exists becomes the avatar and is written
     * into the intent extra so setProfileImageSelector restores it, and a missing file shows the
     * unable-to-crop alert.
     */
    private fun finishCropAvatar(dstBitmapPath: String) {
        val imageViewDisplayPic = binding.fieldsCreateAccountLayout.displayPicImageview
        val file = File(dstBitmapPath)
        if (file.exists()) {
            createAccountViewModel.displayPicPath = dstBitmapPath
            imageViewDisplayPic.loadRoundImage(file)
            getIntent().putExtra(AppConstant.CreateAccountAPIKeys.AVATAR_URI.value, dstBitmapPath)
        } else {
            showChangeAvatarError(R.string.avatar_changeAvatarUnableToCrop_alertText)
        }
    }

    private fun showChangeAvatarError(alertMsgId: Int) {
        alertDialog = DialogUtility.showAlert(
            this,
            R.string.avatar_changeAvatarError_alertTitle, alertMsgId
        )
    }

    /**
     * Registers for the three events that update dispatches; deleteObservers removes the same
     * three.
     */
    override fun addObservers() {
        GetProvisionedUserInfoFailure.addObserver(this)
        GetProvisionedUserInfoDownloaded.addObserver(this)
        ActivateUserResponseDownloaded.addObserver(this)
    }

    override fun deleteObservers() {
        GetProvisionedUserInfoFailure.deleteObserver(this)
        GetProvisionedUserInfoDownloaded.deleteObserver(this)
        ActivateUserResponseDownloaded.deleteObserver(this)
    }

    /**
     * Dismisses the stored alert and the progress dialog before the superclass tears the activity
     * down.
     */
    override fun onDestroy() {
        DialogUtility.dismissDialog(this, alertDialog)
        hideProgressDialog()
        super.onDestroy()
    }

    /**
     * Every save-login outcome hides the overlay and moves on, so the biometric step never blocks
     * finishing the activation.
     */
    override fun onBiometricSaveLoginSuccess() {
        hideBiometricInfo()
        goToNextScreen()
    }

    override fun onBiometricSaveLoginCanceled() {
        hideBiometricInfo()
        goToNextScreen()
    }

    override fun onBiometricSaveLoginFailed(errorCode: Int, errString: CharSequence?) {
        hideBiometricInfo()
        // Uses the error text when one is given; otherwise it shows the generic save-failed
        // message.
        errString?.let {
            DialogUtility.showInfoMessage(
                this,
                getString(R.string.biometric_saveFailedWithError_toast, it.toString())
            )
        } ?: run {
            DialogUtility.showInfoMessage(this, R.string.biometric_saveFailed_toast)
        }
        goToNextScreen()
    }

    private fun goToNextScreen() {
        // Sets RESULT_FIRST_USER before finishing, then opens the main screen.
        setResult(Activity.RESULT_FIRST_USER)
        RedirectUtility.startMainActivity(this)
        finish()
    }

    private fun hideBiometricInfo() {
        BiometricsHelper.hideBiometricOverlay(binding.biometricOverlayLayout!!)
    }

    companion object {
        @JvmStatic
        fun getStartingIntent(context: Activity, email: String?, activationCode: String?): Intent {
            val intent = Intent(context, CreateAccountFragmentActivity::class.java)
            if (!TextUtils.isEmpty(email) && FormattingUtility.isEmailValid(email)) {
                intent.putExtra("email", email)
            }
            if (AppUtility.isActivationOrResetCodeValid(activationCode)) {
                intent.putExtra("activationCode", activationCode)
            }
            return intent
        }
    }
}
