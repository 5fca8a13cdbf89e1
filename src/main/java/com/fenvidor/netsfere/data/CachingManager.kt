/*
 * Keeps the local database in step with app events and feeds sorted data back to the screens. It
 * registers as a java.util.Observer on a fixed set of event objects, and update sends each event
 * to a handler chosen by the event's type. Request and download handlers write messages, contacts
 * and conversation flags through the shared data managers. Screen-load and data-update handlers
 * query those managers and raise a matching Available event with the sorted result. init must run
 * first, since it creates the database manager that every data manager and clearDatabase use;
 * close only unregisters the observers.
 */
package com.fenvidor.netsfere.data

import com.fenvidor.netsfere.AppDelegate
import com.fenvidor.netsfere.constant.AppConstant
import com.fenvidor.netsfere.manager.BadgeManager
import com.fenvidor.netsfere.model.ContactModel
import com.fenvidor.netsfere.model.ConversationModel
import com.fenvidor.netsfere.model.MessageModel
import com.fenvidor.netsfere.model.NotificationModel
import com.fenvidor.netsfere.model.QuickStringModel
import com.fenvidor.netsfere.modules.conversation.chat.ChatUtils
import com.fenvidor.netsfere.observer.CallLogDataAvailable
import com.fenvidor.netsfere.observer.CallLogsScreenLoaded
import com.fenvidor.netsfere.observer.CallLogsUpdated
import com.fenvidor.netsfere.observer.ChangeConversationStatusRequestSucceeded
import com.fenvidor.netsfere.observer.ChannelsAvailable
import com.fenvidor.netsfere.observer.ChannelsScreenLoaded
import com.fenvidor.netsfere.observer.ContactsAvailable
import com.fenvidor.netsfere.observer.ContactsScreenLoaded
import com.fenvidor.netsfere.observer.ContactsUpdated
import com.fenvidor.netsfere.observer.ConversationScreenLoaded
import com.fenvidor.netsfere.observer.ConversationsAvailable
import com.fenvidor.netsfere.observer.ConversationsUpdated
import com.fenvidor.netsfere.observer.EarlierMessagesDownloaded
import com.fenvidor.netsfere.observer.EarlierMessagesUpdatedInDatabase
import com.fenvidor.netsfere.observer.HandleChunkRequestInitiated
import com.fenvidor.netsfere.observer.LogoutResponseDownloaded
import com.fenvidor.netsfere.observer.MarkConversationAsReadFailed
import com.fenvidor.netsfere.observer.MarkConversationAsReadResponseDownloaded
import com.fenvidor.netsfere.observer.MeetingsAvailable
import com.fenvidor.netsfere.observer.MeetingsScreenLoaded
import com.fenvidor.netsfere.observer.MessageDBUpdated
import com.fenvidor.netsfere.observer.MessageDeleteByUser
import com.fenvidor.netsfere.observer.PutChatRequestFailed
import com.fenvidor.netsfere.observer.PutChatRequestInitiated
import com.fenvidor.netsfere.observer.PutChatRequestInsertDB
import com.fenvidor.netsfere.observer.PutChatRequestRestarted
import com.fenvidor.netsfere.observer.PutChatRequestSucceeded
import com.fenvidor.netsfere.observer.PutFileRequestInitiated
import com.fenvidor.netsfere.observer.PutFileRequestRestarted
import com.fenvidor.netsfere.observer.PutFileRequestSucceeded
import com.fenvidor.netsfere.observer.QRMessagesDownloaded
import com.fenvidor.netsfere.observer.QuickStatusDownloaded
import com.fenvidor.netsfere.observer.QuotedMessagesDownloaded
import com.fenvidor.netsfere.observer.QuotedMessagesUpdatedInDatabase
import com.fenvidor.netsfere.observer.ReinviteParticipantRequestSucceeded
import com.fenvidor.netsfere.observer.ResolveResponseDownloaded
import com.fenvidor.netsfere.observer.UpdateAfterMessageDelete
import com.fenvidor.netsfere.observer.UpdateContactStatusRequestSucceeded
import com.fenvidor.netsfere.observer.UpgradeUserResponseDownloaded
import com.fenvidor.netsfere.observer.UserRemovedFromConversation
import com.fenvidor.netsfere.observer.VideoCompressRequestFailed
import com.fenvidor.netsfere.observer.VideoCompressRequestInitiated
import com.fenvidor.netsfere.observer.VideoCompressRequestSucceeded
import com.fenvidor.netsfere.utility.AttachmentUtility
import com.fenvidor.netsfere.utility.FileUtility
import com.fenvidor.netsfere.utility.NetsfereLog
import com.fenvidor.netsfere.utility.NotificationUtility
import com.fenvidor.netsfere.utility.executeAsyncTask
import com.fenvidor.netsfere.utility.getTAG

