/*
 * Turns a batch of downloaded messages into messaging notifications, grouped by conversation.
 * showNotification hands the batch to a coroutine on the main dispatcher. showMessageNotifications
 * then drops messages that should not notify and collects the rest into one set per conversation.
 * For each set, a single small attachment, thumbnail or map image may first be queued with a
 * DownloadHelper. In that case the helper's listener issues the notification once the file is
 * saved; otherwise issueNotification runs at once. issueNotification decrypts the set, appends
 * each message to the notification data kept in preferences, builds the notification and schedules
 * follow-up notifications.
 */
package com.fenvidor.netsfere.manager

import android.content.Context

import com.fenvidor.netsfere.AppDelegate
import com.fenvidor.netsfere.data.ContactsDataManager
import com.fenvidor.netsfere.data.ConversationDataManager
import com.fenvidor.netsfere.data.ParticipantDataManager
import com.fenvidor.netsfere.manager.fileDownloadManager.DownloadHelper
import com.fenvidor.netsfere.manager.fileDownloadManager.DownloadQueue
import com.fenvidor.netsfere.model.ConversationModel
import com.fenvidor.netsfere.model.MeetingModel
import com.fenvidor.netsfere.model.MessageModel
import com.fenvidor.netsfere.model.NotificationMessages
import com.fenvidor.netsfere.utility.AttachmentUtility
import com.fenvidor.netsfere.utility.CryptoUtility
import com.fenvidor.netsfere.utility.NotificationUtility

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object NotificationManager {
    /**
     * Create message notification
     * for downloaded messages
     *
     * @param downloadedMessages value of list<MessageModel>
     */
    fun showNotification(downloadedMessages: ArrayList<MessageModel>) {

        val context = AppDelegate.getAppContext()
        // The launch returns immediately, so showNotification finishes before any filtering or
        // posting happens; that work then runs on the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            showMessageNotifications(context, downloadedMessages)
        }

    }

    private fun showMessageNotifications(context: Context, messageModels: ArrayList<MessageModel>) {
        val currentUserId = SharedPreferenceManager.getSharedInstance().getUserID()
        val notificationIssuableConversations: MutableMap<Long, ConversationModel> = hashMapOf()
        val defaultNotifications: MutableMap<Long, MutableSet<MessageModel>> = hashMapOf()
        val conversationDataSource = ConversationDataManager.getSharedInstance()
        // The clear call with -1 runs before the loop, so it happens even when no message goes on
        // to qualify.
        NotificationUtility.clearMessagingNotification(context, -1)

        for (message in messageModels) {
            val sender = message.userId
            // Messages whose sender id is 0 or the current user's id never notify.
            if (0L == sender || currentUserId == sender) continue
            val conversationId = message.conversationId
            val conversation = conversationDataSource.getConversationModel(conversationId) ?: continue

            if (message.isPlaceHolder) {
                val placeholderMessageId = message.placeholderTextId
                // Placeholders 4, 5 and 6 go to the live-notification handler. Any other positive
                // id except 10 is dropped, so only ids 10, 0 or below fall through to the text
                // test.
                if (placeholderMessageId == 4 || placeholderMessageId == 5 || placeholderMessageId == 6) {
                    NotificationUtility.handleNetSfereLiveNotification(context, message, conversation)
                    continue
                } else if (placeholderMessageId > 0 && placeholderMessageId != 10) {
                    continue
                }

                val messageText = message.messageText
                // A placeholder that reaches this line notifies only when its text contains "has
                // started a poll".
                if (!messageText.contains("has started a poll")) continue
            }

            // || short-circuits, so handleEmergencyNotification is called only when every earlier
            // check passed; a true result means that message was handled there and gets no regular
            // notification.
            if (AppDelegate.onChatScreen == conversationId
                    || conversation.muted
                    || !conversation.isPushPropertyEnabled
                    || conversation.isChannel && conversation.lastReadMessageIdBySelf >= message.messageId
                    || conversation.lastReadMessageIdBySelf >= message.messageId
                    || NotificationUtility.handleEmergencyNotification(context, conversation, message)) {
                continue
            }

            // Meetings that are SCHEDULED or CANCELLED, or whose RSVP was rejected, get no
            // notification.
            if (conversation.isMeeting
                    && (conversation.meetingModel.status === MeetingModel.MeetingStatus.SCHEDULED
                            || conversation.meetingModel.status === MeetingModel.MeetingStatus.CANCELLED
                            || conversation.meetingRsvpStatus == MeetingModel.MeetingRsvpStatus.REJECT.ordinal)) {
                continue
            }
            // The conversation is recorded only when its set is first created. Example: two
            // messages in conversation 7 create one set and one map entry on the first message;
            // the second message joins that set, giving one notification for both.
            defaultNotifications.getOrPut(conversationId) {
                notificationIssuableConversations[conversationId] = conversation
                mutableSetOf()
            }.add(message)

        }

        if (defaultNotifications.isEmpty()) return

        val downloadHelper = getDownloadHelper(context)
        val participantsDataSource = ParticipantDataManager.getSharedInstance()
        for ((conversationId, messageSet) in defaultNotifications) {
            val conversation = notificationIssuableConversations[conversationId] ?: continue
            conversation.setParticipants(participantsDataSource.getParticipants(conversationId, false))
            // When a download was queued, the notification is left to the helper's listener
            // instead of being issued here.
            if (downloadThumbnail(downloadHelper, conversation, messageSet)) continue

            issueNotification(context, conversation, messageSet)
        }
    }

    private fun issueNotification(context: Context, conversation: ConversationModel, messageSet: Set<MessageModel>) {
        var notificationMessages: NotificationMessages = NotificationMessages.getFromPrefs(conversation.conversationId)
        // Messages are decrypted before any text is saved to preferences or shown.
        CryptoUtility.decryptMessages(conversation, messageSet)

        val contactDataSource = ContactsDataManager.getSharedInstance()
        var userName = ""
        var displayMessage: MessageModel? = null
        var isEncryptDecryptFailedMessagesOnly = true
        // The set keeps insertion order, so userName and displayMessage end up describing the last
        // message added; the notification data returned by the final save is what gets shown.
        for (message in messageSet) {
            displayMessage = message
            val contact = contactDataSource.getContactModel(message.userId)
            userName = if (contact == null) "" else contact.displayName ?: ""
            notificationMessages = NotificationUtility.saveNotificationDataInPreferences(message, userName)
            // The flag stays true only if every message in the set has updateState 1. When it
            // stays true, it is passed to createMessagingNotification and suppresses
            // scheduleOtherNotifications.
            if (message.updateState != 1) {
                isEncryptDecryptFailedMessagesOnly = false
            }
        }

        // With no stored notification data left, the conversation's existing notification is
        // removed instead of building an empty one.
        if (notificationMessages.isEmpty()) {
            NotificationUtility.clearMessagingNotification(context, conversation.conversationId)
            return
        }

        displayMessage?.let { message ->
            val notification = NotificationUtility.createMessagingNotification(context, conversation, message, userName, true, notificationMessages, isEncryptDecryptFailedMessagesOnly, 0)
            if (!isEncryptDecryptFailedMessagesOnly) {
                NotificationUtility.scheduleOtherNotifications(context, notification, conversation, message, userName)
            }
        }
    }

    /**
     * Get Download helper instance and attach listener that will issue
     * the notification once the downloaded file is saved
     */
    private fun getDownloadHelper(context: Context): DownloadHelper {
        // The listener ignores message updates: updateMessage returns its argument unchanged, and
        // updateView does nothing.
        return DownloadHelper(object : DownloadQueue.DownloadQueueListener {
            override fun saveDownloadedFile(messageModel: MessageModel, destinationPath: String) {
                val conversationId = messageModel.conversationId
                val conversation = ConversationDataManager.getSharedInstance().getConversationModel(conversationId)
                // The conversation is looked up again at save time. If it is gone, the file is not
                // saved and no notification is issued; otherwise one notification is issued for
                // the single downloaded message.
                conversation?.let {
                    AttachmentUtility.saveDownloadedFile(it, messageModel, destinationPath)
                    val messageSet: MutableSet<MessageModel> = mutableSetOf()
                    messageSet.add(messageModel)
                    it.setParticipants(ParticipantDataManager.getSharedInstance().getParticipants(messageModel.conversationId, false))
                    issueNotification(context, it, messageSet)
                }
            }

            override fun updateMessage(updatedMessageModel: MessageModel, deliveryStatus: Int): MessageModel {
                return updatedMessageModel
            }

            override fun updateView(updatedMessageModel: MessageModel, deliveryStatus: Int, messageType: Int) {

            }
        })
    }


    /**
     * Download thumbnail for single media message
     *
     * @param downloadHelper     instance of [DownloadHelper]
     * @param conversationModel       instance of [ConversationModel]
     * @param messageModels instance of [MessageModel]
     * @return true if at least one of the messageModels is added to downloadHelper queue else false
     */
    private fun downloadThumbnail(downloadHelper: DownloadHelper?, conversationModel: ConversationModel, messageModels: Set<MessageModel>): Boolean {
        downloadHelper?.let { helper ->
            if (messageModels.size == 1) {
                val message = messageModels.iterator().next()
                if (message.isAttachment) {
                    val attachmentModel = message.attachmentMetadata
                    // An attachment with fileSize under 262144 is fetched whole. A larger one, or
                    // one with null metadata, is fetched only as a thumbnail when hasThumbnail is
                    // true; otherwise this returns false.
                    if (attachmentModel != null && attachmentModel.fileSize < 262144L) {
                        return helper.downloadAttachment(message)
                    } else if (attachmentModel?.hasThumbnail == true) {
                        return helper.downloadThumbnail(message)
                    }
                    return false
                } else if (message.isLocation && CryptoUtility.decryptMessage(conversationModel, message)) {
                    message.messageText = message.messageDisplayText
                    return helper.downloadMapThumbnail(message)
                }
            }
        }
        // Also reached when downloadHelper is null, so the caller then issues the notification
        // directly.
        return false
    }

}
