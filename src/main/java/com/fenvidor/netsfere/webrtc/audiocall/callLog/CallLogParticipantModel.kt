/*
 * Holds one participant record of a call log, parsed from a JSON array string and passed between
 * Android components as a Parcelable. The companion's parser builds the list from JSON, while the
 * Parcel constructor and writeToParcel must read and write the ten fields in the same order.
 * equals and hashCode cover every field, so two records match only when all values agree. isYou
 * compares the participant's userId with the current user id from SharedPreferenceManager.
 */
package com.fenvidor.netsfere.webrtc.audiocall.callLog

import android.os.Parcel
import android.os.Parcelable

import com.fenvidor.netsfere.manager.SharedPreferenceManager

import org.json.JSONArray

class CallLogParticipantModel(val displayName: String?,
                              val orgName: String?,
                              val disposition: String?,
                              val srcOrgId: Long,
                              private val srcUserId: Long,
                              val userId: Long,
                              val startTime: Long,
                              val endTime: Long,
                              private val callDuration: Long,
                              val organizer: Boolean
): Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; swapping two reads on either
     * side silently moves values into the wrong fields, since most are Longs. organizer comes back
     * true for any nonzero byte.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(displayName)
        parcel.writeString(orgName)
        parcel.writeString(disposition)
        parcel.writeLong(srcOrgId)
        parcel.writeLong(srcUserId)
        parcel.writeLong(userId)
        parcel.writeLong(startTime)
        parcel.writeLong(endTime)
        parcel.writeLong(callDuration)
        // The flag is stored as a byte, 1 for true and 0 for false, matching the nonzero test in
        // the Parcel constructor.
        parcel.writeByte(if (organizer) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun isYou(): Boolean {
        // True only when this participant's userId equals the id returned by getUserID(), so a
        // record with a missing userId (parsed as 0) matches only if that id is also 0.
        return userId == SharedPreferenceManager.getSharedInstance().getUserID()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CallLogParticipantModel> = object : Parcelable.Creator<CallLogParticipantModel> {
            override fun createFromParcel(parcel: Parcel): CallLogParticipantModel {
                return CallLogParticipantModel(parcel)
            }

            override fun newArray(size: Int): Array<CallLogParticipantModel?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Turns a JSON array of participant objects into models, keeping the array order. Missing
         * keys fall back to optString's empty string, optLong's 0 and a false organizer flag.
         * Malformed JSON makes JSONArray throw JSONException to the caller. For example,
         * [{"userId":7}] yields one model with userId 7, empty names and all times 0.
         */
        fun getCallLogParticipants(participants: String?): ArrayList<CallLogParticipantModel> {
            val callParticipants = arrayListOf<CallLogParticipantModel>()

            // Null, empty and the literal text "null" all yield an empty list instead of reaching
            // JSONArray, which would throw on them.
            if (participants != null && participants.isNotEmpty() && participants != "null") {
                val jsonArray = JSONArray(participants)
                for (i in 0 until jsonArray.length()) {
                    val callInfo = jsonArray.optJSONObject(i)
                    val callInfoModel = CallLogParticipantModel(
                        callInfo.optString("displayName"),
                        callInfo.optString("orgName"),
                        callInfo.optString("disposition"),
                        callInfo.optLong("srcOrgId"),
                        callInfo.optLong("srcUserId"),
                        callInfo.optLong("userId"),
                        callInfo.optLong("startTime"),
                        callInfo.optLong("endTime"),
                        callInfo.optLong("callDuration"),
                        callInfo.optBoolean("organizer",false)
                    )
                    callParticipants.add(callInfoModel)
                }
            }

            return callParticipants
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallLogParticipantModel) return false

        if (displayName != other.displayName) return false
        if (orgName != other.orgName) return false
        if (disposition != other.disposition) return false
        if (srcOrgId != other.srcOrgId) return false
        if (srcUserId != other.srcUserId) return false
        if (userId != other.userId) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (callDuration != other.callDuration) return false
        if (organizer != other.organizer) return false

        return true
    }

    /**
     * Combines the same fields that equals compares, each step multiplying by 31, so equal records
     * always hash equally. Null strings add 0, and organizer adds 1 or 0.
     */
    override fun hashCode(): Int {
        var result = displayName?.hashCode() ?: 0
        result = 31 * result + (orgName?.hashCode() ?: 0)
        result = 31 * result + (disposition?.hashCode() ?: 0)
        result = 31 * result + srcOrgId.hashCode()
        result = 31 * result + srcUserId.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + callDuration.hashCode()
        result = 31 * result + (if (organizer) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "CallLogParticipantModel(displayName=$displayName, orgName=$orgName, disposition=$disposition, srcOrgId=$srcOrgId, srcUserId=$srcUserId, userId=$userId, startTime=$startTime, endTime=$endTime, callDuration=$callDuration, organizer=$organizer)"
    }
}