import java.util.ArrayList
import java.util.HashMap
import java.util.Observable
import java.util.Observer

import org.apache.commons.collections4.CollectionUtils

/**
 * As a Kotlin object there is one process-wide instance, so init, close and every handler act on
 * the same observer registrations and the same database handle.
 */
object CachingManager : Observer, AutoCloseable {

    /**
     * Set in init and handed to every data manager; close leaves it assigned.
     */
    private var databaseManagerObj: DatabaseManager? = null

    /**
     * Order matters here. The database manager is created first and the same instance goes to
     * every data manager. Pending messages are then marked as failed, and only after that is this
     * object registered, so no event reaches a handler before the data managers have a database.
     */
    fun init() {

        NetsfereLog.d(
            getTAG(this),
            "initializeDatabaseManager",
            false
        )

        // The fixed name is passed as given; every data manager below receives this one instance,
        // so they all share the handle that clearDatabase uses.
        databaseManagerObj = DatabaseManager.getSharedInstance(
            AppDelegate.getAppContext(),
            "InfiniteConvergence"
        )

        ConversationDataManager.getSharedInstance()
            .initializeDatabaseManager(databaseManagerObj)
        ContactsDataManager.getSharedInstance().initializeDatabaseManager(databaseManagerObj)
        ContactAttributesDataManager.getSharedInstance()
            .initializeDatabaseManager(databaseManagerObj)
        MessageDataManager.getSharedInstance().initializeDatabaseManager(databaseManagerObj)
        ParticipantDataManager.getSharedInstance().initializeDatabaseManager(databaseManagerObj)
        GuestOrganizationsDataManager.getSharedInstance()
            .initializeDatabaseManager(databaseManagerObj)
        CallLogDataManager.getSharedInstance().initializeDatabaseManager(databaseManagerObj)
        GuestSilentObserverLogDataManager.getSharedInstance()
            .initializeDatabaseManager(databaseManagerObj)

        // Runs before addObservers, so the pending-to-failed update is done before any put or
        // video request event is handled by this object.
        updateMessageStatusOnStartup()

        addObservers()
    }

    /**
     * Only removes the registrations made in addObservers; the database handle stays assigned, so
     * clearDatabase still works after close.
     */
    override fun close() {
        deleteObservers()
    }

