/*
 * Builds one presence entry from a server row, taking each value from its position.
 */
package com.fenvidor.netsfere.model

import com.fenvidor.netsfere.utility.JSONUtility
import org.json.JSONArray

/**
 * One row of a presence list: [userId, status, onlineTime, device, customStatus, customStatusExpire].
 * Status 1 is online, 2 away and 0 unknown; -1 means no device, and a custom status that never expires
 * has an expiry of 0 or less.
 */
data class PresenceModel(
    val userId: Long,
    val status: Int,
    val onlineTime: Long,
    val device: Int,
    var customStatus: String?,
    var customStatusExpire: Long
) {
    /**
     * Absent or non-numeric entries fall back to userId -1, status 0, onlineTime 0, device -1 and
     * expiry -1; the custom status comes from JSONUtility.
     */
    constructor(presenceArray: JSONArray) : this(
        presenceArray.optLong(0, -1L),
        presenceArray.optInt(1, 0),
        presenceArray.optLong(2, 0L),
        presenceArray.optInt(3, -1),
        JSONUtility.getStringFromJSONArray(presenceArray, 4),
        presenceArray.optLong(5, -1L)
    )
}
