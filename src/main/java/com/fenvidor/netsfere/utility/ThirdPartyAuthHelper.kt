/*
 * Builds the addresses of the server's third-party sign-in and sign-out pages, opens them in web
 * view activities, and turns the page's response into the next step of the login flow. Every
 * sign-in address starts from the stored host plus a fixed page name, then adds device details and
 * an authReason. The response is read from the JSON in a Uri's authResponse parameter. It is
 * dispatched first by whether the request was for login or for identity confirmation, then by
 * outcome, and ends by setting an activity result, starting another activity or showing an error.
 */
package com.fenvidor.netsfere.utility

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.fenvidor.netsfere.AppDelegate
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.constant.AppConstant
import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.model.ThirdPartyAuthResponseModel
import com.fenvidor.netsfere.view.PreviousPasswordActivity
import com.fenvidor.netsfere.view.ThirdPartyAuthenticateWebViewActivity
import com.fenvidor.netsfere.view.ThirdPartyLogoutWebViewActivity

/**
 * Holds no state of its own: each call reads SharedPreferenceManager again, so results follow
 * whatever was stored most recently.
 */
object ThirdPartyAuthHelper {

    /**
     * Returns null only when buildAuthRequestUri does. The "initLogin" value travels as
     * authReason, and getDefaultFailureAuthResponseForUri reads it back from this same address.
     */
    fun getStartThirdPartyLoginIntent(context: Context, email: String): Intent? {
        val uri = buildAuthRequestUri(email, "initLogin") ?: return null
        return ThirdPartyAuthenticateWebViewActivity.getStartIntent(context, uri)
    }

    fun getStartIntentForConfirmIdentity(context: Context, email: String): Intent? {
        val uri = buildAuthRequestUri(email, "confirmIdentity") ?: return null
        return ThirdPartyAuthenticateWebViewActivity.getStartIntent(context, uri)
    }

    /**
     * Any stored value other than exactly "standard" counts as third-party, and the comparison is
     * case-sensitive.
     */
    fun isThirdPartyAuthenticationNeeded(): Boolean {
        return SharedPreferenceManager.getSharedInstance().authType != "standard"
    }

    /**
     * loginAuthType wins whenever it is set, so "standard" there means no logout redirect even if
     * authType now says otherwise. Only when it is null does the general authType decide.
     */
    private fun isThirdPartyAuthenticationNeededForLogout(): Boolean {
        val sharedPreferenceManager = SharedPreferenceManager.getSharedInstance()
        val loginAuthType = sharedPreferenceManager.loginAuthType
        return if (loginAuthType != null) {
            loginAuthType != "standard"
        } else {
            isThirdPartyAuthenticationNeeded()
        }
    }

    /**
     * Requires the standard type. For example, "provisioned" with authType "standard" gives true,
     * while the same state under a third-party type gives false.
     */
    fun isNeedingStandardActivation(accountState: String): Boolean {
        return !isThirdPartyAuthenticationNeeded() && accountState == "provisioned"
    }

    /**
     * All three must hold: standard type, state "active" and keyType "plaintext". With "active"
     * and any other keyType it returns false.
     */
    fun isMigratingToStandard(accountState: String, keyType: String): Boolean {
        return !isThirdPartyAuthenticationNeeded() && accountState == "active" && keyType == "plaintext"
    }

    fun redirectForAuthenticationPreviousKey(
        context: Context,
        email: String,
        organizationId: Long,
        userId: Long,
        privateKeyB64Hex: String,
        publicKeyB64Bytes: String,
        challengeId: String,
        challengeB64Bytes: String
    ) {
        // If no address comes back, nothing is opened and the caller gets no signal.
        val uri = buildAuthRequestPreviousKeyUri(
            email,
            organizationId,
            userId,
            privateKeyB64Hex,
            publicKeyB64Bytes,
            challengeId,
            challengeB64Bytes
        ) ?: return
        openAuthUri(
            context,
            uri,
            ThirdPartyAuthenticateWebViewActivity.getStartIntent(context, uri)
        )
    }