    /**
     * Each registration here has a matching removal in deleteObservers, and each registered event
     * needs a branch in update, because the when there ignores any type it does not list.
     */
    private fun addObservers() {

        // Application
        ResolveResponseDownloaded.addObserver(this)
        LogoutResponseDownloaded.addObserver(this)
        UpgradeUserResponseDownloaded.addObserver(this)
        UpdateContactStatusRequestSucceeded.addObserver(this)
        MarkConversationAsReadResponseDownloaded.addObserver(this)
        ChangeConversationStatusRequestSucceeded.addObserver(this)
        ReinviteParticipantRequestSucceeded.addObserver(this)
        PutChatRequestInitiated.addObserver(this)
        PutChatRequestSucceeded.addObserver(this)
        PutChatRequestFailed.addObserver(this)
        PutChatRequestRestarted.addObserver(this)
        PutChatRequestInsertDB.addObserver(this)
        PutFileRequestInitiated.addObserver(this)
        PutFileRequestSucceeded.addObserver(this)
        PutFileRequestRestarted.addObserver(this)
        HandleChunkRequestInitiated.addObserver(this)
        MessageDeleteByUser.addObserver(this)
        VideoCompressRequestInitiated.addObserver(this)
        VideoCompressRequestSucceeded.addObserver(this)
        VideoCompressRequestFailed.addObserver(this)
        EarlierMessagesDownloaded.addObserver(this)
        QRMessagesDownloaded.addObserver(this)
        QuickStatusDownloaded.addObserver(this)
        QuotedMessagesDownloaded.addObserver(this)

        // Screen load observers
        ConversationScreenLoaded.addObserver(this)
        ChannelsScreenLoaded.addObserver(this)
        ContactsScreenLoaded.addObserver(this)
        MeetingsScreenLoaded.addObserver(this)
        CallLogsScreenLoaded.addObserver(this)

        // Data update observers
        MarkConversationAsReadFailed.addObserver(this)
        CallLogsUpdated.addObserver(this)
        MessageDBUpdated.addObserver(this)
        ConversationsUpdated.addObserver(this)
        ContactsUpdated.addObserver(this)
    }

    /**
     * Mirrors addObservers line for line, so the two lists must change together.
     */
    private fun deleteObservers() {

        // Application
        ResolveResponseDownloaded.deleteObserver(this)
        LogoutResponseDownloaded.deleteObserver(this)
        UpgradeUserResponseDownloaded.deleteObserver(this)
        UpdateContactStatusRequestSucceeded.deleteObserver(this)
        MarkConversationAsReadResponseDownloaded.deleteObserver(this)
        ChangeConversationStatusRequestSucceeded.deleteObserver(this)
        ReinviteParticipantRequestSucceeded.deleteObserver(this)
        PutChatRequestInitiated.deleteObserver(this)
        PutChatRequestSucceeded.deleteObserver(this)
        PutChatRequestFailed.deleteObserver(this)
        PutChatRequestRestarted.deleteObserver(this)
        PutChatRequestInsertDB.deleteObserver(this)
        PutFileRequestInitiated.deleteObserver(this)
        PutFileRequestSucceeded.deleteObserver(this)
        PutFileRequestRestarted.deleteObserver(this)
        HandleChunkRequestInitiated.deleteObserver(this)
        MessageDeleteByUser.deleteObserver(this)
        VideoCompressRequestInitiated.deleteObserver(this)
        VideoCompressRequestSucceeded.deleteObserver(this)
        VideoCompressRequestFailed.deleteObserver(this)
        EarlierMessagesDownloaded.deleteObserver(this)
        QRMessagesDownloaded.deleteObserver(this)
        QuickStatusDownloaded.deleteObserver(this)
        QuotedMessagesDownloaded.deleteObserver(this)

        // Screen load observers
        ConversationScreenLoaded.deleteObserver(this)
        ChannelsScreenLoaded.deleteObserver(this)
        ContactsScreenLoaded.deleteObserver(this)
        MeetingsScreenLoaded.deleteObserver(this)
        CallLogsScreenLoaded.deleteObserver(this)

        // Data update observers
        MarkConversationAsReadFailed.deleteObserver(this)
        CallLogsUpdated.deleteObserver(this)
        MessageDBUpdated.deleteObserver(this)
        ConversationsUpdated.deleteObserver(this)
        ContactsUpdated.deleteObserver(this)
    }

