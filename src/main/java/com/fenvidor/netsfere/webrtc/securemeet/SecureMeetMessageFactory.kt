/*
 * Builds the JSON text messages sent to the secure meeting server, one builder per message type.
 * Each builder puts the type name under ID_KEY and then adds that type's own fields. ID_KEY,
 * DEVICE_PROFILE_KEY, ORG_ID_KEY, USER_ID_KEY, EMAIL_ID_KEY and getDeviceProfile all come from
 * MessageFactory. The builders share no state beyond constant keys and can be called in any order.
 * On JSONException each one returns an empty string instead of throwing.
 */
package com.fenvidor.netsfere.webrtc.securemeet

import android.content.Context

import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.utility.AppUtility
import com.fenvidor.netsfere.utility.NetsfereLog
import com.fenvidor.netsfere.utility.getTAG
import com.fenvidor.netsfere.webrtc.MessageFactory

import org.json.JSONException
import org.json.JSONObject

class SecureMeetMessageFactory : MessageFactory() {

    // Messages sent to Secure Meeting server
    private val VALIDATE_MEETING_URL = "validateMeetingUrl"
    private val MEETING_POINT_KEY = "mtgPoint"
    private val MEETING_URL_KEY = "meetingUrl"
    private val SRC_CONTAINER_ID_KEY = "srcContainerId"
    private val MEETING_LINK_VERSION_KEY = "mtgLinkVer"
    private val SRC_ORG_ID_KEY = "srcOrgId"
    private val ANCHOR_SERVER_KEY = "anchorServer"
    private val TARGET_HOST_KEY = "targetHost"
    private val IDENTIFY_USER_KEY = "identifyUser"
    private val ORG_NAME_KEY = "orgName"
    private val NAME_KEY = "name"
    private val ENCRYPTED_MOBILE_NUMBER_KEY = "encryptedMobileNumber"
    private val ENCRYPTED_MOBILE_IV_KEY = "ivStr"
    private val ENCRYPTED_MOBILE_TAG_KEY = "authTag"
    private val ENCRYPTION_TYPE_KEY = "encryptionType"
    /**
     * Sent as a fixed label with every send-security-code message, so the server reads the three
     * mobile number parts as this cipher's output.
     */
    private val ENCRYPTION_TYPE_VALUE = "aes-256-gcm"
    private val SEND_SECURITY_CODE_KEY = "sendSecurityCode"
    private val VERIFY_SECURITY_CODE_KEY = "verifySecurityCode"
    private val SECURITY_CODE_KEY = "securityCode"
    private val REMIND_HOST_KEY = "remindHost"
    private val ADMIT_USER_REQUEST_KEY = "admitUserRequest"
    private val END_SESSION_KEY = "endSession"
    private val STATUS_CODE_KEY = "statusCode"
    private val STATUS_MESSAGE_KEY = "statusMessage"

    /**
     * Key for the nested object that carries the logged-in user's stored identity.
     */
    private val ATTENDEE = "attendee"

    /**
     * Copies the meeting coordinates from connectionParameters, the device profile and targetHost
     * into one validateMeetingUrl message. On a JSON error it logs through NetsfereLog and returns
     * an empty string from inside the catch.
     */
    fun createValidateMeetingUrlMessage(context: Context, connectionParameters:
    ISecureMeetSocketClient.SecureMeetConnectionParameters, targetHost: String): String {
        try {
            val jsonObject = JSONObject()
            jsonObject.put(ID_KEY, VALIDATE_MEETING_URL)
            jsonObject.put(MEETING_POINT_KEY, connectionParameters.meetingPoint)
            jsonObject.put(MEETING_URL_KEY, connectionParameters.secureMeetUrl)
            jsonObject.put(SRC_CONTAINER_ID_KEY, connectionParameters.srcContainerId)
            jsonObject.put(MEETING_LINK_VERSION_KEY, connectionParameters.meetingLinkVersion)
            jsonObject.put(SRC_ORG_ID_KEY, connectionParameters.srcOrgId)
            jsonObject.put(ANCHOR_SERVER_KEY, connectionParameters.anchorServer)
            jsonObject.put(DEVICE_PROFILE_KEY, getDeviceProfile(context))
            jsonObject.put(ORG_ID_KEY, connectionParameters.orgId)
            jsonObject.put(USER_ID_KEY, connectionParameters.userId)
            jsonObject.put(TARGET_HOST_KEY, targetHost)
            // Only a logged-in session adds the attendee object. Without login the message still
            // carries the orgId and userId taken from connectionParameters.
            if (AppUtility.isLoggedIn()) {
                val participantObject = JSONObject()
                participantObject.put("userId", SharedPreferenceManager.getSharedInstance().getUserID())
                participantObject.put("orgId", SharedPreferenceManager.getSharedInstance().getOrgId())
                participantObject.put("sessionId", SharedPreferenceManager.getSharedInstance().getSessionID())
                participantObject.put("emailId", SharedPreferenceManager.getSharedInstance().getEmailId())
                jsonObject.put(ATTENDEE, participantObject)
            }
            return jsonObject.toString()
        } catch (e: JSONException) {
            NetsfereLog.e(this.getTAG(), e.message, true)
            return ""
        }
    }

