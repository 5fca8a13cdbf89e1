/*
 * Keeps an ordered, mutable list of notification messages where add replaces any entry with the
 * same mid. It converts the list to a JSON array, to a Parcel as a count followed by each message,
 * and back from the per-user push messages stored in shared preferences.
 */
package com.fenvidor.netsfere.model

import android.os.Parcel
import android.os.Parcelable

import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.utility.fromJson

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
data class NotificationMessages(
    private val messages: MutableList<NotificationMessage>
) : Parcelable {

    fun isEmpty(): Boolean {
        return messages.isEmpty()
    }

    fun length(): Int {
        return messages.size
    }

    fun get(index: Int): NotificationMessage? {
        // Indexes at or past the end give null rather than an exception.
        if (index >= length()) return null
        return messages[index]
    }

    fun toJsonString(): String {
        return Json.encodeToString(messages)
    }

    fun add(message: NotificationMessage) {
        // Earlier entries with the same mid are dropped first, so the new message replaces them
        // and always ends up last.
        removeIf {
            it.mid == message.mid
        }
        messages.add(message)
    }

    fun removeIf(predicate: (NotificationMessage) -> Boolean): Boolean {
        if (messages.isEmpty()) return false

        // Matches are collected before removal so the result can report whether anything went. For
        // mids [1, 2, 1] and a mid == 1 predicate, both entries go and true is returned.
        val removed = messages.filter(predicate)
        messages.removeAll(removed)
        return removed.isNotEmpty()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count must come first because createFromParcel reads it to know how many messages
        // follow, so both methods must keep the same order.
        parcel.writeInt(messages.size)
        messages.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<NotificationMessages> {
            override fun createFromParcel(parcel: Parcel): NotificationMessages {
                val size = parcel.readInt()
                val messages = mutableListOf<NotificationMessage>()
                repeat(size) {
                    messages.add(kotlinx.parcelize.parcelableCreator<NotificationMessage>().createFromParcel(parcel))
                }
                return NotificationMessages(messages)
            }

            override fun newArray(size: Int): Array<NotificationMessages?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun getFromPrefs(userId: Long): NotificationMessages {

            val preferenceManager = SharedPreferenceManager.getSharedInstance()
            val pushMessages = preferenceManager.getPushMessages(userId)

            // A missing or whitespace-only stored value gives an empty list without parsing.
            if (pushMessages.isNullOrBlank()) return NotificationMessages(mutableListOf())

            // Stored value is only the array, so wrap it into the object shape
            val messagesJson = """
                {
                  "messages": $pushMessages
                }
            """.trimIndent()

            val messages = messagesJson.fromJson<NotificationMessages>()

            // A null decode result also falls back to an empty list.
            return messages ?: NotificationMessages(mutableListOf())
        }
    }
}