    /**
     * data is declared non-null, so a notification whose argument is null makes Kotlin's parameter
     * check throw before the when runs. The when has no else branch, so an unlisted observable
     * does nothing. PutChatRequestInitiated and PutChatRequestInsertDB share one handler. Most
     * handlers cast data themselves, so each event must carry the payload type its handler
     * expects, or a ClassCastException is thrown.
     */
    override fun update(observable: Observable, data: Any) {

        when (observable) {

            // Application
            is ResolveResponseDownloaded -> onResolveResponseDownloaded()

            is LogoutResponseDownloaded -> onLogoutResponseDownloaded()

            is UpgradeUserResponseDownloaded -> onUpgradeUserResponseDownloaded()

            is UpdateContactStatusRequestSucceeded -> onUpdateContactStatusRequestSucceeded(data)

            is MarkConversationAsReadResponseDownloaded -> onMarkConversationAsReadResponseDownloaded(
                data
            )

            is ChangeConversationStatusRequestSucceeded -> onChangeConversationStatusRequestSucceeded(
                data
            )

            is ReinviteParticipantRequestSucceeded -> onReinviteParticipantRequestSucceeded(data)

            is PutChatRequestInitiated, is PutChatRequestInsertDB -> onPutChatRequestInitiated(data)

            is PutChatRequestSucceeded -> onPutChatRequestSucceeded(data)

            is PutChatRequestFailed -> onPutChatRequestFailed(data)

            is PutChatRequestRestarted -> onPutChatRequestRestarted(data)

            is PutFileRequestInitiated -> onPutFileRequestInitiated(data)

            is PutFileRequestSucceeded -> onPutFileRequestSucceeded(data)

            is PutFileRequestRestarted -> onPutFileRequestRestarted(data)

            is HandleChunkRequestInitiated -> onHandleChunkRequestInitiated(data)

            is VideoCompressRequestInitiated -> onVideoCompressRequestInitiated(data)

            is VideoCompressRequestSucceeded -> onVideoCompressRequestSucceeded(data)

            is VideoCompressRequestFailed -> onVideoCompressRequestFailed(data)

            is EarlierMessagesDownloaded -> onEarlierMessagesDownloaded(data)

            is QRMessagesDownloaded -> onQRMessagesDownloaded(data)

            is QuickStatusDownloaded -> onQuickStatusDownloaded(data)

            is QuotedMessagesDownloaded -> onQuotedMessagesDownloaded(data)

            // Screen load observers
            is ConversationScreenLoaded -> returnAllConversations()

            is ChannelsScreenLoaded -> returnAllChannels()

            is ContactsScreenLoaded -> returnAllContactData()

            is MeetingsScreenLoaded -> returnAllMeetings()

            is CallLogsScreenLoaded -> returnAllCallLogs()

            // Data update observers
            is MarkConversationAsReadFailed -> {
                // A failed mark-as-read re-sends both the conversation and the channel list, while
                // the success path only writes the last-read id.
                returnAllConversations()
                returnAllChannels()
            }

            is CallLogsUpdated -> returnAllCallLogs()

            is MessageDBUpdated -> refreshLastMessage(data)

            is UpdateAfterMessageDelete -> refreshLastMessage(data)

            is MessageDeleteByUser -> onMessageDeleteByUser(data)

            is ConversationsUpdated -> onConversationsUpdated(data)

            is ContactsUpdated -> onContactsUpdated(data)
        }
    }

    /* APPLICATION START */

    private fun onResolveResponseDownloaded() {
        // The shared database is cleared before anything else, then the directory at
        // DESTINATION_PATH is checked and created if needed, with the second argument set to true.
        clearDatabase()
        FileUtility.isDirExistsOrCreate(AppConstant.DESTINATION_PATH, true)
    }

    private fun onUpgradeUserResponseDownloaded() {
        clearDatabase()
    }

    private fun onReinviteParticipantRequestSucceeded(data: Any) {
        // The cast throws ClassCastException if the event carries anything other than a
        // NotificationModel.
        val model = data as NotificationModel
        ContactsDataManager.getSharedInstance().updateContactReinviteState(model)
    }

