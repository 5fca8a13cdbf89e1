/*
 * Holds the result of a third-party authorized sign-in, built from a JSON response in one of three
 * shapes and passed between Android components as a Parcelable. parseFromJson picks the shape.
 * Identity confirmation keeps only email, organization ID and user ID. The previous-key status
 * adds the public key plus the challenge and encrypted private-key fields. Any other status adds
 * session ID, display name and the private and public keys. getSessionData turns only the last
 * shape into a SessionDataModel, and writeToParcel and Creator must keep one field order so a
 * parcelled copy round-trips.
 */
package com.fenvidor.netsfere.model

import android.os.Parcel
import android.os.Parcelable
import com.fenvidor.netsfere.utility.JSONUtility
import org.json.JSONObject

/**
 * Fields a shape does not use stay null, so which fields are set tells which parse path built the
 * object. sessionId, displayName and privateKey are private and are read here only by
 * getSessionData and writeToParcel.
 */
data class ThirdPartyAuthorizedAuthResponseModel(val email:String, val organizationId: Long,
                                                 val userId:Long,
                                                 private val sessionId:String? = null, private val displayName:String? = null,
                                                 private val privateKey:String? = null,
                                                val publicKey:String? = null,
                                                val challengeId:String? = null, val challengePubKey:String? = null,
                                                val challengeCt:String? = null, val challengeIv:String? = null,
                                                val privateKeyCt:String? = null, val privateKeyIv:String? = null
                                                ): Parcelable {

    /**
     * Identity-confirmation shape: publicKey is passed as null and every later optional field
     * takes its null default.
     */
    constructor(email:String, organizationId: Long, userId:Long) :
            this(email, organizationId, userId, null, null, null, null)

    /**
     * Previous-key shape: session ID, display name and plain private key stay null.
     */
    constructor(email:String, organizationId: Long, userId:Long, publicKey:String,
                challengeId:String, challengePubKey:String, challengeCt:String, challengeIv:String,
                privateKeyCt:String, privateKeyIv:String) :
            this(email, organizationId, userId, null, null, null, publicKey, challengeId, challengePubKey,
                challengeCt, challengeIv, privateKeyCt, privateKeyIv)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThirdPartyAuthorizedAuthResponseModel> = Creator()

        // Returns null for a null object or when a required field of the chosen shape is missing.
        // authReason is checked before authStatus, so a confirmIdentity reason ignores the status
        // entirely.
        fun parseFromJson(jsonObject: JSONObject?, authReason: String, authStatus:String): ThirdPartyAuthorizedAuthResponseModel?{
            if (jsonObject == null){
                return null
            }
            val email = JSONUtility.getStringFromJSONObject(jsonObject, "email")
            val organizationId = JSONUtility.getLongFromStringInJSONObject(jsonObject, "organizationId")
            val userId = JSONUtility.getLongFromStringInJSONObject(jsonObject, "userId")
            if (authReason == "confirmIdentity"){
                return ThirdPartyAuthorizedAuthResponseModel(email, organizationId, userId)
            }

            val parsedResponseModel:ThirdPartyAuthorizedAuthResponseModel?
            if (ThirdPartyAuthResponseModel.isAuthorizedPreviousKey(authStatus)){
                parsedResponseModel = parseFromJsonLoginAuthorizedPreviousKeyResponse(jsonObject, email, organizationId, userId)
            }else{
                parsedResponseModel = parseFromJsonLoginAuthorizedResponse(jsonObject, email, organizationId, userId)
            }
            return parsedResponseModel
        }

        private fun parseFromJsonLoginAuthorizedPreviousKeyResponse(jsonObject: JSONObject, email: String, organizationId:Long, userId:Long): ThirdPartyAuthorizedAuthResponseModel?{
            val publicKey = JSONUtility.getStringFromJSONObject(jsonObject, "publicKey")

            val challengeId = JSONUtility.getStringFromJSONObject(jsonObject, "challengeId")
            val challengePubKey = JSONUtility.getStringFromJSONObject(jsonObject, "challengePubKey")
            val challengeCt = JSONUtility.getStringFromJSONObject(jsonObject, "challengeCt")
            val challengeIv = JSONUtility.getStringFromJSONObject(jsonObject, "challengeIv")

            //Encrypted private key
            val privateKeyCt = JSONUtility.getStringFromJSONObject(jsonObject, "privateKeyCt")
            val privateKeyIv = JSONUtility.getStringFromJSONObject(jsonObject, "privateKeyIv")

            // All six challenge and encrypted-key fields are required, while publicKey may be null
            // and is stored as read.
            if (challengeId == null || challengePubKey == null || challengeCt == null ||
                challengeIv == null || privateKeyCt == null || privateKeyIv == null){
                return null
            }
            return ThirdPartyAuthorizedAuthResponseModel(email, organizationId, userId, null, null, null, publicKey, challengeId, challengePubKey,
                challengeCt, challengeIv, privateKeyCt, privateKeyIv)
        }

        private fun parseFromJsonLoginAuthorizedResponse(jsonObject: JSONObject, email: String, organizationId:Long, userId:Long): ThirdPartyAuthorizedAuthResponseModel?{
            val sessionId = JSONUtility.getStringFromJSONObject(jsonObject, "sessionId")
            val displayName = JSONUtility.getStringFromJSONObject(jsonObject, "displayName")
            val privateKey = JSONUtility.getStringFromJSONObject(jsonObject, "privateKey")
            val publicKey = JSONUtility.getStringFromJSONObject(jsonObject, "publicKey")
            // publicKey is not checked, so a session response without it still parses, with a null
            // public key.
            if (sessionId == null || displayName == null ||
                privateKey == null){
                return null
            }
            return ThirdPartyAuthorizedAuthResponseModel(email, organizationId, userId,
                sessionId, displayName, privateKey, publicKey)
        }
    }

    class Creator : Parcelable.Creator<ThirdPartyAuthorizedAuthResponseModel> {
        override fun createFromParcel(parcel: Parcel): ThirdPartyAuthorizedAuthResponseModel {
            // Reads must follow writeToParcel order exactly: email, organization ID, user ID, then
            // ten strings from sessionId to privateKeyIv. The !! throws if email was written as
            // null.
            return ThirdPartyAuthorizedAuthResponseModel(parcel.readString()!!, parcel.readLong(), parcel.readLong(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ThirdPartyAuthorizedAuthResponseModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Only valid for the session shape. On the confirmIdentity or previous-key shapes sessionId is
     * null, and the !! throws NullPointerException.
     */
    fun getSessionData(): SessionDataModel {
        return SessionDataModel(userId, sessionId!!, displayName!!, email, 0,
            privateKey)
    }


    /**
     * This order is the layout Creator.createFromParcel reads back, so any new field must be added
     * at the same position in both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(email)
        out.writeLong(organizationId)
        out.writeLong(userId)
        out.writeString(this.sessionId)
        out.writeString(this.displayName)
        out.writeString(this.privateKey)
        out.writeString(publicKey)
        out.writeString(challengeId)
        out.writeString(challengePubKey)
        out.writeString(challengeCt)
        out.writeString(challengeIv)
        out.writeString(privateKeyCt)
        out.writeString(privateKeyIv)
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

}
