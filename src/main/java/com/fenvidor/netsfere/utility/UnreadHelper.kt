package com.fenvidor.netsfere.utility

import com.fenvidor.netsfere.AppDelegate
import com.fenvidor.netsfere.data.CallLogDataManager
import com.fenvidor.netsfere.data.ConversationDataManager
import com.fenvidor.netsfere.data.MessageDataManager
import com.fenvidor.netsfere.data.ParticipantDataManager
import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.model.ConversationModel
import com.fenvidor.netsfere.model.MessageModel
import com.fenvidor.netsfere.model.ParticipantModel
import com.fenvidor.netsfere.model.RequestModel
import com.fenvidor.netsfere.observer.MarkConversationAsReadRequestInitiated
import com.fenvidor.netsfere.webrtc.audiocall.callLog.CallLogModel

/**
 * Unread state of the user's conversations. A conversation's unread count is the one the server keeps on
 * the user's own participant row (unread_count), moved on locally when messages arrive or are read;
 * broadcast channels count the messages of others after the user's last read message.
 */
object UnreadHelper {

    interface MultipleMarkReadCallback {
        fun onDataPrepared(updatedConversationIds: ArrayList<Long>)
    }

    private fun myUserId(): Long = SharedPreferenceManager.getSharedInstance().getUserID()

    /** The unread messages of others (not for channels), as the user's own participant row stores them. */
    private fun getStoredUnreadCount(conversationId: Long): Int {
        return ParticipantDataManager.getSharedInstance().getSelfParticipant(conversationId)?.unreadCount ?: 0
    }

    private fun setStoredUnreadCount(conversationId: Long, count: Int) {
        val value = if (count < 0) 0 else count
        ParticipantDataManager.getSharedInstance().updateParticipantUnreadCount(conversationId, myUserId(), value)
    }

    @JvmStatic
    fun getUnreadMessageCount(conversationModel: ConversationModel): Int {
        return if (conversationModel.isChannel) {
            MessageDataManager.getSharedInstance()
                .getUnreadMessageCountForBroadcast(conversationModel.conversationId, conversationModel.lastReadMessageIdBySelf)
        } else {
            getStoredUnreadCount(conversationModel.conversationId)
        }
    }

    private fun sumUnread(conversations: List<*>?): Int {
        var total = 0
        conversations?.forEach { total += getUnreadMessageCount(it as ConversationModel) }
        return total
    }

    /** unread messages of the chats (no channels, no meetings) */
    @JvmStatic
    fun getUnreadMessageCountForConversations(): Int =
        sumUnread(ConversationDataManager.getSharedInstance().getChatConversationsModels())

    @JvmStatic
    fun getUnreadMessageCountForBroadcasts(): Int =
        sumUnread(ConversationDataManager.getSharedInstance().getChannelConversationsModels())

    /** meetings with unread messages */
    @JvmStatic
    fun getUnreadMeetingCount(): Int {
        val meetings = ConversationDataManager.getSharedInstance().getMeetingConversationsModels() ?: return 0
        return meetings.count { getUnreadMessageCount(it as ConversationModel) > 0 }
    }

    /** missed calls not yet acknowledged, over all conversations */
    @JvmStatic
    fun getUnreadCallLogCount(): Int {
        val callLogDataManager = CallLogDataManager.getSharedInstance()
        var total = 0
        ConversationDataManager.getSharedInstance().getAllConversationsModels()?.forEach {
            val conversationId = it.conversationId
            CallLogModel.CallType.values().forEach { type ->
                total += callLogDataManager.getMissedCallCountForContainer(conversationId, type)
            }
        }
        return total
    }

    /**
     * Called when the server reports the user's own participant row, before the row (and so its unread
     * count) is stored. True when the count of a chat or meeting changes.
     */
    fun handleUnreadForParticipantUpdateArrived(conversationModel: ConversationModel, participant: ParticipantModel): Boolean {
        if (conversationModel.isChannel) {
            return false
        }
        return getStoredUnreadCount(conversationModel.conversationId) != participant.unreadCount
    }

