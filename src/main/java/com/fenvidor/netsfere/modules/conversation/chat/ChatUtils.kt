/*
 * Provides helpers for the chat and conversation screens. They set which bulk-action menu items
 * show for selected conversations, trim and queue outgoing text, decide when neighbouring messages
 * group together, build titles from participant names, and sort conversation lists by latest
 * activity. Most user actions follow one path: check network or lock state, change a field on the
 * ConversationModel in place, then raise a request event object such as PutChatRequestInitiated or
 * ChangeConversationStatusRequestInitiated. Data comes from the shared-instance data managers and
 * SharedPreferenceManager. Outgoing messages pass a silent-observer check and, for keyed
 * conversations, a type rewrite and encryption step before their event is raised.
 */
package com.fenvidor.netsfere.modules.conversation.chat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.content.res.Resources
import android.graphics.drawable.Icon
import android.text.TextUtils
import android.view.Menu
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.fenvidor.netsfere.AppDelegate
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.data.ContactsDataManager
import com.fenvidor.netsfere.data.ConversationDataManager
import com.fenvidor.netsfere.data.MessageDataManager
import com.fenvidor.netsfere.data.ParticipantDataManager
import com.fenvidor.netsfere.glide.GlideManager
import com.fenvidor.netsfere.manager.AttachmentPolicyManager
import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.model.ContactModel
import com.fenvidor.netsfere.model.ConversationModel
import com.fenvidor.netsfere.model.ForwardedFromModel
import com.fenvidor.netsfere.model.MeetingModel
import com.fenvidor.netsfere.model.MessageModel
import com.fenvidor.netsfere.model.NotificationModel
import com.fenvidor.netsfere.model.ParticipantModel
import com.fenvidor.netsfere.model.RequestModel
import com.fenvidor.netsfere.model.UserModel
import com.fenvidor.netsfere.observer.ChangeConversationStatusRequestInitiated
import com.fenvidor.netsfere.observer.CreateEditConversationRequestInitiated
import com.fenvidor.netsfere.observer.DestroyConversationRequest
import com.fenvidor.netsfere.observer.LeaveFromConversationRequest
import com.fenvidor.netsfere.observer.MarkMultipleConversationAsReadRequestInitiated
import com.fenvidor.netsfere.observer.PutChatRequestInitiated
import com.fenvidor.netsfere.observer.PutChatRequestRestarted
import com.fenvidor.netsfere.observer.PutFileRequestCanceled
import com.fenvidor.netsfere.observer.PutFileRequestInitiated
import com.fenvidor.netsfere.observer.PutFileRequestRestarted
import com.fenvidor.netsfere.utility.AppUtility
import com.fenvidor.netsfere.utility.ContactsUtility
import com.fenvidor.netsfere.utility.CryptoUtility
import com.fenvidor.netsfere.utility.DialogUtility
import com.fenvidor.netsfere.utility.EmailUtility
import com.fenvidor.netsfere.utility.ImageUtility
import com.fenvidor.netsfere.utility.NetsfereLog
import com.fenvidor.netsfere.utility.RedirectUtility
import com.fenvidor.netsfere.utility.TAG
import com.fenvidor.netsfere.utility.TimeUtility
import com.fenvidor.netsfere.utility.UnreadHelper
import com.fenvidor.netsfere.utility.executeAsyncTask
import com.fenvidor.netsfere.view.ChatFragmentActivity
import com.fenvidor.netsfere.view.InboundSharingActivity
import com.fenvidor.netsfere.view.MainDrawerActivity
import com.fenvidor.netsfere.view.TransferOwnershipFragmentActivity
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.apache.commons.collections4.CollectionUtils
import org.json.JSONArray

/**
 * Holds no fields of its own. The only non-function member is the selfUserId getter, which rereads
 * the preference on every access.
 */
object ChatUtils {
    /**
     * Sets item visibility on the bulk-selection action menu and returns false only when nothing
     * is selected. The menu must contain all nine item ids, because each findItem result is used
     * without a null check. Every value in selectedMap is cast to ConversationModel, so any other
     * value type throws ClassCastException. Per-conversation actions (mute, favorite, email
     * export, leave, shortcut) show only for a single selection, and that conversation's own flags
     * then narrow them further.
     */
    @JvmStatic
    fun prepareBulkContainerMenu(
        context: Context,
        menu: Menu,
        selectedMap: Map<*, *>,
        maxSelectionAllowed: Int
    ): Boolean {
        val selectedSize = selectedMap.size

        val muteMenu = menu.findItem(R.id.menu_mute)
        val favoriteMenu = menu.findItem(R.id.menu_favorite)
        val exportEmailMenu = menu.findItem(R.id.menu_email)
        val leaveMenu = menu.findItem(R.id.menu_leave)
        val shortcutMenu = menu.findItem(R.id.menu_shortcut)
        val markAsReadMenu = menu.findItem(R.id.menu_markread)
        val markAsUnreadMenu = menu.findItem(R.id.menu_markunread)
        val selectAll = menu.findItem(R.id.menu_select_all)
        val deselectAll = menu.findItem(R.id.menu_deselect_all)

        // Default
        markAsReadMenu.setVisible(false)
        markAsUnreadMenu.setVisible(true)

        // Stops at the first selected conversation that has unread messages or was marked unread
        // manually. For example, with three selected and only the second unread, the third is
        // never checked, and the menu offers "mark read" instead of "mark unread".
        @Suppress("RedundantSuppression")
        for ((_, value) in selectedMap) {
            val selectedContainer = value as ConversationModel
            if (UnreadHelper.getUnreadMessageCount(selectedContainer) > 0 ||
                selectedContainer.isMarkedUnreadManually
            ) {
                markAsReadMenu.setVisible(true)
                markAsUnreadMenu.setVisible(false)
                break
            }
        }

        // A selection of exactly zero returns false here, before the select-all and deselect-all
        // items are touched, so those keep whatever visibility they had.
        if (selectedSize > 1) {
            muteMenu.setVisible(false)
            favoriteMenu.setVisible(false)
            exportEmailMenu.setVisible(false)
            leaveMenu.setVisible(false)
            shortcutMenu.setVisible(false)
        } else if (selectedSize < 1) {
            return false
        } else {
            muteMenu.setVisible(true)
            favoriteMenu.setVisible(true)
            exportEmailMenu.setVisible(true)
            leaveMenu.setVisible(true)
            shortcutMenu.setVisible(true)

            // With exactly one entry, the first array element is the selected conversation. A null
            // value returns true at once, leaving all five per-conversation items visible and
            // skipping the select-all updates below.
            val selectedContainers = selectedMap.values.toTypedArray()
            val container = selectedContainers[0] as ConversationModel? ?: return true
            // The mute item appears only when the conversation allows muting. Its title shows the
            // opposite of the current muted flag, so the item names the action a tap would take.
            muteMenu.setVisible(container.isMutePropertyEnabled)
            if (container.isMutePropertyEnabled) {
                if (container.muted) {
                    muteMenu.setTitle(context.getString(R.string.conversation_unmute_menu))
                } else {
                    muteMenu.setTitle(context.getString(R.string.conversation_mute_menu))
                }
            }
            // Channels never offer favorite. For other conversations the title flips between
            // favorite and unfavorite from the current flag.
            favoriteMenu.setVisible(!container.isChannel)
            if (!container.isChannel) {
                if (container.favorite) {
                    favoriteMenu.setTitle(context.getString(R.string.conversation_unfavorite_menu))
                } else {
                    favoriteMenu.setTitle(context.getString(R.string.conversation_favorite_menu))
                }
            }
            exportEmailMenu.setVisible(container.isEmailExportEnabled)
            // Leave needs both flags: isLeaveEnabled and isLeavePropertyEnabled.
            leaveMenu.setVisible(container.isLeaveEnabled && container.isLeavePropertyEnabled)
        }
        // Select-all shows while fewer than the maximum are chosen. With a limit of 10, nine
        // selected keeps it visible and ten hides it. Deselect-all shows for any non-empty
        // selection.
        selectAll.setVisible(selectedSize < maxSelectionAllowed)
        deselectAll.setVisible(selectedSize > 0)

        return true
    }