    private fun onEarlierMessagesDownloaded(data: Any) {
        // A missing response ends the handler here, and EarlierMessagesUpdatedInDatabase is not
        // raised.
        val responseData = NotificationModel.getResponseData(data) ?: return
        // The response is a map keyed by GetAPIKeys values; a missing key yields null for that
        // list, and the null is passed on to the data manager as is.
        val responseDataDictionary = responseData as HashMap<*, *>

        val messageDataManagerObj = MessageDataManager.getSharedInstance()
        messageDataManagerObj.insertMessages(
            responseDataDictionary[AppConstant.GetAPIKeys.MESSAGES.value] as List<MessageModel>?,
            true
        )
        messageDataManagerObj.insertQuotedMessages(
            responseDataDictionary[AppConstant.GetAPIKeys.QUOTED_MESSAGES.value] as List<MessageModel>?,
            true
        )

        // Raised only after both inserts, so listeners that read the database see the new rows;
        // the same model is passed on unchanged.
        EarlierMessagesUpdatedInDatabase.raiseWithModel(data as NotificationModel)
    }

    private fun onQuotedMessagesDownloaded(data: Any) {
        val responseData = NotificationModel.getResponseData(data) ?: return

        // Unlike onEarlierMessagesDownloaded, the response here is the list itself and must be an
        // ArrayList, or the cast throws.
        val quotedMessages = responseData as ArrayList<MessageModel>
        MessageDataManager.getSharedInstance().insertQuotedMessages(quotedMessages, true)
        // Raised with no payload, so it tells listeners only that the insert has finished.
        QuotedMessagesUpdatedInDatabase.raise()
    }

    /**
     * Teardown order matters. Meeting reminders are cancelled using the scheduled meetings read
     * through ConversationDataManager. That read has to come before clearDatabase empties the
     * database that manager was given in init.
     */
    private fun onLogoutResponseDownloaded() {
        BadgeManager.getSharedInstance().removeBadge()
        NotificationUtility.clearAllNotifications(AppDelegate.getAppContext())
        NotificationUtility.cancelMeetingReminderNotifications(
            AppDelegate.getAppContext(),
            ConversationDataManager.getSharedInstance().getScheduledMeetingModels()
        )
        clearDatabase()
        // Only directory cleanup is guarded. An exception there is logged and swallowed, so logout
        // processing ends normally, while a failure in the earlier steps propagates to the
        // notifier.
        try {
            AttachmentUtility.cleanDirectories()
        } catch (e: Exception) {
            NetsfereLog.e(
                getTAG(this),
                "Error during logout processing: " + e.message,
                e,
                false
            )
        }
    }

    private fun onPutChatRequestInitiated(data: Any) {
        // Chat and file requests share one insert path, and because update also routes
        // PutChatRequestInsertDB here, that event inserts messages the same way.
        onPutFileRequestInitiated(data)
    }

    private fun onPutChatRequestSucceeded(data: Any) {
        // Status codes passed to updateMessageModel: 1 on success, 0 on restart, 3 on failure, 5
        // after video compression. Only the restart and failure paths pass updateStatusOnly as
        // true.
        updateMessageModel(data, 1, false)
    }

    private fun onPutChatRequestRestarted(data: Any) {
        // Writes status 0 as a status-only update, leaving the other stored fields of each message
        // as they are.
        updateMessageModel(data, 0, true)
    }

    private fun onPutChatRequestFailed(data: Any) {
        updateMessageModel(data, 3, true)
    }

    /**
     * Inserts every message of the request with the flag false, then raises MessageDBUpdated with
     * their conversation ids. This object also observes that event, so the insert is followed by
     * refreshLastMessage and whatever list refreshes it picks.
     */
    private fun onPutFileRequestInitiated(data: Any) {
        val requestModel = NotificationModel.getRequestModel(data)

        MessageDataManager.getSharedInstance()
            .insertMessages(requestModel.messageList, false)

        // Collect the conversation ids of the inserted messages
        val conversationIds: MutableList<Long> = ArrayList()
        for (message in requestModel.messageList) {
            conversationIds.add(message.conversationId)
        }
        MessageDBUpdated.raiseForResponse(conversationIds)
    }

    private fun onPutFileRequestSucceeded(data: Any) {
        // Same full update with status 1 as a successful chat send.
        updateMessageModel(data, 1, false)
    }

    private fun onPutFileRequestRestarted(data: Any) {
        updateMessageModel(data, 0, true)
    }

