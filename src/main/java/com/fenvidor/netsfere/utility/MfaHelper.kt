package com.fenvidor.netsfere.utility

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.telephony.PhoneNumberUtils
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.android.volley.Request
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.manager.api.APIManager
import com.fenvidor.netsfere.model.ErrorModel
import com.fenvidor.netsfere.model.MfaResponseModel
import com.fenvidor.netsfere.model.MfaTargetModel
import com.fenvidor.netsfere.model.NotificationModel
import com.fenvidor.netsfere.model.RequestModel
import com.fenvidor.netsfere.model.SessionDataModel
import com.fenvidor.netsfere.view.LoginActivity
import com.fenvidor.netsfere.view.MFASetActivity
import com.fenvidor.netsfere.webrequestlibrary.RequestData

import java.util.HashMap
import java.util.Locale

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

import org.json.JSONArray
import org.json.JSONObject

/**
 * Class with utility methods for MFA
 */
object MfaHelper {

    private val SUPPORTED_MFA_TYPES = arrayOf(
        "email"
    )

    /**
     * State of the configure page
     */
    enum class ConfigureAction {
        NONE,
        ADD,
        REMOVE,
        UPDATE,
        VERIFY
    }

    /**
     * Creates an MfaOptions list from JSON string
     */
    @JvmStatic
    fun mfaOptionsFromJsonString(jsonString: String?): List<String> {
        // Null or whitespace-only input gives an empty list. Any other text must be a JSON array
        // of strings, or decoding throws.
        return if (jsonString == null || jsonString.isBlank()) {
            listOf()
        } else {
            Json.decodeFromString(
                ListSerializer(serializer<String>()),
                jsonString
            )
        }
    }

    /**
     * Returns a JSON string representation from an MFA options list
     */
    @JvmStatic
    fun mfaOptionsToJsonString(mfaOptionsModel: List<String>?): String {
        // A null list is stored as "[]", so the result always parses back through
        // mfaOptionsFromJsonString.
        val mfaOptions = mfaOptionsModel ?: listOf()
        return Json.encodeToString(ListSerializer(serializer<String>()), mfaOptions)
    }

    /**
     * Process the Organization Changelog updates for MFA data
     */
    @JvmStatic
    fun handleMfaOrgChangelogUpdates(jsonArray: JSONArray) {
        val sharedPreferencesManager = SharedPreferenceManager.getSharedInstance()
        val oldMfaPolicy = sharedPreferencesManager.getMfaPolicy()
        // MFA Policy
        JSONUtility.getStringFromJSONArray(
            jsonArray,
            30
        )?.let {
            // Save policy
            sharedPreferencesManager.setMfaPolicy(it)
            // Reset MFA dialog count if the policy changed
            if (oldMfaPolicy != it) {
                // The setup dialog count restarts only when the stored policy actually changes.
                // Receiving the same value again keeps the count.
                sharedPreferencesManager.resetMfaDialogShown()
            }
        }
        // MFA Types
        JSONUtility.getJSONArrayFromJSONArray(
            jsonArray,
            31
        )?.let {
            val mfaTypes = ArrayList<String>()
            val numberOfMfaTypes = it.length()
            for (i in 0 until numberOfMfaTypes) {
                JSONUtility.getStringFromJSONArray(it, i)?.let { type ->
                    mfaTypes.add(type)
                }
            }
            // Save types
            sharedPreferencesManager.setMfaTypes(mfaTypes)
        }
    }

    /**
     * Process the User Changelog updates for MFA data
     */
    @JvmStatic
    fun handleMfaUserChangelogUpdates(jsonArray: JSONArray) {
        // MFA options only
        val mfaOptions = JSONUtility.getJSONArrayFromJSONArray(
            jsonArray, 23
        ) ?: return

        val sharedPreferencesManager = SharedPreferenceManager.getSharedInstance()
        val mfaOptionsList = MfaTargetModel.getListFromJsonString(mfaOptions.toString())
        sharedPreferencesManager.setMfaOptions(mfaOptionsList)
    }