    fun redirectForAuthenticationNoPreviousKey(
        context: Context,
        email: String,
        organizationId: Long,
        userId: Long,
        challengeId: String
    ) {
        val uri = buildAuthRequestNoPreviousKeyUri(email, organizationId, userId, challengeId) ?: return
        openAuthUri(context, uri, ThirdPartyAuthenticateWebViewActivity.getStartIntent(context, uri))
    }

    /**
     * Returns true when a logout page was opened, so the caller can wait for it instead of
     * finishing logout itself. A null context falls back to the application context.
     */
    fun redirectForLogoutIfNeeded(context: Context?): Boolean {
        if (AppUtility.isLoggedIn() && isThirdPartyAuthenticationNeededForLogout()) {
            val appContext = context ?: AppDelegate.getAppContext()
            redirectForLogout(appContext!!)
            return true
        }
        return false
    }

    private fun redirectForLogout(context: Context) {
        val uri = buildLogoutRequestUri() ?: return
        openAuthUri(context, uri, ThirdPartyLogoutWebViewActivity.getStartIntent(context, uri))
    }

    /**
     * The intent is already aimed at the address; uri is passed separately only for logging.
     */
    private fun openAuthUri(context: Context, uri: Uri, intent: Intent) {
        // The query carries keys and challenges, so only the address without it is logged
        NetsfereLog.d(TAG, "openAuthUri ${uri.buildUpon().clearQuery().build()}", false)
        context.startActivity(intent)
    }

    @JvmStatic
    fun buildAuthRequestUri(email: String, authReason: String): Uri? {
        val builder = getBaseAuthRequestUriBuilder(email, authReason)
        return builder.build()
    }

    /**
     * Adds organization, user, key and challenge parameters after the base ones.
     * appendQueryParameter percent-encodes each value, so base64 characters such as '+', '/' and
     * '=' reach the server intact.
     */
    private fun buildAuthRequestPreviousKeyUri(
        mailAddress: String?,
        organizationId: Long,
        userId: Long,
        privateKeyB64Hex: String?,
        base64PublicKey: String?,
        challengeId: String?,
        base64Challenge: String?
    ): Uri? {

        return getBaseAuthRequestUriBuilder(
            mailAddress,
            "initLoginPreviousKey"
        )
            .appendQueryParameter("organizationId", organizationId.toString())
            .appendQueryParameter("userId", userId.toString())
            .appendQueryParameter("privateKey", privateKeyB64Hex)
            .appendQueryParameter("publicKey", base64PublicKey)
            .appendQueryParameter("challengeId", challengeId)
            .appendQueryParameter("challenge", base64Challenge)
            .build()
    }

    private fun buildAuthRequestNoPreviousKeyUri(
        mailAddress: String?,
        organizationId: Long,
        userId: Long,
        challengeId: String?
    ): Uri? {
        return getBaseAuthRequestUriBuilder(
            mailAddress,
            "initLoginNoPreviousKey"
        )
            .appendQueryParameter("organizationId", organizationId.toString())
            .appendQueryParameter("userId", userId.toString())
            .appendQueryParameter("challengeId", challengeId)
            .build()
    }

    /**
     * The host string is joined directly to the page name, so the stored host must already end
     * with a separator such as "/". The builder is returned unbuilt so callers can append their
     * own parameters before build(). browserVer is always sent with an empty value.
     */
    private fun getBaseAuthRequestUriBuilder(mailAddress: String?, authReason: String): Uri.Builder {
        val builder =
            Uri.parse(SharedPreferenceManager.getSharedInstance().getTargetHost(0) + "validateadfs.php")
                .buildUpon()
                .appendQueryParameter("appVer", AppConstant.APP_VERSION)
                .appendQueryParameter("deviceId", AppConstant.COMMON_API_DEVICE_ID_VALUE)
                .appendQueryParameter("deviceModel", AppConstant.COMMON_API_DEVICE_MODEL_VALUE)
                .appendQueryParameter("devicePlatform", "Android")
                .appendQueryParameter("deviceVer", AppConstant.COMMON_API_DEVICE_VERSION_VALUE)
                .appendQueryParameter("browser", "None")
                .appendQueryParameter("browserVer", "")
                .appendQueryParameter("email", mailAddress)
                .appendQueryParameter("authReason", authReason)
        return builder
    }