    /**
     * Returns false for empty text, or text made only of characters at or below 0x20, without
     * creating a message. Otherwise it builds a MessageModel from the trimmed text and adds it to
     * the conversation's list before the put-chat request is raised with the silent-observer check
     * on. The result is true even when raisePutChatRequestInitiated stops early, so true means
     * only that the text passed the emptiness checks.
     */
    @JvmStatic
    fun sendMessage(conversationModel: ConversationModel, message: String): Boolean {
        var message = message
        if (TextUtils.isEmpty(message)) {
            return false
        }

        // trims leading and trailing whitespace and control characters
        var startIndex = 0
        var stopIndex = message.length - 1
        var wasLetterFound = false
        // Works in two phases. startIndex moves forward past characters whose code is at most 0x20
        // until one above it is found, then stopIndex moves back the same way. For "  hi \n",
        // startIndex stops at 2 and stopIndex at 3, giving "hi". For an all-whitespace string,
        // startIndex passes stopIndex and the substring is empty. Non-ASCII spaces above 0x20 are
        // kept.
        while (startIndex <= stopIndex) {
            val isWhiteSpace =
                message[if (!wasLetterFound) startIndex else stopIndex].code <= 0x20
            if (!wasLetterFound) {
                if (!isWhiteSpace) wasLetterFound = true else startIndex++
            } else {
                if (!isWhiteSpace) break
                stopIndex--
            }
        }
        message = message.subSequence(startIndex, stopIndex + 1).toString()

        // Reached only when every character was at or below 0x20, because the trim loop then
        // leaves an empty substring.
        if (message.length == 0) {
            return false
        }

        NetsfereLog.d(
            TAG,
            "sendMessage for cid:" + conversationModel.conversationId + ", message:" + message,
            true
        )

        val messageModel = MessageModel(conversationModel, message)
        updateMessageListWithNewMessage(conversationModel, messageModel)
        raisePutChatRequestInitiated(conversationModel, messageModel, true)
        return true
    }

    /**
     * Null messages, attachments or locations, and placeholders never join a group.
     */
    @JvmStatic
    fun canBeGrouped(messageModel: MessageModel?): Boolean {
        return messageModel != null && !messageModel.isAttachmentOrLocation && !messageModel.isPlaceHolder
    }

    /**
     * Only the second message passes through canBeGrouped. The first message is checked only for
     * status 3. Both must avoid status 3, have the same userId and fall in the same clock minute.
     * Because the checks are joined with &&, the date formatting in isMessagesInSameMinute runs
     * only when every earlier check passes.
     */
    @JvmStatic
    fun canBeGroupedTogether(
        messageModel: MessageModel,
        secondMessageModel: MessageModel?
    ): Boolean {
        return secondMessageModel != null && canBeGrouped(secondMessageModel)
                && messageModel.messageStatus != 3
                && secondMessageModel.messageStatus != 3
                && isMessagesFromSameUser(
            messageModel,
            secondMessageModel
        ) && isMessagesInSameMinute(
            messageModel, secondMessageModel
        )
    }

    /**
     * Multiplies the second-based timestamps by 1000 for Date, then compares them as strings down
     * to the minute in the default time zone. So 10:00:00 and 10:00:59 group together, while
     * 10:00:59 and 10:01:00, one second apart, do not. Locale.US keeps the digits consistent
     * across device locales.
     */
    private fun isMessagesInSameMinute(
        firstMessageModel: MessageModel,
        secondMessageModel: MessageModel
    ): Boolean {
        val firstDate = Date(firstMessageModel.messageCreationTimestamp * 1000L)
        val secondDate = Date(secondMessageModel.messageCreationTimestamp * 1000L)
        val formatter: DateFormat =
            SimpleDateFormat("yyyyMMdd HH:mm", Locale.US)
        return formatter.format(firstDate) == formatter.format(secondDate)
    }

    /**
     * Bot conversations never allow replies, channels allow them only with write access, and all
     * others always do. Because of the ||, a meeting that is not a channel passes here whatever
     * its meeting status.
     */
    @JvmStatic
    fun canMessagesBeRepliedToInConversation(conversationModel: ConversationModel): Boolean {
        return !conversationModel.isBotConversation() &&
                (!conversationModel.isChannel || hasWriteAccess(conversationModel))
    }

    /**
     * Refuses null messages, statuses 3 and 0, placeholders and updateState 1. Any other message
     * can be replied to.
     */
    @JvmStatic
    fun canMessageBeRepliedTo(messageModel: MessageModel?): Boolean {
        if (messageModel == null) {
            return false
        }

        val status = messageModel.messageStatus
        return !((status == 3 ||
                status == 0) ||
                messageModel.isPlaceHolder || messageModel.updateState == 1)
    }

    /**
     * Compares only userId, so two messages by the same user in different conversations also
     * match.
     */
    private fun isMessagesFromSameUser(
        firstMessageModel: MessageModel,
        secondMessageModel: MessageModel
    ): Boolean {
        return firstMessageModel.userId == secondMessageModel.userId
    }

    /**
     * Sets status on the local copy of the first message carried in a notification payload,
     * matched by localMessageId. Each failed step logs a warning and returns false: null
     * conversation, no payload, empty list, a message for another conversation, a conversation
     * with no message list, or no local match. Only element 0 of the payload is used. The change
     * is made on the in-memory model only; nothing is saved here.
     */
    @JvmStatic
    fun updateMessageStatus(
        conversationModel: ConversationModel?,
        data: Any?,
        status: Int
    ): Boolean {
        if (conversationModel == null) {
            return false
        }

        val messages = NotificationModel.getResponseData(data)
        if (messages == null) {
            NetsfereLog.w(
                TAG,
                "no messages in notification, status: $status", false
            )
            return false
        }

        // The payload must be an ArrayList. Any other list type throws ClassCastException at this
        // cast.
        val messageList = messages as ArrayList<MessageModel>
        if (messageList.size == 0) {
            NetsfereLog.w(
                TAG,
                "no messages in notification, status: $status", false
            )
            return false
        }

        val notificationMessage = messageList[0]
        if (conversationModel.conversationId != notificationMessage.conversationId) {
            NetsfereLog.w(
                TAG,
                "wrong conversation, status: $status", false
            )
            return false
        }

        if (conversationModel.messages == null) {
            NetsfereLog.w(
                TAG,
                "no messages in conversation, status: $status", false
            )
            return false
        }

        // A position of -1 means no local message shares the localMessageId. That leaves
        // localMessage null, which takes the no-match branch below.
        val position = getPosForMessageModel(conversationModel, notificationMessage)
        var localMessage: MessageModel? = null
        if (position >= 0) {
            localMessage = conversationModel.messages[position]
        }
        if (localMessage == null) {
            NetsfereLog.w(
                TAG,
                "no matching messageModel, status: $status", false
            )
            return false
        }

        NetsfereLog.w(
            TAG,
            "changing status, status: $status", false
        )
        localMessage.messageStatus = status
        return true
    }