     /**
      * Sends the org name, display name and email exactly as given. A JSON error is logged and
      * leaves ret empty.
      */
     fun createIdentifyUserMessage(orgName: String, userName: String, emailId: String): String {
        var ret = ""
        try {
            val jsonObject = JSONObject()
            jsonObject.put(ID_KEY, IDENTIFY_USER_KEY)
            jsonObject.put(ORG_NAME_KEY, orgName)
            jsonObject.put(NAME_KEY, userName)
            jsonObject.put(EMAIL_ID_KEY, emailId)
            ret = jsonObject.toString()
        } catch (e: JSONException) {
            NetsfereLog.e(this.getTAG(), e.message, true)
        }
        return ret
    }

     /**
      * Expects mobileNumberInfo to hold at least three entries, in this order: ciphertext, IV,
      * auth tag. A shorter array throws ArrayIndexOutOfBoundsException, which the JSONException
      * catch does not handle.
      */
     fun createSendSecurityCodeMessageGcm(mobileNumberInfo: Array<String>): String {
        var ret = ""
        try {
            val jsonObject = JSONObject()
            val encryptedMobileNumberObject = JSONObject()
            jsonObject.put(ID_KEY, SEND_SECURITY_CODE_KEY)
            encryptedMobileNumberObject.put(ENCRYPTED_MOBILE_NUMBER_KEY, mobileNumberInfo[0])
            encryptedMobileNumberObject.put(ENCRYPTED_MOBILE_IV_KEY, mobileNumberInfo[1])
            encryptedMobileNumberObject.put(ENCRYPTED_MOBILE_TAG_KEY, mobileNumberInfo[2])
            // The inner object reuses the encryptedMobileNumber key, giving {id,
            // encryptedMobileNumber: {encryptedMobileNumber, ivStr, authTag}, encryptionType}.
            jsonObject.put(ENCRYPTED_MOBILE_NUMBER_KEY, encryptedMobileNumberObject)
            jsonObject.put(ENCRYPTION_TYPE_KEY, ENCRYPTION_TYPE_VALUE)
            ret = jsonObject.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return ret
    }

    /**
     * Passes the code through unchanged, with no trimming or format check.
     */
    fun createVerifySecurityCodeMessage(securityCode: String): String {
        var ret = ""
        try {
            val jsonObject = JSONObject()
            jsonObject.put(ID_KEY, VERIFY_SECURITY_CODE_KEY)
            jsonObject.put(SECURITY_CODE_KEY, securityCode)
            ret = jsonObject.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return ret
    }

    /**
     * Names the user to admit only by email address.
     */
    fun createAdmitUserRequestMessage(emailId: String): String {
        var ret = ""
        try {
            val jsonObject = JSONObject()
            jsonObject.put(ID_KEY, ADMIT_USER_REQUEST_KEY)
            jsonObject.put(EMAIL_ID_KEY, emailId)
            ret = jsonObject.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return ret
    }

    /**
     * Despite the method name, sends a remindHost message that carries nothing beyond its id.
     */
    fun createNotifyHostMessage(): String {
        var ret = ""
        try {
            val jsonObject = JSONObject()
            jsonObject.put(ID_KEY, REMIND_HOST_KEY)
            ret = jsonObject.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return ret
    }

    /**
     * Always reports status code 0 and a fixed text marking the end as user-initiated.
     */
    fun createEndSessionMessage(): String {
        var ret = ""
        try {
            val jsonObject = JSONObject()
            jsonObject.put(ID_KEY, END_SESSION_KEY)
            jsonObject.put(STATUS_CODE_KEY, 0)
            jsonObject.put(STATUS_MESSAGE_KEY, "User initiated End Session")
            ret = jsonObject.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return ret
    }


}