    fun mfaMethodToString(context: Context, method: String): String {
        return when (method) {
            "sms" ->
                context.getString(R.string.mfa_mfaSmsMethod_label)
            "email" ->
                context.getString(R.string.mfa_mfaEmailMethod_label)
            else ->
                context.getString(R.string.mfa_mfaUnknownMethod_label)
        }
    }

    fun getMfaPolicyToString(context: Context, policy: String): String {
        return when (policy) {
            "mandatory" ->
                context.getString(R.string.mfa_policyMandatory_label)
            "optional" ->
                context.getString(R.string.mfa_policyOptional_label)
            else ->
                context.getString(R.string.mfa_policyDisabled_label)
        }
    }

    @JvmStatic
    fun getMfaCodeInfoText(context: Context, mfaType: String, destination: String): String =
        when (mfaType) {
            "sms" ->
                context.getString(
                    R.string.mfa_smsCheck_text,
                    PhoneNumberUtils.formatNumber(destination, Locale.getDefault().country)
                )
            else ->
                context.getString(R.string.mfa_emailCheck_text)
        }

    /**
     * Checks if verify pending is expired based on the time provided
     */
    @JvmStatic
    fun isVerifyPendingExpired(verifyPendingTime: Long): Boolean =
        // 900 seconds = 15 minutes
        verifyPendingTime == 0L || verifyPendingTime + 900 < TimeUtility.getCurrentTimeInSeconds()

    /**
     * Return the target with default flag set
     */
    @JvmStatic
    fun getDefaultMfaTarget(mfaTargetList: List<MfaTargetModel>?): MfaTargetModel? {
        if (mfaTargetList == null || mfaTargetList.isEmpty()) return null
        // The first entry is the fallback when no target is flagged as default. The first flagged
        // entry wins if several are flagged.
        var mfaTarget = mfaTargetList[0]
        for (target in mfaTargetList) {
            if (target.isDefault) {
                mfaTarget = target
                break
            }
        }
        return mfaTarget
    }

    /**
     * Returns MFA target matching given method
     */
    @JvmStatic
    fun getMfaTarget(mfaTargetList: List<MfaTargetModel>?, type: String): MfaTargetModel? {
        if (mfaTargetList == null || mfaTargetList.isEmpty()) return null
        for (target in mfaTargetList) {
            if (target.mfaType == type)
                return target
        }
        return null
    }

    /**
     * Checks if the MFA type is allowed for the user
     */
    fun isMfaTypeAllowed(type: String): Boolean {
        val allowedTypes = SharedPreferenceManager.getSharedInstance().getMfaTypes()
        // An empty or unset allowed list falls back to SUPPORTED_MFA_TYPES, so only "email" passes
        // until the server sends a list.
        return if (allowedTypes.isNullOrEmpty()) { // Allow all supported types if data isn't set
            SUPPORTED_MFA_TYPES.contains(type)
        } else { // Use allowed types list if set
            allowedTypes.contains(type)
        }
    }

    /**
     * Add new MFA Target
     */
    fun addTarget(target: MfaTargetModel) {
        val sharedPreferencesManager = SharedPreferenceManager.getSharedInstance()
        val mfaOptions = sharedPreferencesManager.getMfaOptions()
        // Remove default from other options if the new target has it
        if (target.isDefault) {
            for (option in mfaOptions) {
                if (option.isDefault)
                    option.isDefault = false
            }
        }
        // This appends without any duplicate check. updateTarget removes the entry first so a type
        // is not listed twice.
        mfaOptions.add(target)
        sharedPreferencesManager.setMfaOptions(mfaOptions)
    }

    /**
     * Remove MFA Target
     */
    fun removeTarget(target: MfaTargetModel) {
        val sharedPreferencesManager = SharedPreferenceManager.getSharedInstance()
        val mfaOptions = sharedPreferencesManager.getMfaOptions()
        val mfaOptionsUpdated = MfaTargetModel.removeTargetForMethod(mfaOptions, target.mfaType)
        sharedPreferencesManager.setMfaOptions(mfaOptionsUpdated)
    }

