package com.fenvidor.netsfere.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.core.app.RemoteInput

import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.data.ConversationDataManager
import com.fenvidor.netsfere.data.ParticipantDataManager
import com.fenvidor.netsfere.model.MeetingModel
import com.fenvidor.netsfere.model.MessageModel
import com.fenvidor.netsfere.model.NotificationMessages
import com.fenvidor.netsfere.modules.conversation.chat.ChatUtils
import com.fenvidor.netsfere.utility.executeAsyncTask
import com.fenvidor.netsfere.utility.DialogUtility
import com.fenvidor.netsfere.utility.getTAG
import com.fenvidor.netsfere.utility.NetsfereLog
import com.fenvidor.netsfere.utility.NotificationUtility
import com.fenvidor.netsfere.utility.SystemUtility
import com.fenvidor.netsfere.utility.UnreadHelper

/**
 * Handles the actions attached to messaging notifications. Each branch is keyed on the exact
 * action string the notification's intent carries; an unmatched action is logged with its extras
 * and otherwise ignored.
 */
class NotificationActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "com.fenvidor.netsfere.MARK_READ_ACTION" -> onMarkReadAction(context, intent)
            "com.fenvidor.netsfere.MUTE_CONV_ACTION" -> onMuteConvAction(context, intent)
            "com.fenvidor.netsfere.REPLY_ACTION" -> onReplyAction(context, intent)
            "com.fenvidor.netsfere.PERSISTENT_NOTIFICATION_ACTION", "com.fenvidor.netsfere.ENCRYPTED_NOTIFICATION_ACTION" -> handleNotificationEvents(context, intent)
            else -> NetsfereLog.e(getTAG(), "Unknown action:" + intent.action + ", extras: " + intent.extras, false)
        }
    }

    private fun onReplyAction(context: Context, intent: Intent) {
        // A missing "cid" extra yields 0, which finds no conversation, so the reply is dropped
        // after logging.
        val conversationId = intent.getLongExtra("cid", 0)
        PolicyManager.setPersistentNotificationsIfRequired(null, null, null)
        val conversationModel = ConversationDataManager.getSharedInstance().getConversationModel(conversationId)
        if (conversationModel == null) {
            NetsfereLog.e(getTAG(), "no conversationModel for cid:$conversationId", false)
            return
        }

        val messageId = intent.getLongExtra("msgId", 0)
        // The conversation is marked read up to "msgId" before the meeting check, so a reply to an
        // ended meeting still clears its unread state.
        UnreadHelper.raiseMarkConversationAsReadRequestInitiated(conversationModel, messageId)

        // Replies are refused unless the meeting is STARTED; the user sees a toast instead of the
        // message being sent.
        if (conversationModel.isMeeting && conversationModel.meetingModel.status != MeetingModel.MeetingStatus.STARTED) {
            DialogUtility.showInfoMessage(context, R.string.meeting_ended_toastText)
            return
        }

        val result = RemoteInput.getResultsFromIntent(intent)
        result?.let {
            // A null reply text returns from the whole method, so neither the send nor the reply
            // service runs.
            val replyText = it.getCharSequence("my_reply_key")?.toString()?: return
            ChatUtils.sendMessage(conversationModel, replyText)
            val message = intent.getParcelableExtra<MessageModel>("msg")
            val userName = intent.getStringExtra("userName")
            val replyIntent = Intent()
            replyIntent.setClass(context, NotificationReplyService::class.java)
            replyIntent.putExtra("msg", message)
            replyIntent.putExtra("userName", userName)
            // The original message and sender name are forwarded so the service can rebuild the
            // notification with the reply shown.
            SystemUtility.startForegroundService(context, replyIntent)
        }
    }

    /**
     * This method handles Mark as read action clicked.
     *
     * @param context The context
     * @param intent  The intent containing the action
     */
    private fun onMarkReadAction(context: Context, intent: Intent) {
        val conversationId = closeMessagingNotification(context, intent)
        val conversationModel = ConversationDataManager.getSharedInstance().getConversationModel(conversationId)
                ?: return
        val messageId = intent.getLongExtra("msgId", 0)
        UnreadHelper.raiseMarkConversationAsReadRequestInitiated(conversationModel, messageId)
    }

    private fun onMuteConvAction(context: Context, intent: Intent) {
        val conversationId = closeMessagingNotification(context, intent)
        val conversationModel = ConversationDataManager.getSharedInstance().getConversationModel(conversationId)
                ?: return
        ChatUtils.raiseMuteConversation(conversationModel)
    }

    /**
     * Clears the conversation's notification and returns its id, which is 0 when "cid" is absent.
     */
    private fun closeMessagingNotification(context: Context, intent: Intent): Long {
        val conversationId = intent.getLongExtra("cid", 0)
        NotificationUtility.clearMessagingNotification(context, conversationId)
        PolicyManager.setPersistentNotificationsIfRequired(null, null, null)
        return conversationId
    }

    private fun handleNotificationEvents(context: Context, intent: Intent) {
        val conversationId = intent.getLongExtra("cid", 0)
        val timestamp = intent.getLongExtra("time", 0)
        val conversationModel = ConversationDataManager.getSharedInstance().getConversationModel(conversationId)
        // Nothing is shown for an unknown conversation or for a meeting whose RSVP is REJECT,
        // compared by ordinal.
        if (conversationModel == null || conversationModel.isMeeting && conversationModel.meetingRsvpStatus == MeetingModel.MeetingRsvpStatus.REJECT.ordinal) {
            return
        }
        // Participants are reloaded before building the notification, which reads them from the
        // conversation model.
        conversationModel.setParticipants(ParticipantDataManager.getSharedInstance().getParticipants(conversationId, false))

        val userName = intent.getStringExtra("userName")
        val messageModel = NotificationUtility.getMessageModelFromIntent(intent)
        val notificationMessages = NotificationMessages.getFromPrefs(messageModel.conversationId)

        val unreadMessageCount = UnreadHelper.getUnreadMessageCount(conversationModel)
        // If everything has been read since the broadcast was scheduled, the notification is not
        // reposted.
        if (unreadMessageCount == 0) {
            NetsfereLog.d("CheckNotificationReadOrNot", "Yes", false)
            return
        }

        // The notification is built off the main thread; the action decides whether it is shown
        // directly or passed on for scheduling.
        executeAsyncTask({
            NotificationUtility.createMessagingNotification(context, conversationModel, messageModel, userName, true, notificationMessages, false, timestamp)
        }, { resultNotification ->
            when (intent.action) {
                "com.fenvidor.netsfere.PERSISTENT_NOTIFICATION_ACTION" -> NotificationUtility.showMessagingNotification(context, conversationId, resultNotification)
                "com.fenvidor.netsfere.ENCRYPTED_NOTIFICATION_ACTION" -> NotificationUtility.scheduleOtherNotifications(context, resultNotification, conversationModel, messageModel, userName)
            }
        })
    }
}