    /**
     * The logout address carries only scheme and language, with no email, keys or device details.
     */
    private fun buildLogoutRequestUri(): Uri? {
        val sharedPreferenceManager = SharedPreferenceManager.getSharedInstance()
        val builder = Uri.parse(sharedPreferenceManager.getTargetHost(0) + "logoutadfs.php")
            .buildUpon()
            .appendQueryParameter("scheme", "https")
            .appendQueryParameter("lang", sharedPreferenceManager.getEmailGenricLanguage())
            .build()

        return builder
    }

    /**
     * Returns null when the address has no authReason, such as an address not built through
     * getBaseAuthRequestUriBuilder.
     */
    fun getDefaultFailureAuthResponseForUri(uri: Uri): ThirdPartyAuthResponseModel? {
        val authReason = uri.getQueryParameter("authReason") ?: return null
        return ThirdPartyAuthResponseModel.getDefaultFailureResponse(authReason)
    }

    /**
     * Cookies are cleared on every response before dispatch, whatever the reason or outcome. A
     * reason that is neither login nor identity confirmation does nothing further and returns
     * false.
     */
    fun handleAuthResponse(
        activity: Activity,
        thirdPartyAuthResponseModel: ThirdPartyAuthResponseModel
    ): Boolean {
        var openNewActivity = false
        NetsfereLog.d(TAG, "handleAuthResponse: $thirdPartyAuthResponseModel", false)
        SystemUtility.clearCookies()
        if (thirdPartyAuthResponseModel.isAuthRequestedForLogin()) {
            openNewActivity =
                handleAuthResponseForLogin(activity, thirdPartyAuthResponseModel)
        } else if (thirdPartyAuthResponseModel.isAuthRequestedForIdentityConfirmation()) {
            openNewActivity = handleAuthResponseForIdentityConfirmation(
                activity,
                thirdPartyAuthResponseModel
            )
        }
        return openNewActivity
    }

    /**
     * Returns false, leaving the activity running, when the Uri has no authResponse JSON that can
     * be parsed.
     */
    fun handleAuthResponse(activity: Activity, uri: Uri?): Boolean {
        val thirdPartyAuthResponseModel = getAuthResponseData(uri)
        if (thirdPartyAuthResponseModel != null) {
            val sharedPreferenceManager = SharedPreferenceManager.getSharedInstance()
            val targetHost = sharedPreferenceManager.getTargetHost(0)
            val authResponseThirdParty =
                thirdPartyAuthResponseModel.authResponseThirdParty
            val email = authResponseThirdParty?.email
            if (thirdPartyAuthResponseModel.isAuthRequestedForLogin()) {
                // A login response that does not belong to the pending login is handed over to the browser
                if (targetHost.isBlank() || AppUtility.isLoggedIn() || email != sharedPreferenceManager.emailId) {
                    // The response Uri is opened as text/html in a browsable activity and this
                    // activity finishes. Returning true tells the caller another activity has
                    // taken over.
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setDataAndType(uri, "text/html")
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    activity.startActivity(intent)
                    activity.finish()
                    return true
                }
            }
            return this.handleAuthResponse(activity, thirdPartyAuthResponseModel)
        }
        return false
    }

    /**
     * Any LogoutState value, even an empty one, counts as a finished logout; its content is never
     * inspected.
     */
    fun handleLogoutResponse(url: String): Boolean {
        val logoutState = Uri.parse(url).getQueryParameter("LogoutState")
        return logoutState != null
    }