    private fun onHandleChunkRequestInitiated(data: Any) {
        // Only the first message of the event has its upload progress written, and an event with
        // no message is ignored.
        val messageModel: MessageModel = NotificationModel.getFirstMessage(data) ?: return

        MessageDataManager.getSharedInstance().updateMessageUploadProgress(messageModel)
    }

    private fun onVideoCompressRequestInitiated(data: Any) {
        onPutFileRequestInitiated(data)
    }

    private fun onVideoCompressRequestSucceeded(data: Any) {
        // Status 5 with updateStatusOnly false, so the whole stored message is updated, not just
        // its status.
        updateMessageModel(data, 5, false)
    }

    private fun onVideoCompressRequestFailed(data: Any) {
        updateMessageModel(data, 3, true)
    }

    private fun onChangeConversationStatusRequestSucceeded(data: Any) {
        // The favorite and muted flags are both written from the same model. A status change event
        // must therefore carry both current values, or the flag that was not meant to change is
        // overwritten.
        val conversationModel =
            NotificationModel.getFirstConversation(data)

        ConversationDataManager.getSharedInstance().markConversationAsFavorite(
            conversationModel.conversationId, conversationModel.favorite
        )
        ConversationDataManager.getSharedInstance()
            .markConversationAsMuted(conversationModel.conversationId, conversationModel.muted)
    }

    private fun onUpdateContactStatusRequestSucceeded(data: Any) {
        // The contact is nullable and passed on unchecked; the contact list is reloaded afterwards
        // in either case.
        val contact: ContactModel? =
            NotificationModel.getFirstContact(data)

        // Update contact details
        ContactsDataManager.getSharedInstance().updateContactFavoriteNotification(contact)
        returnAllContactData()
    }

    private fun onMarkConversationAsReadResponseDownloaded(data: Any) {
        // Stores the conversation's last message id read by the user; no list refresh is raised on
        // this path.
        val conversationModel: ConversationModel =
            NotificationModel.getFirstConversation(data) ?: return
        ConversationDataManager.getSharedInstance().updateConversationLastSeenMessageID(
            conversationModel.conversationId, conversationModel.lastReadMessageIdBySelf
        )
    }

    private fun onQRMessagesDownloaded(data: Any) {
        val responseData = getQuickStrings(data) ?: return
        MessageDataManager.getSharedInstance().insertQRMessages(responseData)
    }

    private fun onQuickStatusDownloaded(data: Any) {
        val responseData = getQuickStrings(data) ?: return
        MessageDataManager.getSharedInstance().insertQuickStatuses(responseData)
    }

    /**
     * Shared by both quick-string handlers. It returns null for a missing or empty response, so an
     * empty list never reaches an insert, and a response that is not an ArrayList makes the cast
     * throw.
     */
    private fun getQuickStrings(data: Any): List<QuickStringModel>? {
        val responseData = NotificationModel.getResponseData(data) ?: return null
        val quickStrings = responseData as ArrayList<QuickStringModel>
        if (CollectionUtils.isEmpty(quickStrings)) return null
        return quickStrings
    }
    /* APPLICATION END */

    /* SCREEN LOADS START */

    private fun returnAllContactData() {
        // The first lambda loads the sorted enabled contacts, and its result is handed to the
        // second lambda, which raises ContactsAvailable; every screen-load helper below follows
        // this pattern.
        executeAsyncTask(
            { ContactsDataManager.getSharedInstance().getSortedEnabledContacts() },
            { contacts -> ContactsAvailable.raiseForResponse(contacts) }
        )
    }

    private fun returnAllConversations() {
        executeAsyncTask(
            {
                // The argument selects which sorted list is built; returnAllChannels and
                // returnAllMeetings run the same query with 1 and 2, and each raises its own
                // event.
                ConversationDataManager.getSharedInstance()
                    .getSortedConversations(0)
            },
            { conversations -> ConversationsAvailable.raiseForResponse(conversations) }
        )
    }

    private fun returnAllChannels() {
        executeAsyncTask(
            {
                ConversationDataManager.getSharedInstance()
                    .getSortedConversations(1)
            },
            { channels -> ChannelsAvailable.raiseForResponse(channels) }
        )
    }