    /**
     * Remove all MFA Targets
     */
    fun removeAllTargets() {
        val sharedPreferencesManager = SharedPreferenceManager.getSharedInstance()
        // Null is passed rather than an empty list, so what remains depends on how the preference
        // manager stores null.
        sharedPreferencesManager.setMfaOptions(null)
    }

    /**
     * Update MFA target
     */
    fun updateTarget(target: MfaTargetModel) {
        // Remove old and add updated
        removeTarget(target)
        addTarget(target)
    }

    /**
     * Update shared prefs - MFA Policy, Options, Types
     */
    @JvmStatic
    fun setPrefsFromMfaResponse(mfaResponse: MfaResponseModel) {
        val sharedPreferencesManager = SharedPreferenceManager.getSharedInstance()
        // The policy is forced to "mandatory" here regardless of what the response carries. Only
        // the options and types are taken from the response.
        sharedPreferencesManager.setMfaPolicy("mandatory")
        sharedPreferencesManager.setMfaOptions(mfaResponse.mfaOptions)
        sharedPreferencesManager.setMfaTypes(mfaResponse.mfaTypes)
    }

    /**
     * Handle MFA and proceed if needed
     *
     * @return true if MFA is needed and started, false otherwise
     *
     */
    @JvmStatic
    fun continueWithMfaIfNeeded(context: Context): Boolean {
        val intent = getMfaStartIntentIfNeeded(context) ?: return false
        context.startActivity(intent)
        return true
    }

    /**
     * Returns an Intent with MFA verification if needed
     */
    private fun getMfaStartIntentIfNeeded(context: Context): Intent? {
        val sharedPreferencesManager = SharedPreferenceManager.getSharedInstance()
        // Return null if MFA is not needed
        val mfaToken = sharedPreferencesManager.getMfaVerifyToken().takeUnless {
            it.isNullOrEmpty()
        } ?: return null
        // A logged-in user goes straight to setup with the token. Otherwise login comes first,
        // prefilled with the stored email.
        return if (AppUtility.isLoggedIn()) {
            MFASetActivity.getStartIntent(context, mfaToken)
        } else { // Login if not logged in
            LoginActivity.getStarIntent(context, sharedPreferencesManager.getEmailId())
        }
    }

    fun isMfaAllowed(): Boolean {
        val mfaPolicy = SharedPreferenceManager.getSharedInstance().getMfaPolicy()
        // Any policy value other than "disabled", including null or an unknown string, allows MFA.
        return mfaPolicy != "disabled"
    }

    fun isMfaSetUp(): Boolean {
        val sharedPreferencesManager = SharedPreferenceManager.getSharedInstance()
        val mfaOptions = sharedPreferencesManager.getMfaOptions()
        // No options present
        if (mfaOptions.isEmpty()) return false
        // If options are present, check if forced setup is active for existing method
        // Ignore if no verify type present
        val mfaVerifyType = sharedPreferencesManager.getMfaVerifyType()
        // When no forced verify type is pending, having any option at all means MFA is set up.
        if (mfaVerifyType.isNullOrBlank()) return true
        // With a verify type set, MFA counts as set up only if at least one option has a different
        // type. If every option matches the pending verify type, setup is treated as new.
        for (target in mfaOptions) {
            if (target.mfaType != mfaVerifyType)
                return true
        }
        // Treat as new MFA setup if all options have same type
        return false
    }

