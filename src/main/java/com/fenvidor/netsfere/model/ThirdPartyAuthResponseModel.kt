/*
 * Represents the result of a third-party authentication exchange, built from a server JSON object
 * and passed between Android components as a Parcelable. parseFromJson reads authStatus and
 * authReason and picks one of three branches: an authorized login payload, an MFA payload, or an
 * error. Each branch builds the model with a constructor that fills only the fields for that
 * outcome. The status and reason checks compare against fixed, case-sensitive strings.
 * writeToParcel and CREATOR share one field order, with an int flag written before each nested
 * model.
 */
package com.fenvidor.netsfere.model

import android.os.Parcel
import android.os.Parcelable

import com.fenvidor.netsfere.AppDelegate
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.utility.JSONUtility

import org.json.JSONObject

/**
 * Fields are never reassigned after construction. equals, hashCode, toString and the parcel format
 * all cover the same six fields, so a new field has to be added to each of them.
 */
class ThirdPartyAuthResponseModel : Parcelable {
    /**
     * Never null. The companion checks compare it against "authorized", "authorizedPreviousKey"
     * and "authorizedMfaVerification"; parseFromJson sends any other value down the error branch.
     */
    private val authStatus: String
    /**
     * Nullable. A null reason makes both isAuthRequested checks return false. getErrorResponse
     * sets it to "error".
     */
    private val authReason: String?

    /**
     * Can be null.
     */
    val errorCodeStr: String?

    /**
     * Can be null.
     */
    val errorText: String?

    /**
     * Can be null.
     */
    val authResponseThirdParty: ThirdPartyAuthorizedAuthResponseModel?

    val mfaResponse: MfaResponseModel?

    constructor(
        authStatus: String,
        authReason: String?,
        errorCodeStr: String? = null,
        errorText: String? = null,
        authResponseThirdParty: ThirdPartyAuthorizedAuthResponseModel? = null,
        mfaResponse: MfaResponseModel? = null
    ) {
        // General constructor that accepts any mix of fields; CREATOR uses it to restore exactly
        // what was read from the parcel.
        this.authStatus = authStatus
        this.authReason = authReason
        this.errorCodeStr = errorCodeStr
        this.errorText = errorText
        this.authResponseThirdParty = authResponseThirdParty
        this.mfaResponse = mfaResponse
    }

    /**
     * Error outcome: both nested payload models stay null.
     */
    constructor(
        authStatus: String,
        authReason: String,
        errorCodeStr: String,
        errorText: String
    ) {
        this.authStatus = authStatus
        this.authReason = authReason
        this.errorCodeStr = errorCodeStr
        this.errorText = errorText
        this.authResponseThirdParty = null
        this.mfaResponse = null
    }

    /**
     * Authorized outcome: only the third-party payload is set, and the error fields stay null.
     */
    constructor(
        authStatus: String,
        authReason: String,
        authResponseThirdParty: ThirdPartyAuthorizedAuthResponseModel
    ) {
        this.authStatus = authStatus
        this.authReason = authReason
        this.errorCodeStr = null
        this.errorText = null
        this.authResponseThirdParty = authResponseThirdParty
        this.mfaResponse = null
    }

    /**
     * MFA outcome: only mfaResponse is set.
     */
    constructor(
        authStatus: String,
        authReason: String,
        mfaResponse: MfaResponseModel
    ) {
        this.authStatus = authStatus
        this.authReason = authReason
        this.errorCodeStr = null
        this.errorText = null
        this.authResponseThirdParty = null
        this.mfaResponse = mfaResponse
    }

    /**
     * True only for the three login reasons that parseFromJson accepts. The fourth accepted
     * reason, "confirmIdentity", is covered by the next check instead.
     */
    fun isAuthRequestedForLogin(): Boolean {
        return authReason == "initLogin" || authReason == "initLoginPreviousKey" ||
                authReason == "initLoginNoPreviousKey"
    }

    fun isAuthRequestedForIdentityConfirmation(): Boolean {
        return authReason == "confirmIdentity"
    }

    /**
     * Delegates to the companion overload, so callers holding only a raw status string use the
     * same comparison.
     */
    fun isAuthorized(): Boolean {
        return isAuthorized(authStatus)
    }

    fun isAuthorizedPreviousKey(): Boolean {
        return isAuthorizedPreviousKey(authStatus)
    }