    /**
     * Walks from the last index down to 0 and returns the first index whose localMessageId
     * matches, so the later entry wins if an id repeats. Returns -1 when none matches. The caller
     * has already checked that messages is not null.
     */
    private fun getPosForMessageModel(
        conversationModel: ConversationModel,
        neededMsg: MessageModel
    ): Int {
        var i: Int = conversationModel.messages.size - 1
        while (i >= 0) {
            if (neededMsg.localMessageId == conversationModel.messages[i].localMessageId) {
                return i
            }
            i--
        }
        return -1
    }

    /**
     * Looks up by server messageId, first in the loaded messages and then in getQuotedMessages. It
     * returns null when neither holds the id. Null entries are skipped by the safe call, and the
     * first match in each list wins. conversationModel.messages must not be null here, because the
     * for loop iterates it directly.
     */
    @JvmStatic
    fun getQuotedMessageModel(
        conversationModel: ConversationModel,
        quotedMessageId: Long
    ): MessageModel? {
        var quotedMessageModel: MessageModel? = null
        for (messageModel in conversationModel.messages) {
            if (messageModel?.messageId == quotedMessageId) {
                quotedMessageModel = messageModel
                break
            }
        }
        if (quotedMessageModel == null) {
            for (messageModel in conversationModel.getQuotedMessages() as List<MessageModel?>) {
                if (messageModel?.messageId == quotedMessageId) {
                    quotedMessageModel = messageModel
                    break
                }
            }
        }
        return quotedMessageModel
    }

    /**
     * True when updatedTimestamp is greater than the user's last-seen timestamp. When no self
     * participant is found, last seen falls back to the current time in seconds, so only an
     * updatedTimestamp later than now counts as updated.
     */
    @JvmStatic
    fun isConversationUpdated(conversationModel: ConversationModel?): Boolean {
        if (conversationModel == null) {
            return false
        }
        return conversationModel.updatedTimestamp > getConversationLastSeen(conversationModel)
    }

    /**
     * Loads participants, flags and the last message for each non-meeting conversation, then sorts
     * the whole list in place with conversationType 0 first. Meetings skip the loading but are
     * still sorted, using whatever messages they already hold.
     */
    @JvmStatic
    fun setUpParticipantsAndMessages(conversationList: ArrayList<ConversationModel>) {
        for (conversation in conversationList) {
            if (conversation.isMeeting) {
                continue
            }
            setParticipantsAndLastMessage(conversation)
        }
        sortConversation(conversationList, true)
    }

    /**
     * Replaces the participants and the message list from the shared data managers, and sets the
     * last-read id and hasGuestUser. hasSilentObserver is set to true when a participant with user
     * id 2L exists, but it is never reset to false here, so a true value from an earlier call
     * stays. setMessages receives what getLastMessageModel returns, replacing any list loaded
     * before.
     */
    @JvmStatic
    fun setParticipantsAndLastMessage(conversationModel: ConversationModel) {
        val cid = conversationModel.conversationId
        conversationModel.setParticipants(
            ParticipantDataManager.getSharedInstance()
                .getParticipants(cid, false)
        )
        if (ParticipantDataManager.getSharedInstance().getParticipantModel(
                conversationModel.conversationId,
                2L
            ) != null
        ) {
            conversationModel.hasSilentObserver = true
        }
        UnreadHelper.setLastReadMessageIdBySelf(conversationModel)
        conversationModel.hasGuestUser =
            ConversationDataManager.getSharedInstance().hasGuestUser(conversationModel.conversationId)
        conversationModel.setMessages(
            MessageDataManager.getSharedInstance().getLastMessageModel(
                conversationModel
            )
        )
    }

    /**
     * Loads only participants and the last message. hasSilentObserver, hasGuestUser and the
     * last-read id keep whatever values the model already had.
     */
    @JvmStatic
    fun setParticipantsAndLastMessageForSearchResults(conversationModel: ConversationModel) {
        val cid = conversationModel.conversationId
        conversationModel.setParticipants(
            ParticipantDataManager.getSharedInstance()
                .getParticipants(cid, false)
        )
        conversationModel.setMessages(
            MessageDataManager.getSharedInstance().getLastMessageModel(
                conversationModel
            )
        )
    }

    /**
     * Looks for the current user in the model's participants first, then among the participants
     * stored in ParticipantDataManager, matching on the user id from preferences. If there is no
     * match or no conversation, it returns the current time in whole seconds, so 5,432 ms becomes
     * 5.
     */
    @JvmStatic
    fun getConversationLastSeen(conversationModel: ConversationModel?): Long {
        if (conversationModel == null) {
            return System.currentTimeMillis() / 1000
        }

        val sharedPreferenceManager = SharedPreferenceManager.getSharedInstance()
        var participant: ParticipantModel? =
            conversationModel.getParticipantModel(sharedPreferenceManager.getUserID())
        if (participant == null) {
            val selfUserId = sharedPreferenceManager.getUserID()
            val participants =
                ParticipantDataManager.getSharedInstance().getParticipantsOnly(conversationModel.conversationId)
            if (participants != null) {
                for (p in participants) {
                    if (p.userId == selfUserId) {
                        participant = p
                        break
                    }
                }
            }
        }
        return if (participant != null) {
            participant.lastSeenTimestamp
        } else System.currentTimeMillis() / 1000
    }

    /**
     * A null conversation counts as not owned.
     */
    @JvmStatic
    fun isOwnerOfConversation(conversationModel: ConversationModel?): Boolean {
        return conversationModel?.isMine ?: false
    }

    /**
     * Builds the title from participant names only.
     */
    @JvmStatic
    fun getDefaultConversationTitle(participants: List<ParticipantModel>?): String {
        return getConversationTitleFromDisplayNames(getDisplayNames(participants))
    }

    /**
     * Appends the external names after the already sorted participant names, without sorting
     * again, and drops null entries. Participants X and Y plus external W give [X, Y, W], so the
     * title starts with X and Y and counts W among the rest.
     */
    @JvmStatic
    fun getDefaultConversationTitle(
        participants: List<ParticipantModel>?,
        externalParticipantsDisplayNames: Set<String>?
    ): String {
        val displayNames = getDisplayNames(participants)
        if (externalParticipantsDisplayNames != null && !externalParticipantsDisplayNames.isEmpty()) {
            displayNames.addAll(externalParticipantsDisplayNames.filterNotNull())
        }
        return getConversationTitleFromDisplayNames(displayNames)
    }