    private fun returnAllMeetings() {
        executeAsyncTask(
            {
                ConversationDataManager.getSharedInstance()
                    .getSortedConversations(2)
            },
            { meetings -> MeetingsAvailable.raiseForResponse(meetings) }
        )
    }

    private fun returnAllCallLogs() {
        executeAsyncTask({
            // The call-log badge count is updated inside the loading lambda, before the logs are
            // fetched, so it runs on every call-log reload.
            BadgeManager.getSharedInstance().updateCallLogCount()
            CallLogDataManager.getSharedInstance().getSortedCallLogs()
        }, { callLogs -> CallLogDataAvailable.raiseForResponse(callLogs) })
    }
    /* SCREEN LOADS END */

    /* DATA UPDATES START */

    private fun refreshLastMessage(data: Any) {
        // Expects a list of conversation ids. Ids with no stored conversation are skipped and
        // meetings set no flag, so an event that touches only meetings refreshes nothing.
        val responseData = NotificationModel.getResponseData(data) ?: return

        var returnDefault = false
        var returnChannels = false
        // The flags make each list load at most once per event. For example, ids [5, 9] where 5 is
        // a channel and 9 a plain conversation run returnAllConversations and returnAllChannels
        // once each, however many more ids match.
        for (conversationId in (responseData as List<Long>)) {
            val conversationModelObj = ConversationDataManager.getSharedInstance()
                .getConversationModel(conversationId)
            if (conversationModelObj != null) {
                val isChannel = conversationModelObj.isChannel
                val isMeeting = conversationModelObj.isMeeting
                if (!isChannel && !isMeeting) returnDefault = true
                else if (isChannel) returnChannels = true
            }
        }
        if (returnDefault) returnAllConversations()
        if (returnChannels) returnAllChannels()
    }

    /**
     * Only the conversation of the deleted message decides the refresh, and a meeting gets none,
     * as in refreshLastMessage.
     */
    private fun onMessageDeleteByUser(data: Any) {
        val messageModelObj: MessageModel = NotificationModel.getFirstMessage(data) ?: return

        val conversationModelObj = ConversationDataManager.getSharedInstance()
            .getConversationModel(messageModelObj.conversationId) ?: return
        // As in refreshLastMessage(), a conversation that is no longer stored is skipped.
        val isChannel = conversationModelObj.isChannel
        val isMeeting = conversationModelObj.isMeeting
        if (!isChannel && !isMeeting) returnAllConversations()
        else if (isChannel) returnAllChannels()
    }

    /**
     * Unlike refreshLastMessage, this also reloads meetings, and it treats an id with no stored
     * conversation as a removal.
     */
    @Suppress("KotlinConstantConditions")
    private fun onConversationsUpdated(data: Any) {
        val responseData = NotificationModel.getResponseData(data) ?: return
        var returnDefault = false
        var returnGroupMessages = false
        var returnMeetings = false
        // Example: ids [3, 8] where 3 is no longer stored and 8 is a channel. This raises
        // UserRemovedFromConversation with [3], sets all three flags, reloads all three lists
        // once, and updates the channel count.
        for (conversationId in (responseData as List<Long>)) {
            val conversationModelObj =
                ConversationDataManager.getSharedInstance().getConversationModel(conversationId)
            if (conversationModelObj == null) {
                // Conversation no longer stored: refresh every list
                returnDefault = true
                returnGroupMessages = true
                returnMeetings = true
                // A fresh one-element list is built for each missing id, so several missing ids
                // raise the event several times.
                val conversationIdList: MutableList<Long> = ArrayList()
                conversationIdList.add(conversationId)
                UserRemovedFromConversation.raiseForResponse(conversationIdList)
                continue
            }

            // Fills in participants and the last message on the loaded model before its type is
            // checked.
            ChatUtils.setParticipantsAndLastMessage(conversationModelObj)
            if (conversationModelObj.isChannel) returnGroupMessages = true
            else if (conversationModelObj.isMeeting) returnMeetings = true
            else returnDefault = true
        }

        if (returnDefault) returnAllConversations()
        if (returnGroupMessages) {
            // The channel message badge count is updated before the channel list is reloaded.
            BadgeManager.getSharedInstance().updateChannelMessageCount()
            returnAllChannels()
        }
        if (returnMeetings) returnAllMeetings()
    }

