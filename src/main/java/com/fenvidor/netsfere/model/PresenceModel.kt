package com.fenvidor.netsfere.model

import com.fenvidor.netsfere.utility.JSONUtility
import org.json.JSONArray

/**
 * One row of a presence list: [userId, status, onlineTime, device, customStatus, customStatusExpire].
 * Status 1 is online, 2 away and 0 unknown; -1 means no device and a custom status that never expires
 * has an expiry of 0 or less.
 */
class PresenceModel(presenceArray: JSONArray) {
    val userId: Long = presenceArray.optLong(0, -1L)
    val status: Int = presenceArray.optInt(1, 0)
    val onlineTime: Long = presenceArray.optLong(2, 0L)
    val device: Int = presenceArray.optInt(3, -1)
    var customStatus: String? = JSONUtility.getStringFromJSONArray(presenceArray, 4)
    var customStatusExpire: Long = presenceArray.optLong(5, -1L)

    override fun toString(): String {
        return "PresenceModel(userId=$userId, status=$status, onlineTime=$onlineTime, device=$device, customStatus=$customStatus, customStatusExpire=$customStatusExpire)"
    }
}
