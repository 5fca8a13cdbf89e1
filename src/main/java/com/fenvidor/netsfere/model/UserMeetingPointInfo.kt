/*
 * Decodes a meeting point reply from JSON. Every field defaults to null, so a key missing from the
 * reply leaves its field null. meetingPoint is a var so that it can be filled in after decoding.
 */
package com.fenvidor.netsfere.model

import com.fenvidor.netsfere.utility.fromJson
import kotlinx.serialization.Serializable

/**
 * The reply of getMeetingPointInfo.php for a user's meeting point. The meeting point itself may be
 * missing in the reply; the caller fills it from its request.
 */
@Serializable
class UserMeetingPointInfo(
    var meetingPoint: String? = null,
    val displayName: String? = null,
    val orgName: String? = null,
    val avatarData: String? = null,
) {
    companion object {
        @JvmStatic
        fun fromJsonString(userMeetingPointInfoString: String?): UserMeetingPointInfo? {
            // Passes even a null string on to fromJson; what comes back for null or malformed
            // input depends on that helper.
            return userMeetingPointInfoString.fromJson<UserMeetingPointInfo>()
        }
    }

    override fun toString(): String {
        return "UserMeetingPointInfo(meetingPoint=$meetingPoint, displayName=$displayName, orgName=$orgName, avatarData=$avatarData)"
    }
}