    /**
     * A null uri, a missing parameter and text that JSONUtility cannot parse all yield null.
     * getQueryParameter has already decoded the value.
     */
    fun getAuthResponseData(uri: Uri?): ThirdPartyAuthResponseModel? {
        if (uri == null) return null
        val authResponse = uri.getQueryParameter("authResponse")
        if (authResponse != null) {
            val jsonObject = JSONUtility.getJSONObjectFromString(authResponse)
            if (jsonObject != null) {
                return ThirdPartyAuthResponseModel.parseFromJson(jsonObject)
            }
        }
        return null
    }

    /**
     * Checks run in order and the first match wins. Authorized and previous-key outcomes return
     * true, MFA returns its handler's result (always true), and failure returns false.
     */
    private fun handleAuthResponseForLogin(
        activity: Activity,
        model: ThirdPartyAuthResponseModel
    ): Boolean {

        if (model.isAuthorized()) {
            handleAuthResponseForLoginAuthorized(model, activity)
        } else if (model.isAuthorizedPreviousKey()) {
            handleAuthResponseForLoginPreviousKey(model, activity)
        } else if (model.isAuthorizedMfaVerification()) {
            return handleAuthResponseForMfaVerification(model, activity)
        } else {
            handleAuthResponseForLoginFailure(model, activity)
            return false
        }

        return true
    }

    private fun handleAuthResponseForLoginAuthorized(
        model: ThirdPartyAuthResponseModel,
        activity: Activity
    ) {
        // An authorized response must carry authResponseThirdParty, or the !! throws. The activity
        // that launched this one must match this exact result code and the "sessionData" extra
        // key.
        val sessionData = model.authResponseThirdParty!!.getSessionData()
        val intent = Intent()
        intent.putExtra("sessionData", sessionData)
        activity.setResult(Activity.RESULT_FIRST_USER + 2, intent)
        activity.finish()
    }

    private fun handleAuthResponseForLoginPreviousKey(
        model: ThirdPartyAuthResponseModel,
        activity: Activity
    ) {
        // Unlike the other branches, this one starts PreviousPasswordActivity without finishing
        // the current activity.
        val intent = Intent(activity, PreviousPasswordActivity::class.java)
        val authResponse = model.authResponseThirdParty!!
        intent.putExtra("authResponse", authResponse)
        activity.startActivity(intent)
    }

    private fun handleAuthResponseForLoginFailure(
        model: ThirdPartyAuthResponseModel,
        activity: Activity
    ) {
        NetsfereLog.e(
            TAG,
            "Authentication Failed: errorCodeStr='${model.errorCodeStr}' " +
                    "errorText='${model.errorText}'",
            false
        )
        // The error code is passed as a resource name with InvLog as the fallback id. The !!
        // throws if the code is null. "NoAdfsGroupMatch" is logged but shows no dialog.
        val defaultErrorMsgId = R.string.InvLog
        val message = AppUtility.getStringResByName(activity, model.errorCodeStr!!, defaultErrorMsgId)
        if (model.errorCodeStr != "NoAdfsGroupMatch") {
            DialogUtility.showInfoMessage(activity, message)
        }
    }

    /**
     * The whole model goes back under "authResponse" with RESULT_OK. The method returns false even
     * though the activity finishes here.
     */
    private fun handleAuthResponseForIdentityConfirmation(
        activity: Activity,
        model: ThirdPartyAuthResponseModel
    ): Boolean {
        val intent = Intent()
        intent.putExtra("authResponse", model)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
        return false
    }

    /**
     * This uses a different result code from the authorized login's, so the caller can tell the
     * two apart. mfaResponse must be non-null, or the !! throws.
     */
    private fun handleAuthResponseForMfaVerification(
        model: ThirdPartyAuthResponseModel,
        activity: Activity
    ): Boolean {
        val mfaResponse = model.mfaResponse!!
        val intent = Intent()
        intent.putExtra("mfaResponse", mfaResponse)
        activity.setResult(Activity.RESULT_FIRST_USER + 3, intent)
        activity.finish()
        return true
    }

}