    fun isAuthorizedMfaVerification(): Boolean {
        return isAuthorizedMfaVerification(authStatus)
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each field is compared with ==, which is null-safe and uses the nested models' own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThirdPartyAuthResponseModel) {
            return false
        }
        if (this.authStatus != other.authStatus) {
            return false
        }
        if (this.authReason != other.authReason) {
            return false
        }
        if (this.errorCodeStr != other.errorCodeStr) {
            return false
        }
        if (this.errorText != other.errorText) {
            return false
        }
        if (this.authResponseThirdParty != other.authResponseThirdParty) {
            return false
        }
        if (this.mfaResponse != other.mfaResponse) {
            return false
        }
        return true
    }

    /**
     * Each null field adds 0 but still passes through the multiply by 31. For example, if only
     * authStatus is set, the result is authStatus.hashCode() times 31 to the fifth power, with Int
     * overflow wrapping.
     */
    override fun hashCode(): Int {
        var result = authStatus.hashCode()
        result = 31 * result
        if (authReason != null) {
            result += authReason.hashCode()
        }

        result = 31 * result
        if (errorCodeStr != null) {
            result += errorCodeStr.hashCode()
        }

        result = 31 * result
        if (errorText != null) {
            result += errorText.hashCode()
        }

        result = 31 * result
        if (authResponseThirdParty != null) {
            result += authResponseThirdParty.hashCode()
        }

        result = 31 * result
        if (mfaResponse != null) {
            result += mfaResponse.hashCode()
        }

        return result
    }

    override fun toString(): String {
        return "ThirdPartyAuthResponseModel(authStatus=$authStatus, authReason=$authReason, " +
                "errorCodeStr=$errorCodeStr, errorText=$errorText, " +
                "authResponseThirdParty=$authResponseThirdParty, mfaResponse=$mfaResponse)"
    }

    /**
     * Layout: four strings, then a flag int and the optional third-party model, then a flag int
     * and the optional MFA model. createFromParcel must read in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(authStatus)
            writeString(authReason)
            writeString(errorCodeStr)
            writeString(errorText)

            // A 0 flag tells the reader that nothing follows for this model, so it skips the
            // nested read.
            if (authResponseThirdParty == null) {
                writeInt(0)
            } else {
                writeInt(1)
                authResponseThirdParty.writeToParcel(parcel, flags)
            }
        }

        // This is written outside the apply block but to the same parcel, so it still follows the
        // third-party block in order.
        if (mfaResponse == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            mfaResponse.writeToParcel(parcel, flags)
        }

    }

    companion object {
        /**
         * Builds a generic failure with code "SrvErr" and a localized message from resources, so
         * the app context must be available.
         */
        fun getDefaultFailureResponse(authReason: String): ThirdPartyAuthResponseModel {
            val errorText = AppDelegate.getAppContext().getString(R.string.SrvErr)
            return ThirdPartyAuthResponseModel("error", authReason, "SrvErr", errorText)
        }

        @JvmField
        val CREATOR = object: Parcelable.Creator<ThirdPartyAuthResponseModel> {
            // authStatus is asserted non-null, which matches the non-null value writeToParcel
            // writes first.
            override fun createFromParcel(parcel: Parcel): ThirdPartyAuthResponseModel {
                var errorCodeStr: String? = null
                var errorText: String? = null
                var authResponseThirdParty: ThirdPartyAuthorizedAuthResponseModel? = null
                var mfaResponse: MfaResponseModel? = null
                parcel.apply {
                    val authStatus = parcel.readString()!!
                    val authReason = parcel.readString()
                    errorCodeStr = parcel.readString()
                    errorText = parcel.readString()

                    val notNullAuthResponseThirdPartyBit = parcel.readInt()
                    // Any non-zero flag means a nested third-party model follows in the parcel.
                    if (notNullAuthResponseThirdPartyBit != 0) {
                        authResponseThirdParty = ThirdPartyAuthorizedAuthResponseModel.CREATOR.createFromParcel(parcel)
                    }

                    val notNullMfaResponseBit = parcel.readInt()
                    if (notNullMfaResponseBit != 0) {
                        mfaResponse = MfaResponseModel.CREATOR.createFromParcel(parcel)
                    }

                    // This return inside apply exits createFromParcel itself.
                    return ThirdPartyAuthResponseModel(authStatus, authReason, errorCodeStr, errorText, authResponseThirdParty, mfaResponse)
                }
            }

            override fun newArray(size: Int): Array<ThirdPartyAuthResponseModel?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Exact, case-sensitive match. A different spelling or casing counts as not authorized.
         */
        fun isAuthorized(authStatus: String): Boolean {
            return authStatus == "authorized"
        }

        fun isAuthorizedPreviousKey(authStatus: String): Boolean {
            return authStatus == "authorizedPreviousKey";
        }

        fun isAuthorizedMfaVerification(authStatus: String): Boolean {
            return authStatus == "authorizedMfaVerification";
        }

        /**
         * For example, reason "confirmIdentity" with status "authorizedMfaVerification" takes the
         * MFA branch. The same reason with status "denied" takes parseErrorResponse, which keeps
         * the server's own code and text. An unlisted reason skips the when block entirely.
         */
        fun parseFromJson(jsonObject: JSONObject): ThirdPartyAuthResponseModel {
            val currAuthStatus = JSONUtility.getStringFromJSONObject(jsonObject, "authStatus")
            val currAuthReason = JSONUtility.getStringFromJSONObject(jsonObject, "authReason")
            // The when has no else branch, so any other reason falls through to the
            // wrong-authReason error below.
            when (currAuthReason) {
                "initLoginPreviousKey", "initLogin", "initLoginNoPreviousKey", "confirmIdentity" -> {
                    // A plain authorized status and a previous-key status share one parser, which
                    // receives the status so it can tell them apart.
                    return if (isAuthorized(currAuthStatus) || isAuthorizedPreviousKey(currAuthStatus)) {
                        parseLoginAuthorizedResponse(jsonObject, currAuthReason, currAuthStatus)
                    } else if (isAuthorizedMfaVerification(currAuthStatus)) {
                        parseMfaVerificationResponse(jsonObject, currAuthStatus, currAuthReason)
                    } else {
                        parseErrorResponse(jsonObject, currAuthStatus, currAuthReason)
                    }
                }
            }
            // The error text embeds the whole JSON object, and getErrorResponse replaces the
            // reason with "error".
            return getErrorResponse(currAuthStatus, "wrong authReason: $jsonObject")
        }

        private fun parseLoginAuthorizedResponse(
            jsonObject: JSONObject,
            currAuthReason: String,
            currAuthStatus: String
        ): ThirdPartyAuthResponseModel {
            // The nested "authResponse" object goes straight to the third-party model's parser. If
            // that parser returns null, the result becomes an error instead.
            val authResponse = JSONUtility.getJSONObjectFromJSONObject(jsonObject, "authResponse")
            val thirdPartyAuthResponse = ThirdPartyAuthorizedAuthResponseModel.parseFromJson(authResponse, currAuthReason, currAuthStatus)
            return if (thirdPartyAuthResponse != null) {
                ThirdPartyAuthResponseModel(currAuthStatus, currAuthReason, thirdPartyAuthResponse)
            } else getErrorResponse(currAuthStatus, "wrong authResponse: $jsonObject")
        }

        private fun parseErrorResponse(
            jsonObject: JSONObject,
            currAuthStatus: String,
            currAuthReason: String
        ): ThirdPartyAuthResponseModel {
            // "SrvErr" and a message embedding the full JSON are passed as fallback values in case
            // the server omits these keys.
            val errorCodeStr = JSONUtility.getStringFromJSONObject(jsonObject, "errorCodeStr", "SrvErr")
            val errorText = JSONUtility.getStringFromJSONObject(jsonObject, "errorText",
                "ADFS Auth error: malformed authResponse: $jsonObject")
            return ThirdPartyAuthResponseModel(currAuthStatus, currAuthReason, errorCodeStr, errorText)
        }

        private fun parseMfaVerificationResponse(
            jsonObject: JSONObject,
            currAuthStatus: String,
            currAuthReason: String
        ): ThirdPartyAuthResponseModel {
            // A missing "authResponse" object returns an error early. Otherwise the object is
            // turned back into a string for MfaResponseModel.fromJsonString.
            val authResponse = JSONUtility.getJSONObjectFromJSONObject(jsonObject, "authResponse") ?: return getErrorResponse(currAuthStatus, "wrong authResponse: $jsonObject")
            // If the MFA payload cannot be parsed, the error text names the reason and includes
            // only the nested object.
            val mfaResponse: MfaResponseModel = MfaResponseModel.fromJsonString(authResponse.toString()) ?: return getErrorResponse(currAuthStatus, "$currAuthReason response: $authResponse")
            return ThirdPartyAuthResponseModel(currAuthStatus, currAuthReason, mfaResponse)
        }

        private fun getErrorResponse(currAuthStatus: String, errorText: String): ThirdPartyAuthResponseModel {
            // The status is kept, but the reason becomes "error", so both isAuthRequested checks
            // return false on results built here.
            return ThirdPartyAuthResponseModel(currAuthStatus, "error", "SrvErr", "ADFS Auth error: $errorText")
        }
    }
}