    /**
     * Picks the title from the number of names. Zero gives the user's own display name. One gives
     * that name. Two fill a two-name string. Three or more use a plural string with the first two
     * names and the count of the rest. For example, five names pass remaining = 3 as both the
     * plural quantity and a format argument. A null display name in the zero case becomes an empty
     * string.
     */
    @JvmStatic
    fun getConversationTitleFromDisplayNames(names: List<String>): String {
        var title: String?

        val numUsers = names.size
        title = when (numUsers) {
            0 -> {
                UserModel.getMyUserModel().displayName
            }

            1 -> {
                names[0]
            }

            2 -> {
                val res: Resources = AppDelegate.getAppContext().getResources()
                res.getString(R.string.conversation_name2Participants_text, names[0], names[1])
            }

            else -> {
                val res: Resources = AppDelegate.getAppContext().getResources()
                val remaining = numUsers - 2
                res.getQuantityString(
                    R.plurals.conversation_nameAndMoreParticipants_text,
                    remaining, names[0], names[1], remaining
                )
            }
        }

        if (title == null) {
            title = ""
        }
        return title
    }

    /**
     * When the stored title is empty, participants are reloaded first so
     * getResolvedConversationTitle has names to build from. Meeting is checked before channel, so
     * a conversation with both flags gets the meeting icon. The text is ": " followed by the
     * title, with the icon at the start edge and no others.
     */
    fun setConversationTitleWithTypeIcon(
        container: ConversationModel,
        containerTextView: TextView
    ) {
        if (TextUtils.isEmpty(container.conversationTitle)) {
            container.setParticipants(
                ParticipantDataManager.getSharedInstance().getParticipants(
                    container.conversationId, false
                )
            )
        }
        val imageResourceId: Int
        if (container.isMeeting) {
            imageResourceId = R.drawable.ic_meetings_24dp
        } else if (container.isChannel) {
            imageResourceId = R.drawable.ic_channels_16dp
        } else {
            imageResourceId = R.drawable.ic_conversations_16dp
        }
        val containerTitle: String =
            ": " + container.getResolvedConversationTitle()
        containerTextView.setText(containerTitle)
        containerTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(imageResourceId, 0, 0, 0)
    }

    /**
     * Returns a new list. The current user is left out unless they are the only participant, or
     * nobody else qualifies. Participants with contacts disabled and silent observers are skipped.
     * For example, self plus one disabled contact ends with only the user's own name. A null or
     * empty participant list gives just the own name, or an empty list if that name is null.
     */
    private fun getDisplayNames(participants: List<ParticipantModel>?): MutableList<String> {
        val displayNames: MutableList<String> =
            ArrayList()
        val contactModel = ContactModel.myContactModel
        val myDisplayName = contactModel.displayName

        if (participants == null || participants.isEmpty()) {
            if (myDisplayName != null) {
                displayNames.add(myDisplayName)
            }
            return displayNames
        }

        for (participant in participants) {
            if (participant.userId == contactModel.userId) {
                if (participants.size == 1) {
                    if (myDisplayName != null) {
                        displayNames.add(myDisplayName)
                    }
                    return displayNames
                } else {
                    continue
                }
            }

            if (participant.isContactEnabled && !participant.isSilentObserver()) {
                val displayName = participant.displayName
                if (displayName != null) displayNames.add(displayName)
            }
        }

        // default [no one] case
        if (displayNames.size == 0 && myDisplayName != null) {
            displayNames.add(myDisplayName)
        }
        // Uses String natural order, which is case-sensitive, so "Zz" sorts before "aa".
        // getConversationTitleFromDisplayNames then takes the first two entries of this order.
        displayNames.sort()

        return displayNames
    }

    /**
     * Returns silently with no network or when the conversation is locked. Otherwise it flips
     * favorite on the model before raising the status request, so the request carries the new
     * value. This code does not flip it back afterwards.
     */
    @JvmStatic
    fun toggleFavorite(context: Context?, conversationModel: ConversationModel) {
        if (AppUtility.isNoNetwork(context)) {
            return
        }
        if (RedirectUtility.checkIfConversationLocked(
                context,
                conversationModel
            )
        ) {
            return
        }
        conversationModel.favorite = !conversationModel.favorite
        ChangeConversationStatusRequestInitiated.raiseWithConversation(
            context,
            conversationModel
        )
    }

    /**
     * Follows the same checks and order as toggleFavorite, but flips muted.
     */
    @JvmStatic
    fun toggleMute(context: Context?, conversationModel: ConversationModel) {
        if (AppUtility.isNoNetwork(context)) {
            return
        }
        if (RedirectUtility.checkIfConversationLocked(
                context,
                conversationModel
            )
        ) {
            return
        }
        conversationModel.muted = !conversationModel.muted
        ChangeConversationStatusRequestInitiated.raiseWithConversation(
            context,
            conversationModel
        )
    }

    /**
     * With no network it returns null and shows nothing. Meetings use MeetingUtils. Everything
     * else, including a null conversation, goes to showLeaveConversationAlertWithMessage, which
     * returns null for null.
     */
    @JvmStatic
    fun leaveConversation(context: Context, conversationModel: ConversationModel?): AlertDialog? {
        if (AppUtility.isNoNetwork(context)) {
            return null
        }
        if (conversationModel != null && conversationModel.isMeeting) {
            return MeetingUtils.showLeaveMeetingAlertWithMessage(
                context,
                conversationModel
            )
        }
        return ChatUtils.showLeaveConversationAlertWithMessage(
            context,
            conversationModel
        )
    }

    /**
     * Applies three gates in order. Email export disabled returns a restriction alert. A
     * conversation that cannot be decrypted shows an info message and returns null. A non-empty
     * conversationKey asks for confirmation before the export screen starts. A dialog is returned
     * only for the first and third cases; a conversation without a key starts the export directly
     * and returns null.
     */
    @JvmStatic
    fun exportToEmail(
        context: Context,
        conversationModel: ConversationModel
    ): AlertDialog? {
        if (!EmailUtility.isEmailEnabled()) {
            return DialogUtility.showAlert(
                context, R.string.exportEmail_restricted_alertTitle,
                R.string.exportEmail_restricted_alertText
            )
        }

        if (!conversationModel.canDecrypt()) {
            DialogUtility.showInfoMessage(
                AppDelegate.getAppContext(),
                context.getResources().getString(R.string.resetPassword_cannotOpen_toastText)
            )
            return null
        }

        if (!TextUtils.isEmpty(conversationModel.conversationKey)) {
            return DialogUtility.showCancelableActionAlert(
                context,
                context.getString(R.string.exportEmail_warning_alertTitle),
                context.getString(R.string.exportEmail_warning_alertText),
                context.getString(R.string.ok_button),
                false
            ) { _, _ -> RedirectUtility.startExportEmailActivity(context, conversationModel) }
        } else {
            RedirectUtility.startExportEmailActivity(context, conversationModel)
        }
        return null
    }

    /**
     * UnreadHelper prepares the change and calls back with the ids it updated. The callback packs
     * them into a JSONArray and raises one mark-read request for all of them, built with the given
     * context.
     */
    @JvmStatic
    fun markReadMultiple(context: Context, conversationMap: Map<*, *>) {
        UnreadHelper.markReadMultiple(conversationMap, object :
            UnreadHelper.MultipleMarkReadCallback {
            override fun onDataPrepared(updatedConversationIds: ArrayList<Long>) {
                val requestModelBuilder = RequestModel.Builder()
                    .setContext(context)
                val conversationIds = JSONArray()
                for (conversationId in updatedConversationIds) {
                    conversationIds.put(conversationId)
                }
                requestModelBuilder.setRequestData(conversationIds)
                val markReadRequestModel = requestModelBuilder.create()
                MarkMultipleConversationAsReadRequestInitiated.raise(markReadRequestModel)
            }
        })
    }