    @JvmStatic
    fun startRetryTimer(
        context: Context,
        timer: CountDownTimer?,
        timerTextView: TextView,
        resendGroupView: View
    ): CountDownTimer {
        // 2 minutes
        val millisInFuture: Long = 120000L
        val countDownInterval: Long = 1000L

        // Stop any existing timer
        timer?.cancel()

        val mfaVerifyResendTimer =
            object : CountDownTimer(millisInFuture, countDownInterval) {
                override fun onTick(millisUntilFinished: Long) {
                    timerTextView.visibility = View.VISIBLE
                    resendGroupView.visibility = View.GONE
                    // The seconds are truncated. For example, 119999 ms left shows as 119 seconds.
                    val secondsLeft = millisUntilFinished / 1000L
                    timerTextView.text = context.getString(
                        R.string.mfa_timer_text,
                        TimeUtility.getFormattedShorterDurationAsHHMMSS(secondsLeft.toFloat())
                    )
                }

                override fun onFinish() {
                    // The resend controls reappear only when the countdown finishes, 120000 ms
                    // after start.
                    timerTextView.visibility = View.GONE
                    resendGroupView.visibility = View.VISIBLE
                }
            }
        mfaVerifyResendTimer.start()
        return mfaVerifyResendTimer
    }

    /**
     * Check and show MFA mandated set dialog if needed
     */
    @JvmStatic
    fun showMfaSetupDialogIfNeeded(context: Context): AlertDialog? {
        return showMfaMandatoryDialogIfNeeded(context)
    }

    /**
     * Show dialog with either dismiss or logout based on count
     *
     * @return AlertDialog if the dialog was shown, null otherwise
     */
    private fun showMfaMandatoryDialogIfNeeded(context: Context): AlertDialog? {
        if (!isMfaMandatoryDialogNeeded())
            return null

        val sharedPreferencesManager = SharedPreferenceManager.getSharedInstance()
        // Four showings is the limit. Below it the user may skip. At 4 or more the dialog cannot
        // be cancelled and the only way out other than setup is logout.
        val canCancel = sharedPreferencesManager.getMfaSetupDialogShownCount() < 4
        // Show message for retry only if the user can cancel
        val message = context.getString(R.string.mfa_mandatedSetDialog_message).let {
            if (canCancel) {
                // The remaining count is 4 minus the shown count, so it is between 1 and 4 here.
                // It is passed twice: once to pick the plural form and once as the format
                // argument.
                val multipleCountLeftMessage = context.resources.getQuantityString(
                    R.plurals.mfa_setDialogAttempts_message,
                    4 - sharedPreferencesManager.getMfaSetupDialogShownCount(),
                    4 - sharedPreferencesManager.getMfaSetupDialogShownCount()
                )
                "$it\n$multipleCountLeftMessage"
            } else {
                it
            }
        }
        val negativeActionText = if (canCancel) {
            context.getString(R.string.mfa_setupSkip_button)
        } else {
            context.getString(R.string.logout_button)
        }
        val dialog = DialogUtility.show2ActionAlert(
            context,
            context.getString(R.string.mfa_mandatedSetDialog_title),
            message,
            context.getString(R.string.mfa_setupNow_button),
            negativeActionText,
            canCancel,
            object : DialogUtility.NetsfereDialogInterface {
                override fun doPositiveClick() {
                    // Increment count as shown
                    sharedPreferencesManager.incrementMfaSetupDialogShown()
                    // Start MFA Setup
                    context.startActivity(Intent(context, MFASetActivity::class.java))
                }

                override fun doNegativeClick() {
                    // Increment count as shown
                    sharedPreferencesManager.incrementMfaSetupDialogShown()
                    // Logout if not allowed to cancel
                    if (!canCancel) {
                        AppUtility.logout(context)
                    }
                }
            }
        )
        return dialog
    }