    /**
     * Called for each newly stored message: one from someone else after the user's read position is one
     * more unread message. True when the conversation's unread messages changed.
     */
    fun handleUnreadForNewMessageArrived(conversationModel: ConversationModel?, messageModel: MessageModel): Boolean {
        if (conversationModel == null || messageModel.userId == myUserId()
            || messageModel.messageId <= conversationModel.lastReadMessageIdBySelf) {
            return false
        }
        if (!conversationModel.isChannel) {
            setStoredUnreadCount(conversationModel.conversationId, getStoredUnreadCount(conversationModel.conversationId) + 1)
        }
        return true
    }

    /**
     * Marks the conversation read up to messageId (0: up to its latest message), here and on the server.
     */
    fun markRead(conversationModel: ConversationModel, messageId: Long) {
        var readUpTo = messageId
        if (readUpTo <= 0L) {
            val last = MessageDataManager.getSharedInstance().getLastMessageModel(conversationModel)
            readUpTo = if (last.isNullOrEmpty()) conversationModel.lastReadMessageIdBySelf else last[0].messageId
        }
        val hadUnread = getUnreadMessageCount(conversationModel) > 0 || conversationModel.isMarkedUnreadManually
        if (!hadUnread && readUpTo <= conversationModel.lastReadMessageIdBySelf) {
            return
        }
        conversationModel.isMarkedUnreadManually = false
        if (!conversationModel.isChannel) {
            val stillUnread = MessageDataManager.getSharedInstance()
                .getUnreadMessageCountForBroadcast(conversationModel.conversationId, readUpTo)
            setStoredUnreadCount(conversationModel.conversationId, stillUnread)
        }
        raiseMarkConversationAsReadRequestInitiated(conversationModel, readUpTo)
        NotificationUtility.clearMessagingNotification(AppDelegate.getAppContext(), conversationModel.conversationId)
    }

    /**
     * Moves the user's read position to messageId (never back), stores it and asks the server to mark
     * the conversation read there.
     */
    fun raiseMarkConversationAsReadRequestInitiated(conversationModel: ConversationModel, messageId: Long) {
        if (messageId > conversationModel.lastReadMessageIdBySelf) {
            conversationModel.lastReadMessageIdBySelf = messageId
        }
        ConversationDataManager.getSharedInstance().updateConversation(conversationModel)
        MarkConversationAsReadRequestInitiated.raiseWithConversation(AppDelegate.getAppContext(), conversationModel)
    }

    /**
     * Marks the given conversations (map values) read locally; the callback gets the ids of those that
     * had anything unread, for one request to the server.
     */
    fun markReadMultiple(conversationMap: Map<*, *>, callback: MultipleMarkReadCallback) {
        val updated = ArrayList<Long>()
        val messageDataManager = MessageDataManager.getSharedInstance()
        for ((_, value) in conversationMap) {
            val conversation = value as ConversationModel
            if (getUnreadMessageCount(conversation) == 0 && !conversation.isMarkedUnreadManually) {
                continue
            }
            val last = messageDataManager.getLastMessageModel(conversation)
            if (!last.isNullOrEmpty()) {
                val lastId = last[0].messageId
                if (lastId > conversation.lastReadMessageIdBySelf) {
                    conversation.lastReadMessageIdBySelf = lastId
                }
            }
            conversation.isMarkedUnreadManually = false
            if (!conversation.isChannel) {
                setStoredUnreadCount(conversation.conversationId, 0)
            }
            ConversationDataManager.getSharedInstance().updateConversation(conversation)
            updated.add(conversation.conversationId)
        }
        if (updated.isNotEmpty()) {
            callback.onDataPrepared(updated)
        }
    }