    fun markUnreadMultiple(conversationMap: Map<*, *>) {
        for ((_, value) in conversationMap) {
            val conversation =
                value as ConversationModel
            conversation.isMarkedUnreadManually = true
            ConversationDataManager.getSharedInstance().updateConversation(conversation)
        }
    }

    /**
     * Does nothing when the launcher cannot pin shortcuts, and throws if ShortcutManager is
     * unavailable because of the !!. The icon comes from the conversation's data URI as a round
     * bitmap if there is one. If not, and there is one enabled participant or none (the user's own
     * contact is used for none), that contact's avatar is loaded at 100×100. Otherwise a default
     * channel or conversation drawable is used.
     */
    @JvmStatic
    fun createShortcut(
        context: Context,
        conversationModel: ConversationModel
    ) {
        val shortcutManager = (context.getSystemService(ShortcutManager::class.java))!!
        if (shortcutManager.isRequestPinShortcutSupported()) {
            val dpUri = conversationModel.iconDataUri
            if (dpUri != null) {
                val bitmap = ImageUtility.getRoundBitmapFromDataUri(dpUri)
                val icon = Icon.createWithBitmap(bitmap)
                createShortcutWithIcon(context, conversationModel, icon)
            } else {
                // The enabled participants list is cast unchecked to a mutable list of
                // ContactModel.
                val participants: MutableList<ContactModel?> =
                    conversationModel.getEnabledParticipants() as MutableList<ContactModel?>
                var participant = if (CollectionUtils.isEmpty(participants)) {
                    ContactModel.myContactModel
                } else if (participants.size == 1) {
                    participants[0]
                } else {
                    null
                }

                // The avatar load and the pin request run on a new plain Thread, not the caller's.
                // If either throws, the stack trace is printed and no shortcut is requested.
                if (participant != null) {
                    val tempParticipant: ContactModel = participant
                    Thread(Runnable {
                        try {
                            val bitmap = GlideManager.getBitmap(context, tempParticipant, 100, 100)
                            val icon = Icon.createWithBitmap(bitmap)
                            createShortcutWithIcon(context, conversationModel, icon)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }).start()
                } else {
                    val iconId = if (conversationModel.isChannel) {
                        R.drawable.ic_broadcast_default_shortcut_icon
                    } else {
                        R.drawable.ic_conversation_default_shortcut_icon2
                    }
                    val icon = Icon.createWithResource(context, iconId)
                    createShortcutWithIcon(context, conversationModel, icon)
                }
            }
        }
    }

    /**
     * Builds a two-intent stack: MainDrawerActivity below and ChatFragmentActivity on top. On
     * Android the last intent opens and the earlier one forms the back stack, so Back from the
     * chat lands on the main screen. The id is "shortcut" plus the conversation id, so
     * conversation 42 always maps to "shortcut42".
     */
    private fun createShortcutWithIcon(
        context: Context, conversationModel: ConversationModel,
        icon: Icon
    ) {
        val shortcutManager = (context.getSystemService(ShortcutManager::class.java))!!
        if (!shortcutManager.isRequestPinShortcutSupported()) {
            return
        }
        val mainIntent = Intent(context, MainDrawerActivity::class.java)
        mainIntent.setAction(Intent.ACTION_MAIN)
        val chatIntent = Intent(context, ChatFragmentActivity::class.java)
        chatIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        chatIntent.putExtra(
            "ConversationId",
            conversationModel.conversationId
        )
        chatIntent.setAction(Intent.ACTION_VIEW)
        chatIntent.putExtra("duplicate", false)
        val shortcutId = "shortcut" + conversationModel.conversationId

        val pinShortcutInfo = ShortcutInfo.Builder(context, shortcutId)
            .setShortLabel(conversationModel.resolvedConversationTitle)
            .setIcon(icon)
            .setIntents(arrayOf<Intent>(mainIntent, chatIntent))
            .build()
        shortcutManager.requestPinShortcut(pinShortcutInfo, null)
    }

    /**
     * Returns true after showing a notice when the message is a non-voice attachment whose file
     * name fails the attachment policy check with argument 1. Text messages and voice messages
     * always return false.
     */
    @JvmStatic
    fun showSendWarningIfNeeded(
        context: Context,
        selectedMessageModel: MessageModel
    ): Boolean {
        if (selectedMessageModel.isAttachment() && !selectedMessageModel.isAttachmentVoiceMessage()
            && !AttachmentPolicyManager.getSharedInstance().isPolicyEnabled(
                selectedMessageModel.attachmentMetadata.getFileName(),
                1
            )
        ) {
            DialogUtility.showInfoMessage(context, R.string.attach_sendingDisabled_alertText)
            return true
        }
        return false
    }

    /**
     * Forwards a clone so that filling forwardedFrom leaves the shown message untouched. If
     * cloning throws CloneNotSupportedException, the original is changed instead. A message that
     * already has a non-zero forwardedFrom user keeps its original sender, so re-forwarding keeps
     * the first author.
     */
    @JvmStatic
    fun getForwardIntent(context: Context, selectedMessageModel: MessageModel): Intent {
        var messageModel = selectedMessageModel
        try {
            messageModel = selectedMessageModel.clone() as MessageModel
        } catch (e: CloneNotSupportedException) {
            // the original message model is forwarded instead
        }

        val intent = Intent(context, InboundSharingActivity::class.java)
        intent.putExtra("SendType", "forward")
        val sharedPreferenceManager = SharedPreferenceManager.getSharedInstance()
        if (messageModel.forwardedFrom == null || messageModel.forwardedFrom.userId == 0L) {
            var fromName: String
            var orgId: Long
            var userId: Long
            val participant: ContactModel? =
                ParticipantDataManager.getSharedInstance().getParticipantModel(
                    selectedMessageModel.conversationId, messageModel.userId
                )
            // A participant found in the conversation supplies the name. A guest contributes
            // guestOrgId, and anyone else takes the current user's org id. With no participant,
            // the current user's name, org and id are used. The !! throws if the participant has
            // no display name.
            if (participant != null) {
                fromName = participant.displayName!!
                if (participant.isGuestContact) {
                    orgId = participant.guestOrgId
                    userId = participant.userId
                } else {
                    orgId = sharedPreferenceManager.getOrgId().toLong()
                    userId = participant.userId
                }
            } else {
                fromName = sharedPreferenceManager.getDisplayName()
                orgId = sharedPreferenceManager.getOrgId().toLong()
                userId = sharedPreferenceManager.getUserID()
            }
            messageModel.forwardedFrom = ForwardedFromModel(
                fromName, orgId,
                userId
            )
        }
        intent.putExtra(
            "ForwardMessageModel",
            messageModel
        )
        return intent
    }

    /**
     * Keeps input order and returns a new list of conversations whose emergency property is
     * enabled.
     */
    @JvmStatic
    fun getEmergencyChannels(conversations: List<ConversationModel>): List<ConversationModel> {
        val emergencyChannels: MutableList<ConversationModel> =
            ArrayList()
        for (conversation in conversations) {
            if (conversation.isEmergencyPropertyEnabled) {
                emergencyChannels.add(conversation)
            }
        }
        return emergencyChannels
    }

    /**
     * Acts only for the owner of a conversation with at least one enabled participant. It then
     * reloads the conversation by id and opens the transfer screen only if the reload finds it. In
     * every other case nothing happens and no message is shown.
     */
    @JvmStatic
    fun startChangeConversationOwnerActivity(
        context: Context,
        conversation: ConversationModel?
    ) {
        if (conversation == null) {
            return
        }
        val currentUserId = SharedPreferenceManager.getSharedInstance().getUserID()
        if (currentUserId == conversation.ownerId && conversation.enabledParticipantsCount > 0) {
            val conversationModel =
                ConversationDataManager.getSharedInstance().getConversationModel(
                    conversation.conversationId
                )
            conversationModel?.let {
                TransferOwnershipFragmentActivity.startAsChangeConversationOwner(
                    context, it.conversationId
                )
            }
        }
    }

    /**
     * When the owner leaves while enabled participants remain, the transfer-ownership flow opens
     * instead of a dialog, and null is returned. An owner with none remaining gets a destroy
     * confirmation. Anyone else gets a leave confirmation. In the leave case, ownerId on the
     * passed model is set to 0 before LeaveFromConversationRequest is raised with it.
     */
    @JvmStatic
    fun showLeaveConversationAlertWithMessage(
        context: Context,
        conversation: ConversationModel?
    ): AlertDialog? {
        if (conversation == null) {
            return null
        }
        val currentUserId = SharedPreferenceManager.getSharedInstance().getUserID()
        val isMyContainer = currentUserId == conversation.ownerId
        if (isMyContainer && conversation.enabledParticipantsCount > 0) {
            val conversationModel =
                ConversationDataManager.getSharedInstance().getConversationModel(
                    conversation.conversationId
                )
            conversationModel?.let {
                TransferOwnershipFragmentActivity.startAsLeaveConversation(
                    context,
                    it.conversationId
                )
            }
            return null
        }
        val res = context.getResources()
        val message: String =
            if (isMyContainer) res.getString(R.string.conversation_leaveConvoLastUser_alertText) else res.getString(
                R.string.conversation_leaveConvoAsParticipant_alertText
            )
        return DialogUtility.showCancelableActionAlert(
            context,
            res.getString(R.string.conversation_leaveConvo_alertTitle),
            message,
            res.getString(R.string.leave_button),
            isMyContainer
        ) { dialog, which ->
            if (isMyContainer) {
                DestroyConversationRequest.raiseWithConversation(context, conversation)
            } else {
                conversation.ownerId = 0L
                LeaveFromConversationRequest.raiseWithConversation(context, conversation)
            }
        }
    }

    /**
     * Returns null only for a null conversation. Otherwise it shows the alert with whatever
     * activity is passed, null included.
     */
    @JvmStatic
    fun showCannotChangeOwnerUntilSaveAlert(
        activity: Activity?,
        conversation: ConversationModel?
    ): AlertDialog? {
        return if (conversation == null) {
            null
        } else DialogUtility.showAlert(
            activity,
            R.string.conversation_changeOwner_alertTitle,
            R.string.conversation_changeOwnerConvoMustSave_alertText
        )
    }

    /**
     * Follows the same null rule as showCannotChangeOwnerUntilSaveAlert, with the leave-specific
     * text.
     */
    @JvmStatic
    fun showCannotLeaveUntilSaveAlert(
        activity: Activity?,
        conversation: ConversationModel?
    ): AlertDialog? {
        if (conversation == null) {
            return null
        } else {
            return DialogUtility.showAlert(
                activity,
                R.string.conversation_leaveConvo_alertTitle,
                R.string.conversation_leaveConvoMustSave_alertText
            )
        }
    }

    /**
     * Shows nothing for a null or finishing activity. With a known conversation, the title is its
     * resolved title and the text is specific to channels or meetings. Without one, both strings
     * are generic. Tapping the button finishes the activity.
     */
    @JvmStatic
    fun showRemovedFromConversationAlert(
        activity: Activity?,
        conversationModel: ConversationModel?
    ): AlertDialog? {
        if (activity == null || activity.isFinishing) {
            return null
        }

        var title = activity.getString(R.string.conversation_removedFrom_alertTitle)
        var message = activity.getString(R.string.conversation_removedFrom_alertText)
        if (conversationModel != null) {
            title = conversationModel.resolvedConversationTitle
            if (conversationModel.isChannel) {
                message = activity.getString(R.string.broadcast_removedFrom_alertText)
            } else if (conversationModel.isMeeting) {
                message = activity.getString(R.string.meeting_removedFrom_alertText)
            }
        }

        return DialogUtility.showActionAlert(
            activity,
            title,
            message,
            activity.getString(R.string.ok_button),
            false
        ) { dialog, which -> activity.finish() }
    }

    /**
     * Follows the same guard as showRemovedFromConversationAlert. Tapping OK also finishes the
     * activity.
     */
    @JvmStatic
    fun showDeletedMessageAlert(activity: Activity?): AlertDialog? {
        if (activity == null || activity.isFinishing) {
            return null
        }

        val title = activity.getString(R.string.messageState_deleted_contentDescription)
        val message = activity.getString(R.string.messagePlaceholder_deleted_text)

        return DialogUtility.showActionAlert(
            activity,
            title,
            message,
            activity.getString(R.string.ok_button),
            false
        ) { dialog, which -> activity.finish() }
    }

    /**
     * Sorts in place; a null list is ignored. With prioritizeUserConversation, any
     * conversationType 0 entry comes before any other type regardless of time, so an older type-0
     * conversation still precedes a newer type-1 one. Within each group, order comes from
     * TimeUtility.sortTimestamps applied to each conversation's latest timestamp.
     */
    @JvmStatic
    fun sortConversation(
        conversationList: ArrayList<ConversationModel>?,
        prioritizeUserConversation: Boolean
    ) {
        if (conversationList == null) {
            return
        }
        conversationList.sortWith { lhsConversation, rhsConversation ->
            if (prioritizeUserConversation) {
                val isLhsUserConversation =
                    lhsConversation.conversationType == 0
                val isRhsUserConversation =
                    rhsConversation.conversationType == 0
                if (isLhsUserConversation && !isRhsUserConversation) {
                    return@sortWith -1
                } else if (isRhsUserConversation && !isLhsUserConversation) {
                    return@sortWith 1
                }
            }
            val lhsLastMsgTimestamp =
                getConversationLatestTimestamp(lhsConversation)
            val rhsLastMsgTimestamp =
                getConversationLatestTimestamp(rhsConversation)
            TimeUtility.sortTimestamps(lhsLastMsgTimestamp, rhsLastMsgTimestamp)
        }
    }

    /**
     * Uses the last message's creation time, or the conversation's creationTime when it has no
     * messages or a null list.
     */
    private fun getConversationLatestTimestamp(conversationModel: ConversationModel): Long {
        val latestMsgModel = getLastMessageModel(conversationModel)

        return if (latestMsgModel != null) latestMsgModel.messageCreationTimestamp else conversationModel.creationTime
    }

    /**
     * Takes the final element of messages, whatever order that list holds.
     */
    private fun getLastMessageModel(
        conversationModel: ConversationModel
    ): MessageModel? {
        val messages = conversationModel.messages ?: return null

        return if (!messages.isEmpty()) messages[messages.size - 1] else null
    }

    /**
     * Channels check the current user's stored write flag, and meetings need STARTED status;
     * meetingModel is dereferenced without a null check. All other conversations always allow
     * writing.
     */
    @JvmStatic
    fun hasWriteAccess(conversationModel: ConversationModel): Boolean {
        if (conversationModel.isChannel) {
            return isUserHavingWriteAccess(conversationModel.conversationId)
        } else if (conversationModel.isMeeting) {
            return conversationModel.meetingModel
                .status == MeetingModel.MeetingStatus.STARTED
        }
        return true
    }

    /**
     * Only the current user's participant row counts. A missing row, null participants or an empty
     * list all give false.
     */
    private fun isUserHavingWriteAccess(conversationId: Long): Boolean {
        val participants =
            ParticipantDataManager.getSharedInstance().getParticipantsOnly(conversationId)
        if (participants != null && participants.size > 0) {
            val userId = SharedPreferenceManager.getSharedInstance().getUserID()
            for (participant in participants) {
                if (participant.userId == userId && participant.isWriteEnabled) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Applies two gates before raising the event. prepareForPutChatOrFileRequest returning true
     * stops here. prepareTextMessageModelForSend returning false, for example when encryption
     * fails, also stops. Only then is the event raised, with a null context.
     */
    @JvmStatic
    fun raisePutChatRequestInitiated(
        conversationModel: ConversationModel,
        messageModel: MessageModel,
        checkForSilentObserver: Boolean
    ) {
        if (prepareForPutChatOrFileRequest(conversationModel, messageModel, checkForSilentObserver)) {
            return
        }
        if (!prepareTextMessageModelForSend(conversationModel, messageModel)) {
            return
        }
        PutChatRequestInitiated.raiseWithMessage(null, messageModel)
    }

    /**
     * Unlike the chat variant, there is no type rewrite or encryption step before the event.
     */
    @JvmStatic
    fun raisePutFileRequestInitiated(
        model: ConversationModel?,
        messageModel: MessageModel,
        checkForSilentObserver: Boolean
    ) {
        if (prepareForPutChatOrFileRequest(model, messageModel, checkForSilentObserver)) {
            return
        }
        PutFileRequestInitiated.raiseWithMessage(null, messageModel)
    }

    /**
     * Raises the cancel event with no conversation or silent-observer checks.
     */
    @JvmStatic
    fun raisePutFileCancelRequested(messageModel: MessageModel) {
        PutFileRequestCanceled.raiseWithMessage(null, messageModel)
    }

    /**
     * Applies only the shared gate; prepareTextMessageModelForSend is not called.
     */
    @JvmStatic
    fun raisePutFileRequestRestarted(
        model: ConversationModel?,
        messageModel: MessageModel,
        checkForSilentObserver: Boolean
    ) {
        if (prepareForPutChatOrFileRequest(model, messageModel, checkForSilentObserver)) {
            return
        }
        PutFileRequestRestarted.raiseWithMessage(null, messageModel)
    }

    /**
     * Like the file restart, this does not call prepareTextMessageModelForSend, so the message is
     * raised with the type and content it already has.
     */
    @JvmStatic
    fun raisePutChatRequestRestarted(
        model: ConversationModel?,
        messageModel: MessageModel,
        checkForSilentObserver: Boolean
    ) {
        if (prepareForPutChatOrFileRequest(model, messageModel, checkForSilentObserver)) {
            return
        }
        PutChatRequestRestarted.raiseWithMessage(null, messageModel)
    }

    /**
     * True means stop sending. A null model stops. So does a true result from
     * addOrReinviteSilentObserversIfNeeded when checkForSilentObserver is set. With the flag off,
     * only the null check applies.
     */
    private fun prepareForPutChatOrFileRequest(
        model: ConversationModel?,
        messageModel: MessageModel,
        checkForSilentObserver: Boolean
    ): Boolean {
        if (model == null) {
            return true
        }
        if (checkForSilentObserver && SilentObserverUtils.addOrReinviteSilentObserversIfNeeded(
                model, messageModel
            )
        ) {
            return true
        }
        return false
    }

    /**
     * True means continue sending. A null model gives false. Without a conversationKey the message
     * passes unchanged. With a key, type 6 becomes 5 and type 8 becomes 3, and both then fall
     * through. Types 10 and 11 return true at once without encryption. Otherwise, a message with
     * isMessageDecrypted set returns true, and any other gets CryptoUtility.encryptMessage's
     * result. Example: type 6, not decrypted, becomes type 5, and encryptMessage decides.
     */
    @JvmStatic
    fun prepareTextMessageModelForSend(
        model: ConversationModel?,
        messageModel: MessageModel
    ): Boolean {
        if (model == null) {
            return false
        }
        if (model.conversationKey != null) {
            when (messageModel.messageType) {
                6 -> {
                    messageModel.messageType = 5
                }

                8 -> {
                    messageModel.messageType = 3
                }

                10 -> return true
                11 -> return true
            }
            return if (messageModel.isMessageDecrypted) {
                true
            } else CryptoUtility.encryptMessage(model.conversationKey, messageModel)
        }
        return true
    }

    /**
     * The request data false marks this as a create or edit request; the secure-meet variant below
     * sends true. A null conversation throws at the !!.
     */
    @JvmStatic
    fun raiseCreateEditConversationRequestInitiated(
        context: Context?,
        conversationModel: ConversationModel?
    ) {
        val createEditConversationRequest = RequestModel.Builder()
            .setContext(context)
            .setConversation(conversationModel!!)
            .setRequestData(false)
            .create()
        CreateEditConversationRequestInitiated.raise(createEditConversationRequest)
    }

    /**
     * Same request as raiseCreateEditConversationRequestInitiated but with request data true. A
     * null conversation also throws at the !!.
     */
    @JvmStatic
    fun raiseCreateConversationRequestInitiatedForSecureMeet(
        context: Context?,
        conversationModel: ConversationModel?
    ) {
        val createConversationRequest = RequestModel.Builder()
            .setContext(context)
            .setConversation(conversationModel!!)
            .setRequestData(true)
            .create()
        CreateEditConversationRequestInitiated.raise(createConversationRequest)
    }

    /**
     * Delegates to addMessage. sendMessage calls it before raising the put-chat request.
     */
    @JvmStatic
    fun updateMessageListWithNewMessage(
        conversationModel: ConversationModel,
        messageModel: MessageModel?
    ) {
        conversationModel.addMessage(messageModel)
    }

    /**
     * Always sets muted to true rather than toggling it. Unlike toggleMute, it skips the network
     * and lock checks and raises the request with the application context.
     */
    fun raiseMuteConversation(conversationModel: ConversationModel) {
        conversationModel.muted = true
        ChangeConversationStatusRequestInitiated.raiseWithConversation(
            AppDelegate.getAppContext(),
            conversationModel
        )
    }

    /**
     * Returns the owner's contact display name, which may itself be null. The unknown-user string
     * is used only when no contact exists for ownerId.
     */
    @JvmStatic
    fun getConversationOwnerName(
        context: Context,
        conversationModel: ConversationModel
    ): String? {
        val ownerModel = ContactsDataManager.getSharedInstance()
            .getContactModel(conversationModel.ownerId)
        if (ownerModel != null) {
            return ownerModel.displayName
        } else {
            return context.getResources().getString(R.string.contacts_unknownUser_text)
        }
    }

    /**
     * Entries that are valid emails allowed for the current target host become guest emails.
     * Everything else, including malformed emails, becomes meeting points. The map values are
     * always empty strings, so only the keys matter. Both maps are replaced even when one ends
     * empty, while a null set leaves the model untouched.
     */
    @JvmStatic
    fun setGuestUsers(
        conversationModel: ConversationModel,
        guestUsers: Set<String>?
    ) {
        if (guestUsers == null) {
            return
        }

        // Bifurcates guestUsers string into emailAddresses and guestMeetingUrlList
        val guestEmailMap = HashMap<String?, String?>()
        val guestMeetingUrlListMap = HashMap<String?, String?>()
        for (item in guestUsers) {
            if (EmailUtility.isEmailValid(item)
                && EmailUtility.isEmailAllowedForCurrentTargetHost(item)
            ) {
                guestEmailMap[item] = ""
            } else {
                guestMeetingUrlListMap[item] = ""
            }
        }
        conversationModel.setGuestEmails(guestEmailMap)
        conversationModel.setGuestMeetingPoints(guestMeetingUrlListMap)
    }

    /**
     * Runs synchronously through the data managers; getConversationsToShareAsync wraps it. Plain
     * conversations (not channel, meeting or bot) are kept when they can be decrypted. Any other
     * conversation is kept only for an inbound share when it is a channel the user can write to.
     * Survivors get their last message, participants and guest flag loaded, then are sorted with
     * conversationType 0 first.
     */
    fun getConversationsToShare(isInboundShare: Boolean): ArrayList<ConversationModel> {
        var selection = ConversationDataManager.getSharedInstance().allConversationsModels as ArrayList<ConversationModel>

        if (!CollectionUtils.isEmpty(selection)) {
            selection = CollectionUtils.select(
                selection
            ) { conversationModel: ConversationModel ->
                if (!conversationModel.isChannel && !conversationModel.isMeeting && !conversationModel.isBotConversation) {
                    conversationModel.canDecrypt()
                } else isInboundShare && conversationModel.isChannel
                        && hasWriteAccess(conversationModel)
            } as ArrayList<ConversationModel>
        }

        if (!CollectionUtils.isEmpty(selection)) {
            val messageDataManager = MessageDataManager.getSharedInstance()
            val participantDataManager =
                ParticipantDataManager.getSharedInstance()
            val conversationDataManager =
                ConversationDataManager.getSharedInstance()

            for (conversation in selection) {
                conversation.setMessages(
                    messageDataManager.getLastMessageModel(
                        conversation
                    )
                )
                conversation.setParticipants(
                    participantDataManager.getParticipants(
                        conversation.conversationId, false
                    )
                )
                conversation.hasGuestUser =
                    conversationDataManager.hasGuestUser(
                        conversation.conversationId
                    )
            }
        }

        sortConversation(selection, true)
        return selection
    }

    @JvmStatic
    fun getConversationsToShareAsync(
        isInboundShare: Boolean, lifecycleOwner: LifecycleOwner,
        onGetConversationsToShareCompleted: (ArrayList<ConversationModel>) -> Unit
    ) {
        // Runs the selection in the owner's lifecycleScope through executeAsyncTask and hands the
        // result to the callback. lifecycleScope is cancelled when the owner is destroyed.
        lifecycleOwner.lifecycleScope.executeAsyncTask(
            doInBackground = { getConversationsToShare(isInboundShare) },
            onPostExecute = { arrayList -> onGetConversationsToShareCompleted(arrayList) }
        )
    }

    @JvmStatic
    fun getConversationsForSecureMeetAsync(
        lifecycleOwner: LifecycleOwner,
        onGetConversationsToShareCompleted: (ArrayList<ConversationModel>) -> Unit
    ) {
        // The secure-meet list comes straight from ConversationDataManager without the filtering
        // or loading of getConversationsToShare, and is cast to ArrayList before the callback.
        lifecycleOwner.lifecycleScope.executeAsyncTask(
            doInBackground = {
                ConversationDataManager.getSharedInstance()
                    .allSharableConversationsModelsForSecureMeet
            },
            onPostExecute = { arrayList -> onGetConversationsToShareCompleted(arrayList as ArrayList<ConversationModel>) }
        )
    }

    /**
     * CollectionUtils.isEmpty treats a null list as empty, so this returns null in both cases and
     * the last element otherwise.
     */
    fun getLatestMessage(conversationModel: ConversationModel): MessageModel? {
        return if (CollectionUtils.isEmpty(conversationModel.messages)) {
            null
        } else {
            val messages: MutableList<MessageModel> = conversationModel.messages
            messages.get(messages.size - 1)
        }
    }

    /**
     * Formats the message's creation time, or the conversation's creation time when there is no
     * message.
     */
    fun getFormattedConversationTime(
        context: Context, conversationModel: ConversationModel,
        message: MessageModel?
    ): String {
        val time = TimeUtility.getShortFormatTimeStamp(
            context,
            if (message != null) message.messageCreationTimestamp else conversationModel.creationTime
        )
        return time
    }

    /**
     * Returns null for a missing or placeholder message, the "you" string for the current user,
     * and otherwise the conversation's display name for the sender, which can also be null.
     */
    fun getMessageSenderName(
        context: Context, conversationModel: ConversationModel,
        latestMessage: MessageModel?
    ): String? {
        if (latestMessage == null || latestMessage.isPlaceHolder()) {
            return null
        }

        return if (latestMessage.userId == selfUserId) {
            context.getResources().getString(R.string.conversation_messageFromYou_text)
        } else {
            conversationModel.getParticipantDisplayName(latestMessage.userId)
        }
    }

    /**
     * Never returns null; the empty string covers placeholders, missing messages and unknown
     * senders. The current user's name comes from preferences. For others, the conversation's
     * participant name is tried first, and the contacts lookup is used when the conversation is
     * null or gives no name.
     */
    @JvmStatic
    fun getMessageSenderNameWithSelf(
        conversationModel: ConversationModel?,
        latestMessage: MessageModel?
    ): String {
        var name = ""
        if (latestMessage != null && !latestMessage.isPlaceHolder()) {
            if (latestMessage.userId == selfUserId) {
                name = SharedPreferenceManager.getSharedInstance().displayName
            } else {
                val participantDisplayName =
                    conversationModel?.getParticipantDisplayName(latestMessage.userId)
                        ?: ContactsUtility.getContactDisplayName(latestMessage.userId)
                if (participantDisplayName != null) {
                    name = participantDisplayName
                }
            }
        }
        return name
    }

    /**
     * Reread from preferences on every access, so it follows any change of the stored user id.
     */
    private val selfUserId: Long
        get() = SharedPreferenceManager.getSharedInstance().getUserID()
}