    /**
     * Is an MFA Mandatory dialog needed
     * Conditions to show:
     * - If MFA is mandated and not setup
     * - Show count reached the limit, never shown, or enough time passed since the last show
     */
    private fun isMfaMandatoryDialogNeeded(): Boolean {
        val sharedPreferencesManager = SharedPreferenceManager.getSharedInstance()
        // Check if MFA is mandated and not set up
        val isMfaNeeded =
            sharedPreferencesManager.getMfaPolicy() == "mandatory" && !isMfaSetUp()
        // Reset the shown dialog count if the user has MFA set up or not required
        if (!isMfaNeeded) {
            // This runs before the count and time are read, so once MFA is set up or no longer
            // mandatory, a later change back to mandatory starts again from a fresh count.
            sharedPreferencesManager.resetMfaDialogShown()
        }
        // Needed if MFA is not set up yet and the dialog has been shown 4 times already,
        // has never been shown, or 42 hours have passed after the last show time
        val mfaMandatoryDialogNeeded = isMfaNeeded &&
                (
                        sharedPreferencesManager.getMfaSetupDialogShownCount() >= 4 ||
                                sharedPreferencesManager.getMfaSetupDialogShownTime() == 0L ||
                                sharedPreferencesManager.getMfaSetupDialogShownTime() + 151200 <
                                TimeUtility.getCurrentTimeInSeconds()
                        )

        return mfaMandatoryDialogNeeded
    }

    /**
     * Check if user can back from setup
     *
     * User can back only if:
     * - User is not logged-in (added an extra safety)
     * - MFA Mandate policy is not active
     * - MFA is already set up
     * - The setup dialog has not been shown 4 times yet
     */
    fun canUserBackFromMfaSetup(): Boolean {
        // If user is not logged in
        if (!AppUtility.isLoggedIn())
            return true

        val sharedPreferencesManager = SharedPreferenceManager.getSharedInstance()

        // Not mandated
        if (sharedPreferencesManager.getMfaPolicy() != "mandatory")
            return true

        // User has MFA set up already in mandated policy
        if (isMfaSetUp())
            return true

        // Setup dialog has been shown the maximum number of times
        if (sharedPreferencesManager.getMfaSetupDialogShownCount() >= 4)
            return false

        return true
    }

    /**
     * Generates the static settings page description of the current MFA status
     */
    fun getMfaStateDescription(context: Context): String {
        // Current policy mode
        val mfaPolicy = SharedPreferenceManager.getSharedInstance().getMfaPolicy()
        val policyString = getMfaPolicyToString(context, mfaPolicy)
        // User has MFA options configured or not
        val mfaSetString = if (isMfaSetUp()) {
            context.getString(R.string.settings_mfaEnabled_description)
        } else if (mfaPolicy == "mandatory") {
            context.getString(R.string.settings_mfaDisabledMandated_description)
        } else {
            context.getString(R.string.settings_mfaDisabled_description)
        }
        // Complete description
        return context.getString(R.string.settings_mfaForLogin_description, policyString, mfaSetString)
    }

    /**
     * API request for starting forced MFA setup with the given method
     * The request doesn't have any response
     */
    fun sendMfaSetupForcedStartRequest(
        context: Context,
        token: String,
        method: String,
        onSuccess: () -> Unit,
        onFail: (Int, ErrorModel) -> Unit
    ) {
        val appendParameters: MutableMap<String, String> = HashMap()
        appendParameters["mfaToken"] = token
        appendParameters["mfaType"] = method
        sendPostRequestWithOkResponse(
            context,
            "mfaStartForcedSetup.php",
            appendParameters,
            onSuccess,
            onFail
        )
    }

    /**
     * API request for starting MFA setup with the given method
     * The response will contain mfaToken which will be returned through callback
     */
    fun sendMfaSetupStartRequest(
        context: Context,
        method: String,
        onSuccess: (String) -> Unit,
        onFail: (Int, ErrorModel) -> Unit
    ) {
        val appendParameters: MutableMap<String, String> = HashMap()
        appendParameters["mfaType"] = method
        sendPostRequestWithTokenResponse(
            context,
            "mfaStartSetup.php",
            appendParameters,
            onSuccess,
            onFail
        )
    }

