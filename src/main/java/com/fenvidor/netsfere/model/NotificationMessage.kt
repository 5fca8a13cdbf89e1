/*
 * Holds the fields needed to show a notification for a received message, and can be parcelled or
 * serialized under the JSON keys named in the annotations. Instances are built from a MessageModel
 * or from Intent extras, and toMessage turns one back into a MessageModel.
 */
package com.fenvidor.netsfere.model

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This class contains all the necessary fields to display a Notification for receiving a message
 */
@Parcelize
@Serializable()
data class NotificationMessage(
    val cid: Long,
    @SerialName("msgId") val mid: Long,
    val time: Long,
    val fromId: Long,
    @SerialName("userName")val fromName: String?,
    @SerialName("msg")val text: String?,
    @SerialName("type")val msgType: Int,
    val msgSubtype: String?,
) : Parcelable {

    /**
     * Returns a MessageModel build with the fields of this class
     */
    fun toMessage(): MessageModel {
        // Starts from a default MessageModel, so any field not set here, including the sender's
        // name, keeps its default.
        return MessageModel().apply {
            conversationId = cid
            messageId = mid
            // The time field maps to localMessageId, matching fromMessage, so a round trip keeps
            // the value.
            localMessageId = time
            messageText = text
            userId = fromId
            messageType = msgType
            attachmentMetadata.subtype = msgSubtype
        }
    }

    companion object {

        /**
         * Builds an instance from a [MessageModel]
         */
        @JvmStatic
        fun fromMessage(context: Context, message: MessageModel, fromUserName: String): NotificationMessage {
            // text holds the conversation-list rendering of the message rather than its raw text,
            // so toMessage puts that rendering into messageText.
            return NotificationMessage(
                cid = message.conversationId,
                mid = message.messageId,
                time = message.localMessageId,
                fromId = message.userId,
                fromName = fromUserName,
                text = message.getConversationListMessage(context.resources, false, true).toString(),
                msgType = message.messageType,
                msgSubtype = message.attachmentMetadata?.subtype,
            )
        }

        /**
         * Builds an instance from an [intent] containing message data as extras
         */
        @JvmStatic
        fun fromIntent(intent: Intent): NotificationMessage {
            // The extra keys match the serial names. A missing numeric extra becomes 0 and a
            // missing subtype becomes "", while fromName and text can stay null.
            return NotificationMessage(
                cid = intent.getLongExtra("cid", 0),
                mid = intent.getLongExtra("msgId", 0),
                time = intent.getLongExtra("time", 0),
                fromId = intent.getLongExtra("fromId", 0),
                fromName = intent.getStringExtra("userName"),
                text = intent.getStringExtra("msg"),
                msgType = intent.getIntExtra("type", 0),
                msgSubtype = intent.getStringExtra("msgSubtype") ?: "",
            )
        }
    }

}