    /**
     * For each contact id that is still stored, scans every conversation and channel for that
     * contact as a participant; meetings are never scanned. Call logs and contacts are reloaded
     * whenever a response is present, while conversations and channels reload only if a match is
     * found.
     */
    private fun onContactsUpdated(data: Any) {
        val responseData = NotificationModel.getResponseData(data) ?: return

        var returnDefault = false
        var returnChannels = false
        for (contactId in (responseData as List<Long>)) {
            if (ContactsDataManager.getSharedInstance()
                    .getContactModel(contactId) == null
            ) continue

            // The full conversation list is fetched again for each contact id, so the work grows
            // with contacts times conversations times participants.
            val conversations = ConversationDataManager.getSharedInstance()
                .getAllConversationsModels()
            for (conversationModelObj in conversations) {
                val isChannel = conversationModelObj.isChannel
                val isMeeting = conversationModelObj.isMeeting

                if (!isChannel && !isMeeting) {
                    if (com.google.android.gms.common.util.CollectionUtils.isEmpty(
                            conversationModelObj.participants
                        )
                    ) continue
                    val participantsSize = conversationModelObj.participants.size
                    for (participantIndex in 0 until participantsSize) {
                        // A match in the model's participants counts only if
                        // ParticipantDataManager still holds a row for this conversation and
                        // contact.
                        if (conversationModelObj.participants[participantIndex].userId == contactId) {
                            if (participantIndex > -1) {
                                // Check if user quit the conversation
                                if (ParticipantDataManager.getSharedInstance()
                                        .getParticipantModel(
                                            conversationModelObj.conversationId,
                                            contactId
                                        ) != null
                                ) returnDefault = true
                            }
                            // Stops at the first matching participant, since one match settles the
                            // flag for this conversation.
                            break
                        }
                    }
                } else if (isChannel) {
                    if (com.google.android.gms.common.util.CollectionUtils.isEmpty(
                            conversationModelObj.participants
                        )
                    ) continue
                    val participantsSize = conversationModelObj.participants.size
                    for (participantIndex in 0 until participantsSize) {
                        // Same check as for plain conversations, but a match sets the channel
                        // flag.
                        if (conversationModelObj.participants[participantIndex].userId == contactId) {
                            if (participantIndex > -1) {
                                // Check if user quit the conversation
                                if (ParticipantDataManager.getSharedInstance()
                                        .getParticipantModel(
                                            conversationModelObj.conversationId,
                                            contactId
                                        ) != null
                                ) returnChannels = true
                            }
                            break
                        }
                    }
                }
            }
        }

        // Update call logs
        returnAllCallLogs()
        returnAllContactData()

        if (returnDefault) returnAllConversations()
        if (returnChannels) returnAllChannels()
    }
    /* DATA UPDATES END */

    /* HELPERS START */

    private fun updateMessageModel(data: Any?, status: Int, updateStatusOnly: Boolean) {
        // A missing message list ends the call without a write; otherwise the list, the status and
        // the flag are passed unchanged to updateMessages.
        val messageList = NotificationModel.getMessages(data) ?: return

        MessageDataManager.getSharedInstance().updateMessages(
            messageList,
            status,
            updateStatusOnly
        )
    }

    private fun updateMessageStatusOnStartup() {
        // Called only from init, after MessageDataManager has received the database manager.
        MessageDataManager.getSharedInstance().markPendingMessagesAsFailed()
    }

    /* HELPERS END */

    fun clearDatabase() {
        // Throws NullPointerException if init has not run, because databaseManagerObj is still
        // null.
        databaseManagerObj!!.clearDatabase()
    }
}