    /**
     * API request for sending verification code to complete MFA setup
     * The request doesn't have any response
     */
    fun sendMfaSetupCompleteRequest(
        context: Context,
        token: String,
        code: String,
        onSuccess: () -> Unit,
        onFail: (Int, ErrorModel) -> Unit
    ) {
        val appendParameters: MutableMap<String, String> = HashMap()
        appendParameters["mfaToken"] = token
        appendParameters["mfaCode"] = code
        sendPostRequestWithOkResponse(
            context,
            "mfaCompleteSetup.php",
            appendParameters,
            onSuccess,
            onFail
        )
    }

    /**
     * API request for starting sending verification code
     * The request doesn't have any response
     */
    @JvmStatic
    fun sendMfaValidateStartRequest(
        context: Context,
        token: String,
        type: String,
        onSuccess: () -> Unit, onFail: (Int, ErrorModel) -> Unit
    ) {
        val appendParameters: MutableMap<String, String> = HashMap()
        appendParameters["mfaToken"] = token
        appendParameters["mfaType"] = type
        sendPostRequestWithOkResponse(
            context,
            "mfaStartValidation.php",
            appendParameters,
            onSuccess,
            onFail
        )
    }

    /**
     * API request for sending the verification code
     * The response will contain sessionData, used to set up session once login is completed from MFA
     */
    @JvmStatic
    fun sendMfaValidateCompleteRequest(
        context: Context,
        token: String,
        code: String,
        onSuccess: (SessionDataModel) -> Unit,
        onFail: (Int, ErrorModel) -> Unit
    ) {
        val appendParameters: MutableMap<String, String> = HashMap()
        appendParameters["mfaToken"] = token
        appendParameters["mfaCode"] = code
        sendPostRequestWithSessionDataResponse(
            context,
            "mfaCompleteValidation.php",
            appendParameters,
            onSuccess,
            onFail
        )
    }

    /**
     * API request for sending verification code to disable MFA
     * The response will contain a new mfaToken
     */
    fun sendMfaDisableStartRequest(
        context: Context,
        method: String,
        onSuccess: (String) -> Unit,
        onFail: (Int, ErrorModel) -> Unit
    ) {
        val appendParameters: MutableMap<String, String> = HashMap()
        appendParameters["mfaType"] = method
        sendPostRequestWithTokenResponse(
            context,
            "mfaStartDisable.php",
            appendParameters,
            onSuccess,
            onFail
        )
    }

    /**
     * API request for completing MFA Disable
     * The request doesn't have any response
     */
    fun sendMfaDisableCompleteRequest(
        context: Context,
        token: String,
        code: String,
        onSuccess: () -> Unit,
        onFail: (Int, ErrorModel) -> Unit
    ) {
        val appendParameters: MutableMap<String, String> = HashMap()
        appendParameters["mfaToken"] = token
        appendParameters["mfaCode"] = code
        sendPostRequestWithOkResponse(
            context,
            "mfaCompleteDisable.php",
            appendParameters,
            onSuccess,
            onFail
        )
    }

    /**
     * Sends a POST request to the validation URL and retrieves SessionData on success from the response
     * Response is parsed using the authResponse key if present, otherwise, the complete response object
     * is considered the SessionData
     */
    private fun sendPostRequestWithSessionDataResponse(
        context: Context,
        webServiceUrl: String,
        parameters: Map<String, String>,
        onSuccess: (SessionDataModel) -> Unit,
        onFailure: (Int, ErrorModel) -> Unit
    ) {
        sendPostRequest(context, webServiceUrl, parameters, { requestData ->
            val responseObject: JSONObject? =
                NotificationModel.getJSONObjectFromResponseData(requestData.responseData)
            // A success status with an unreadable body is reported as a failure with the code
            // "SrvErr" and the original response code.
            if (responseObject == null) {
                NetsfereLog.w(
                    TAG,
                    "$webServiceUrl fail (response cannot be parsed)",
                    true
                )
                onFailure(
                    requestData.responseCode,
                    ErrorModel(null, "SrvErr")
                )
                return@sendPostRequest
            }
            // Check if data is present under 'authResponse', otherwise treat the complete response as data
            val profileJSONString: String = if (responseObject.has("authResponse")) {
                responseObject.getJSONObject("authResponse").toString()
            } else {
                responseObject.toString()
            }
            val sessionDataModel: SessionDataModel? =
                SessionDataModel.fromJsonString(profileJSONString)
            if (sessionDataModel == null) {
                NetsfereLog.w(
                    TAG,
                    "$webServiceUrl fail (sessionData cannot be parsed)",
                    true
                )
                onFailure(
                    requestData.responseCode,
                    ErrorModel(null, "SrvErr")
                )
                return@sendPostRequest
            }

            // Set password policy
            PasswordPolicyHelper.setPasswordPolicy(responseObject)

            onSuccess(sessionDataModel)
        }, onFailure)
    }

