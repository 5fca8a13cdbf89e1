/*
 * Pairs a meeting point with a guest message and carries the pair through intents and JSON.
 * toIntent lets each part write its own extras into one shared intent, and fromIntent reads both
 * parts back from it.
 */
package com.fenvidor.netsfere.model

import android.content.Intent
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * A guest's message to a meeting point, held back until the guest has an account: the meeting point
 * it goes to and the message itself. It travels in intents (both parts' extras) and as JSON.
 */
@Serializable
class SequesteredGuestMessage(
    val meetingPointInfo: MeetingPointInfo,
    val guestMessageInfo: GuestMessageInfo
) {

    fun toIntent(intent: Intent) {
        meetingPointInfo.toIntent(intent)
        guestMessageInfo.toIntent(intent)
    }

    fun toJsonString(): String = Json.encodeToString(this)

    companion object {
        /**
         * Null unless the intent carries both a meeting point and a message.
         */
        @JvmStatic
        fun fromIntent(intent: Intent?): SequesteredGuestMessage? {
            // A null intent, or a missing part, gives null rather than a half-filled message.
            intent ?: return null
            val meetingPointInfo = MeetingPointInfo.fromIntent(intent) ?: return null
            val guestMessageInfo = GuestMessageInfo.fromIntent(intent) ?: return null
            return SequesteredGuestMessage(meetingPointInfo, guestMessageInfo)
        }
    }
}