    /**
     * Sets the conversation's read position from the user's own participant row.
     */
    fun setLastReadMessageIdBySelf(conversationModel: ConversationModel) {
        val lastRead = ConversationDataManager.getSharedInstance()
            .getLatestReadMessageIdForParticipant(conversationModel.conversationId, myUserId())
        if (lastRead > conversationModel.lastReadMessageIdBySelf) {
            conversationModel.lastReadMessageIdBySelf = lastRead
        }
    }

    /**
     * Old messages were deleted locally: unread ones among them no longer count.
     */
    fun removeFromUnreadMessageCountForConversations(conversationId: Long, removedUnreadCount: Int) {
        if (removedUnreadCount <= 0) {
            return
        }
        setStoredUnreadCount(conversationId, getStoredUnreadCount(conversationId) - removedUnreadCount)
    }

    /**
     * Where the unread divider goes: among the loaded messages (oldest to newest), the oldest of the last
     * unreadCount messages of others. Null when nothing is unread.
     */
    fun getFirstUnreadMessageModel(conversationModel: ConversationModel, unreadCount: Int): MessageModel? {
        val messages = conversationModel.messages
        if (unreadCount <= 0 || messages == null) {
            return null
        }
        var first: MessageModel? = null
        var counted = 0
        for (i in messages.indices.reversed()) {
            val message = messages[i]
            if (!message.isMine) {
                first = message
                counted++
                if (counted == unreadCount) {
                    break
                }
            }
        }
        return first
    }

    fun getUnreadMessagesByOthers(conversationModel: ConversationModel): ArrayList<MessageModel> {
        @Suppress("UNCHECKED_CAST")
        return MessageDataManager.getSharedInstance().getUnreadMessagesByOthers(conversationModel) as ArrayList<MessageModel>
    }

    /**
     * The conversations with unread messages; with includeMarkedUnread also those the user marked unread,
     * with includeChannels also broadcast channels.
     */
    fun getContainersWithUnreadMessages(conversationModels: List<*>?, includeMarkedUnread: Boolean, includeChannels: Boolean): List<ConversationModel> {
        val result = ArrayList<ConversationModel>()
        conversationModels?.forEach {
            val conversation = it as ConversationModel
            if (!includeChannels && conversation.isChannel) {
                return@forEach
            }
            if (getUnreadMessageCount(conversation) > 0 || (includeMarkedUnread && conversation.isMarkedUnreadManually)) {
                result.add(conversation)
            }
        }
        return result
    }

    /** emergency channels with unread critical (priority 3) messages */
    fun getUnreadEmergencyBroadcastIds(): Set<Long> {
        val ids = LinkedHashSet<Long>()
        ConversationDataManager.getSharedInstance().getEmergencyChannelConversationsModels()?.forEach {
            val conversation = it as ConversationModel
            if (hasUnreadCriticalMessagesForEmergencyBroadcast(conversation.conversationId, conversation.lastReadMessageIdBySelf)) {
                ids.add(conversation.conversationId)
            }
        }
        return ids
    }

    fun hasCriticalUnreadMessagesForEmergencyBroadcast(): Boolean = getUnreadEmergencyBroadcastIds().isNotEmpty()

    fun hasUnreadCriticalMessagesForEmergencyBroadcast(conversationId: Long, lastReadMessageIdBySelf: Long): Boolean =
        MessageDataManager.getSharedInstance().getUnreadMessageCountForEmergencyBroadcast(conversationId, lastReadMessageIdBySelf) > 0

    /**
     * The latest message of the user's chat with the contact while that chat has unread messages, for a
     * contact with persistent notifications; null otherwise.
     */
    fun getUnreadMessageForPersistentNotification(contactId: Long): MessageModel? {
        val conversations = ConversationDataManager.getSharedInstance().getConversationsInvolved(contactId) ?: return null
        for (item in conversations) {
            val conversation = item as ConversationModel
            if (conversation.isChannel || conversation.isMeeting || getUnreadMessageCount(conversation) == 0) {
                continue
            }
            val last = MessageDataManager.getSharedInstance().getLastMessageModel(conversation)
            if (!last.isNullOrEmpty()) {
                return last[0]
            }
        }
        return null
    }
}
