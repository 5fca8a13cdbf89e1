/*
 * Trims old messages from local storage in the background. The worker first works out two cutoff
 * message ids from saved day settings, then applies them to every conversation the conversation
 * data manager lists. For each conversation it picks a keep-from id by combining a fixed
 * 30-message count, the user's last read position, the device retention cutoff and the expiration
 * cutoff. Messages below that id lose their attachment files first and then their database rows,
 * and the conversation's unread total is reduced by the unread messages removed. The companion
 * functions hold all the logic, and doWork only calls them in order.
 */
package com.fenvidor.netsfere.service

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.fenvidor.netsfere.data.ConversationDataManager
import com.fenvidor.netsfere.data.MessageDataManager
import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.model.ConversationModel
import com.fenvidor.netsfere.utility.AttachmentUtility
import com.fenvidor.netsfere.utility.DebugUtility
import com.fenvidor.netsfere.utility.NetsfereLog
import com.fenvidor.netsfere.utility.TAG
import com.fenvidor.netsfere.utility.TimeUtility
import com.fenvidor.netsfere.utility.UnreadHelper

class MessageDeletionWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    /**
     * Both cutoff ids are computed once before the loop, so every conversation is judged against
     * the same moment. The worker reports success whether or not anything was deleted.
     */
    override fun doWork(): Result {

        val cdm = ConversationDataManager.getSharedInstance()
        val firstNotExpiredMessageId = getFirstNotExpiredMessageId()
        val firstDeviceRetentionMessageId = getFirstDeviceRetentionMessageId()
        cdm.allConversationsModels.forEach { conversationModel ->
            deleteMessagesFromConversation(
                conversationModel,
                firstNotExpiredMessageId,
                firstDeviceRetentionMessageId
            )
        }

        return Result.success()
    }

    companion object {
        /**
         * Converts the saved expiration setting in days into a cutoff id. A result of 0 makes
         * every conversation keep all its messages, because getFirstMessageIdToKeep returns 0 at
         * once for it.
         */
        fun getFirstNotExpiredMessageId(): Long {
            val days = SharedPreferenceManager.getSharedInstance().getMsgExpirationTime()
            return getFirstMessageIdByTime(days.toLong(), "message expiration time")
        }

        /**
         * Returns 0 when device retention is off. Then this cutoff has no effect, because 0 falls
         * outside the range check in getFirstMessageIdToKeep, which starts at 1.
         */
        fun getFirstDeviceRetentionMessageId(): Long {
            val sPref = SharedPreferenceManager.getSharedInstance()
            if (!sPref.isDeviceRetentionEnabled) {
                return 0L
            }
            val days = sPref.getMsgRetentionTime()
            return getFirstMessageIdByTime(days.toLong(), "device retention time")
        }

        /**
         * Deletes messages from database and local storage
         * @param conversationModel Conversation details of the chat
         * @param firstNotExpiredMessageId First message id that is not expired that we can keep
         * @param firstDeviceRetentionMessageId First message id of expired or in the device retention time
         */
        fun deleteMessagesFromConversation(
            conversationModel: ConversationModel,
            firstNotExpiredMessageId: Long, firstDeviceRetentionMessageId: Long
        ) {
            val mdm = MessageDataManager.getSharedInstance()
            val conversationId = conversationModel.conversationId
            // This is the lowest id that survives, and 0 means nothing in this conversation is
            // deleted.
            val firstMessageIdToKeep = getFirstMessageIdToKeep(
                conversationId, firstNotExpiredMessageId, firstDeviceRetentionMessageId,
                conversationModel.lastReadMessageIdBySelf
            )

            if (firstMessageIdToKeep == 0L) {
                return // keep all messages
            }

            // get messages to be deleted
            val messagesToDelete =
                mdm.getMessagesToDelete(conversationId, firstMessageIdToKeep)
            // The models are fetched before anything is removed, because deleteMessageFiles needs
            // them to find the attachment files. The log lists their ids.
            NetsfereLog.d(
                TAG, "deleteMessagesFromConversation" +
                        ", conversationId=$conversationId" +
                        ", firstMessageIdToKeep=$firstMessageIdToKeep" +
                        ", messagesToDelete.size=${messagesToDelete.size}" +
                        ", messagesToDelete=${messagesToDelete.map { it.messageId }}", true
            )

            if (messagesToDelete.isEmpty()) {
                return // all messages are kept
            }

            // Counted before the rows are deleted, since afterwards the unread messages below the
            // cutoff are gone and can no longer be counted. The count is then subtracted from the
            // conversation's unread total.
            val unreadMessageCount =
                mdm.getLocalUnreadMessageCountBefore(
                    conversationId,
                    firstMessageIdToKeep
                )

            // delete attachments
            AttachmentUtility.deleteMessageFiles(messagesToDelete)

            // delete messages from database
            val deleteCount = mdm.deleteOlderMessages(conversationId, firstMessageIdToKeep)
            UnreadHelper
                .removeFromUnreadMessageCountForConversations(
                    conversationId, unreadMessageCount
                )
            // Quoted-message cleanup runs only when this pass removed rows or unread messages. As
            // with the main messages, the quoted messages' attachment files are deleted before
            // their rows.
            if (deleteCount > 0 || unreadMessageCount > 0) {
                NetsfereLog.d(
                    TAG,
                    "Deleted Messages from conversationId=$conversationId, " +
                            "delete count=$deleteCount, delete unread count=$unreadMessageCount", true
                )
                // delete quoted messages only where messages were deleted
                val quotedMessagesToDelete =
                    mdm.getOlderQuotedMessagesToDelete(conversationId)
                AttachmentUtility.deleteMessageFiles(quotedMessagesToDelete)
                mdm.deleteOlderQuotedMessages(conversationId)
            }
        }

        private fun getFirstMessageIdByTime(days: Long, description: String): Long {
            val mdm = MessageDataManager.getSharedInstance()
            // One day is 86400 seconds, so with days = 30 the cutoff is now minus 2,592,000
            // seconds. The data manager maps that time to a message id.
            val time =
                TimeUtility.getCurrentTimeInSeconds() - days * 86400
            val id = mdm.getFirstMessageIdToKeepByTime(time)
            NetsfereLog.d(
                TAG,
                "$description, days=$days, time=${DebugUtility
                    .formatTime(time)}, firstMessageIdToKeepByTime=$id", true
            )
            return id
        }

        private fun getFirstMessageIdToKeep(
            conversationId: Long,
            firstNotExpiredMessageId: Long,
            firstDeviceRetentionMessageId: Long,
            lastReadMessageIdBySelf: Long
        ): Long {
            // An expiration cutoff of 0 turns off trimming for every conversation.
            if (firstNotExpiredMessageId == 0L) {
                return 0L
            }
            val mdm = MessageDataManager.getSharedInstance()
            val count = 30
            // When the count query returns 0, all messages in the conversation are kept.
            val messageIdKeepByCount = mdm.getFirstMessageIdToKeepByCount(conversationId, count)
            if (messageIdKeepByCount == 0L) {
                return 0L
            }
            var messageIdToKeep = messageIdKeepByCount
            // If the user's last read id lies below the count-based id and unread messages exist
            // after that id, the keep point moves down to the last read id, so unread messages are
            // not deleted. A last read id of 0 or less skips this check.
            if (lastReadMessageIdBySelf in 1L until messageIdKeepByCount) {
                // check for unread messages
                val unreadMessageCount =
                    mdm.getLocalUnreadMessageCountAfter(conversationId, messageIdKeepByCount)
                NetsfereLog.d(
                    TAG, "getFirstMessageIdToKeep conversationId=$conversationId, unreadMessageCount=${unreadMessageCount}, messageId=$messageIdKeepByCount", true
                )
                if (unreadMessageCount > 0) {
                    // should not delete unread message
                    messageIdToKeep = lastReadMessageIdBySelf
                }
            }
            // A positive retention cutoff can only lower the keep point. The expiration cutoff can
            // then raise it, so expired messages are deleted even if they are unread or still
            // within retention. For example, a count id of 500, a last read id of 420 with unread
            // messages, retention 300 and expiration 350 give 420, then 300, then 350, so messages
            // below 350 are deleted.
            if (firstDeviceRetentionMessageId in 1L until messageIdToKeep) {
                messageIdToKeep = firstDeviceRetentionMessageId
            }
            if (firstNotExpiredMessageId > messageIdToKeep) {
                messageIdToKeep = firstNotExpiredMessageId
            }
            NetsfereLog.d(
                TAG, "getFirstMessageIdToKeep conversationId=$conversationId" +
                        ", messageIdKeepByCount=$messageIdKeepByCount" +
                        ", lastReadMessageIdBySelf=$lastReadMessageIdBySelf" +
                        ", firstDeviceRetentionMessageId=$firstDeviceRetentionMessageId" +
                        ", firstNotExpiredMessageId=$firstNotExpiredMessageId" +
                        ", firstMessageIdToKeep=$messageIdToKeep", true
            )
            return messageIdToKeep
        }
    }
}