    /**
     * Runs onSuccess when the request succeeds
     */
    private fun sendPostRequestWithOkResponse(
        context: Context,
        webServiceUrl: String,
        parameters: Map<String, String>,
        onSuccess: () -> Unit,
        onFailure: (Int, ErrorModel) -> Unit
    ) {
        // The response body is ignored here. Any success status counts as done.
        sendPostRequest(context, webServiceUrl, parameters, { onSuccess() }, onFailure)
    }

    /**
     * Handles the response with mfaToken
     */
    private fun sendPostRequestWithTokenResponse(
        context: Context,
        webServiceUrl: String,
        parameters: Map<String, String>,
        onSuccess: (String) -> Unit,
        onFailure: (Int, ErrorModel) -> Unit
    ) {
        sendPostRequest(context, webServiceUrl, parameters, { requestData ->
            val responseObject: JSONObject? =
                NotificationModel.getJSONObjectFromResponseData(requestData.responseData)
            if (responseObject == null) {
                NetsfereLog.w(
                    TAG,
                    "$webServiceUrl fail (response cannot be parsed)",
                    true
                )
                onFailure(
                    requestData.responseCode,
                    ErrorModel(null, "SrvErr")
                )
                return@sendPostRequest
            }
            val mfaToken = JSONUtility.getStringFromJSONObject(
                responseObject,
                "mfaToken"
            )
            // A missing or empty token is also reported as "SrvErr", so onSuccess always receives
            // a non-empty token.
            if (mfaToken.isNullOrEmpty()) {
                NetsfereLog.w(
                    TAG,
                    "$webServiceUrl fail (mfaToken not present)",
                    true
                )
                onFailure(
                    requestData.responseCode,
                    ErrorModel(null, "SrvErr")
                )
                return@sendPostRequest
            }
            onSuccess(mfaToken)
        }, onFailure)
    }

    /**
     * Sends a POST request to the given webServiceUrl and executes callback on success or failure
     */
    private fun sendPostRequest(
        context: Context,
        webServiceUrl: String,
        parameters: Map<String, String>,
        onSuccess: (RequestData) -> Unit,
        onFailure: (Int, ErrorModel) -> Unit
    ) {
        val requestInformation = RequestModel.Builder().setContext(
            context
        ).create()

        // Requests use IMMEDIATE priority, and the endpoint name is passed as given, relative to
        // whatever base APIManager applies.
        APIManager().issueVolleyRequest(
            Request.Priority.IMMEDIATE,
            RequestData.RequestType.REQUEST_TYPE_POST,
            webServiceUrl,
            requestInformation,
            parameters,
            { requestData: RequestData ->
                onSuccess(requestData)
            }
        ) { requestData: RequestData ->
            NetsfereLog.w(
                TAG,
                "$webServiceUrl failed",
                true
            )
            // When the error body carries no error model, the failure falls back to the generic
            // "SrvErr" code.
            val errorModel = NotificationModel.getErrorModel(requestData) ?: ErrorModel(
                null,
                "SrvErr"
            )

            onFailure(requestData.responseCode, errorModel)
        }
    }
}
