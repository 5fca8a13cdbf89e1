/*
 * Rebuilds the app's local data from one full-sync JSON payload and then tells the rest of the app
 * that fresh data is ready. A caller hands the payload over with setData and then calls sync. The
 * background step clears the database, reads each table from the payload, stores it through the
 * data managers, and fills in-memory maps of chats, channels, meetings, contacts and call logs.
 * The post-execute step reads those maps to raise the observer events with sorted lists, refreshes
 * the badge counts and raises FullSyncCompleted. A payload without a sequence number leaves the
 * database alone, and empty lists are published.
 */
package com.fenvidor.netsfere.service

import android.content.Context
import com.fenvidor.netsfere.AppDelegate
import com.fenvidor.netsfere.constant.AppConstant
import com.fenvidor.netsfere.data.CachingManager
import com.fenvidor.netsfere.data.CallLogDataManager
import com.fenvidor.netsfere.data.ContactAttributesDataManager
import com.fenvidor.netsfere.data.ContactsDataManager
import com.fenvidor.netsfere.data.ConversationDataManager
import com.fenvidor.netsfere.data.GuestSilentObserverLogDataManager
import com.fenvidor.netsfere.data.MessageDataManager
import com.fenvidor.netsfere.data.ParticipantDataManager
import com.fenvidor.netsfere.data.TeamDataManager
import com.fenvidor.netsfere.manager.BadgeManager
import com.fenvidor.netsfere.manager.NginxReqQueueManager
import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.manager.api.NginxAPIParser
import com.fenvidor.netsfere.model.ContactModel
import com.fenvidor.netsfere.model.ConversationModel
import com.fenvidor.netsfere.model.MeetingModel
import com.fenvidor.netsfere.model.MessageModel
import com.fenvidor.netsfere.model.ParticipantModel
import com.fenvidor.netsfere.model.SequesteredGuestMessage
import com.fenvidor.netsfere.modules.conversation.chat.ChatUtils
import com.fenvidor.netsfere.observer.CallLogDataAvailable
import com.fenvidor.netsfere.observer.ChannelsAvailable
import com.fenvidor.netsfere.observer.ContactsAvailable
import com.fenvidor.netsfere.observer.ConversationsAvailable
import com.fenvidor.netsfere.observer.FullSyncCompleted
import com.fenvidor.netsfere.observer.MeetingsAvailable
import com.fenvidor.netsfere.utility.ContactsUtility
import com.fenvidor.netsfere.utility.CryptoUtility
import com.fenvidor.netsfere.utility.DebugUtility
import com.fenvidor.netsfere.utility.FormattingUtility
import com.fenvidor.netsfere.utility.JSONUtility
import com.fenvidor.netsfere.utility.NotificationUtility
import com.fenvidor.netsfere.utility.TAG
import com.fenvidor.netsfere.utility.executeAsyncTask
import com.fenvidor.netsfere.utility.fromJson
import com.fenvidor.netsfere.webrtc.audiocall.AudioCallUtility
import com.fenvidor.netsfere.webrtc.audiocall.callLog.CallLogModel
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * Each instance holds one payload and the maps built from it, so a new sync on the same instance
 * replaces both.
 */
class FullSyncTask {
    /**
     * Payload read by the background step; stays null until setData is called, and a null payload
     * is handled as one with no sequence number.
     */
    private var jsonData: JSONObject? = null

    /**
     * Conversations that are neither channels nor meetings, keyed by conversationId; like the
     * other maps it is recreated at the start of each background pass.
     */
    private var conversationMap: ConcurrentHashMap<Long, ConversationModel>? = null
    private var channelsMap: ConcurrentHashMap<Long, ConversationModel>? = null
    private var meetingsMap: ConcurrentHashMap<Long, ConversationModel>? = null
    /**
     * Keyed by userId, so when two contacts share a userId the later one in the payload wins.
     */
    private var contactsMap: ConcurrentHashMap<Long, ContactModel>? = null
    private var callLogMap: ConcurrentHashMap<Long, CallLogModel>? = null

    /**
     * Must be called before sync, because the background step reads this field instead of taking a
     * parameter.
     */
    fun setData(jsonData: JSONObject?) {
        this.jsonData = jsonData
    }

    /**
     * The parse and the database writes run in doInBackground, and the queue work and observer
     * events run only in onPostExecute, so listeners never see maps that are still being filled.
     */
    fun sync() {
        executeAsyncTask(doInBackground = {
            handleFullSyncData(jsonData)

        }, onPostExecute = {
            val nginxReqQueueManager = NginxReqQueueManager.getInstance()
            if (!nginxReqQueueManager.isInitDone) {
                // The queue is initialised on first use only, and its change-log consumer is
                // resumed after the local data has been rebuilt.
                nginxReqQueueManager.init()
            }
            nginxReqQueueManager.resumeChangeLogConsumer()

            // once everything is set and done, raise observer events.
            ConversationsAvailable.raiseForResponse(getSortedChats())
            ChannelsAvailable.raiseForResponse(getSortedBroadcasts())
            MeetingsAvailable.raiseForResponse(getSortedMeetings())
            ContactsAvailable.raiseForResponse(getSortedContacts())
            CallLogDataAvailable.raiseForResponse(
                AudioCallUtility.sortCallLogs(
                    ArrayList(callLogMap!!.values)
                )
            )
            val badgeManager: BadgeManager = BadgeManager.getSharedInstance()
            badgeManager.updateConversationMessageCount()
            badgeManager.updateChannelMessageCount()
            badgeManager.updateMeetingCount()
            badgeManager.updateCallLogCount()
            FullSyncCompleted.raise()
        })
    }

    /**
     * Copies the chat map into a list and sorts it, dropping nulls, so the observers get a list
     * they can hold on to.
     */
    private fun getSortedChats(): ArrayList<ConversationModel> {
        val conversationModels =
            ArrayList(
                conversationMap!!.values.filterNotNull()
            )
        // Chats are sorted with true as the flag, while channels and meetings pass false.
        ChatUtils.sortConversation(conversationModels, true)
        return conversationModels
    }

    private fun getSortedBroadcasts(): ArrayList<ConversationModel> {
        val conversationModels =
            ArrayList(
                channelsMap!!.values.filterNotNull()
            )
        ChatUtils.sortConversation(conversationModels, false)
        return conversationModels
    }

    private fun getSortedMeetings(): ArrayList<ConversationModel> {
        val conversationModels =
            ArrayList(
                meetingsMap!!.values.filterNotNull()
            )
        ChatUtils.sortConversation(conversationModels, false)
        return conversationModels
    }

    /**
     * Only contacts that are enabled and have a non-zero userId are published; for example, a
     * disabled contact or one whose userId is 0 stays in contactsMap but is left out of this list.
     */
    private fun getSortedContacts(): ArrayList<ContactModel> {
        val list = ArrayList<ContactModel>()
        for (contact in contactsMap!!.values) {
            if (contact.isContactEnabled && contact.userId != 0L) {
                list.add(contact)
            }
        }
        ContactsUtility.sortContacts(list)
        return list
    }

    /**
     * Runs in the background, and the order of the calls matters: the contacts must be in
     * contactsMap before the conversations are read, because the participant step looks contacts
     * up there.
     */
    private fun handleFullSyncData(jsonObject: JSONObject?) {
        // The maps are recreated before the sequence-number check, so onPostExecute can safely use
        // callLogMap!! even when nothing is synced.
        conversationMap = ConcurrentHashMap()
        channelsMap = ConcurrentHashMap()
        contactsMap = ConcurrentHashMap()
        callLogMap = ConcurrentHashMap()
        meetingsMap = ConcurrentHashMap()

        val sharedPreferenceManager: SharedPreferenceManager =
            SharedPreferenceManager.getSharedInstance()

        val currentSeqNum: Int = JSONUtility.getIntFromJSONObject(jsonObject, "seqNum")
        // The existing comment treats -1 as the value for a missing sequence number, and in that
        // case the database is not cleared and every map stays empty.
        if (currentSeqNum == -1) {
            // no sequence number, nothing to sync
        } else {
            // all the data we are going to receive over this API are all fresh records i.e. these
            // should overwrite any previous/stale/duplicate records locally
            CachingManager.clearDatabase()
            sharedPreferenceManager.setSeqNumber(currentSeqNum) // for full refresh, the seq num should just reset not increment

            // extract organization data ---
            val tblOrganizations: JSONArray? = getOrganizationJsonArray(jsonObject)
            // The organization array is kept in a local because the same array is used again for
            // the retention changes at the end.
            NginxAPIParser.handleOrganizationData(tblOrganizations)

            // this will be accessed later in handleConversationsData(...)
            val availableGuestOrgIds: Set<Long>? = handleGuestOrganizationData(jsonObject)
            handleUserData(jsonObject)
            handleSequesteredGuestMessage(jsonObject)
            handleContactAttributesData(jsonObject)
            // The returned list is passed on so that guest contacts can be matched to guest
            // organizations while the conversations are handled.
            val allContacts: List<ContactModel>? = handleContactsData(jsonObject)

            // this should be called after all the handle*Data(...) functions, which extract the
            // client db data
            handleConversationsData(
                jsonObject,
                allContacts,
                availableGuestOrgIds
            )

            handleCallLogData(jsonObject)
            handleTeamsData(jsonObject)
            // Runs after the contacts and conversations are stored, so the re-invite count is
            // worked out from the rebuilt data.
            ContactsUtility.updateAndGetReInviteContactsCount()
            ContactsUtility.reinviteContactsIfNeeded()
            NginxAPIParser.handleOrganizationDeviceRetentionChanges(tblOrganizations)
        }
    }

    private fun getOrganizationJsonArray(jsonObject: JSONObject?): JSONArray? {
        return JSONUtility.getJSONArrayFromJSONObject(jsonObject, "tblOrganizations")
    }

    /**
     * Returns null when the payload has no tblGuestOrganizations array, and the guest-org map then
     * stays empty.
     */
    private fun handleGuestOrganizationData(jsonObject: JSONObject?): Set<Long>? {
        val tblGuestOrganizations: JSONArray? =
            JSONUtility.getJSONArrayFromJSONObject(jsonObject, "tblGuestOrganizations")
        return tblGuestOrganizations?.let { NginxAPIParser.handleGuestOrganizationData(it) }
    }

    private fun handleUserData(jsonObject: JSONObject?) {
        val tblUsers: JSONArray? = JSONUtility.getJSONArrayFromJSONObject(jsonObject, "tblUsers")
        tblUsers?.let { NginxAPIParser.handleUserData(it) }
    }

    /**
     * The message is a JSON string nested inside the payload, and each early return skips it when
     * it is missing or cannot be parsed into SequesteredGuestMessage.
     */
    private fun handleSequesteredGuestMessage(jsonObject: JSONObject?) {
        if (jsonObject == null) {
            return
        }
        val sequesteredGuestMessageDtoStr =
            JSONUtility.getStringFromJSONObject(jsonObject, "sequesteredGuestMessage", null) ?: return

        val sequesteredGuestMessageDto =
            sequesteredGuestMessageDtoStr.fromJson<SequesteredGuestMessage>() ?: return

        NginxAPIParser.handleSequesteredGuestMessage(sequesteredGuestMessageDto)
    }

    /**
     * Attribute definitions are inserted before their values.
     */
    private fun handleContactAttributesData(jsonObject: JSONObject?) {
        handleContactAttributes(jsonObject)
        handleContactAttributesValues(jsonObject)
    }

    private fun handleContactAttributes(jsonObject: JSONObject?) {
        val contactAttributes =
            NginxAPIParser.getContactAttributes(jsonObject)
        // A null or empty result writes nothing, so the data stays as it was after the database
        // was cleared.
        if (contactAttributes == null || contactAttributes.isEmpty()) {
            return
        }

        // The log output is shortened with ellipsize so that large tables do not flood the debug
        // log.
        DebugUtility.printDebug(
            TAG, "handleContactAttributesData: tblContactAttr: " +
                FormattingUtility.ellipsize(contactAttributes.toString(), 600, 50)
        )
        ContactAttributesDataManager.getSharedInstance().insertContactAttributes(contactAttributes)
    }

    private fun handleContactAttributesValues(jsonObject: JSONObject?) {
        val contactAttrValues =
            NginxAPIParser.getContactAttributeValues(jsonObject)
        if (contactAttrValues == null || contactAttrValues.isEmpty()) {
            return
        }

        DebugUtility.printDebug(
            TAG, "handleContactAttributesData: tblContactAttrValues: " +
                FormattingUtility.ellipsize(contactAttrValues.toString(), 600, 50)
        )
        ContactAttributesDataManager.getSharedInstance().insertContactAttrValues(contactAttrValues)
    }

    /**
     * Returns null for a missing or empty contacts table, and the later steps treat that as having
     * no contacts.
     */
    private fun handleContactsData(jsonObject: JSONObject?): List<ContactModel>? {
        val contactModels: MutableList<ContactModel>? = NginxAPIParser.getContactModels(jsonObject)
        if (contactModels == null || contactModels.isEmpty()) {
            return null
        }

        DebugUtility.printDebug(
            TAG, "handleContactsData: " +
                FormattingUtility.ellipsize(contactModels.toString(), 600, 50)
        )
        ContactsDataManager.getSharedInstance().insertContacts(contactModels)

        for (contact in contactModels) {
            // setOrgName is called after the database insert, so whatever it changes lives only on
            // the in-memory model kept in contactsMap.
            contact.setOrgName()
            contactsMap!![contact.userId] = contact
        }

        return contactModels
    }

    /**
     * For each conversation it stores the messages, keeps only the last one on the container,
     * fills in participant data from contactsMap, and files the container in one of the three
     * maps; after that the conversations, participants and guest-org links are inserted.
     */
    private fun handleConversationsData(
        jsonObject: JSONObject?,
        allContacts: List<ContactModel>?,
        availableGuestOrgIds: Set<Long>?
    ) {
        val conversations: MutableList<ConversationModel>? =
            NginxAPIParser.getConversationModels(jsonObject)
        if (conversations == null || conversations.isEmpty()) {
            return
        }

        val guestContactIdToGuestOrgIdMap: MutableMap<Long, Long> = HashMap()

        DebugUtility.printDebug(
            TAG, "handleConversationsData: " +
                FormattingUtility.ellipsize(conversations.toString(), 600, 50)
        )
        // Conversation keys are decrypted before any message is handled, since the messages of
        // each container are decrypted inside the loop.
        CryptoUtility.decryptConversationKeys(conversations)
        initGuestContactToGuestOrgMap(allContacts, availableGuestOrgIds, guestContactIdToGuestOrgIdMap)

        val selfUserId: Long = SharedPreferenceManager.getSharedInstance().getUserID()

        for (container in conversations) {
            // Read before setMessages below replaces the list, and null when the container has no
            // messages.
            var lastMessage: MessageModel? = processContainerMessages(container)

            // show notification for meeting
            issueNotificationForMeetings(container)
            setContainerParticipantRelatedData(container, selfUserId)

            // keep only the last message on the container
            val insertMessages = ArrayList<MessageModel>()
            if (lastMessage != null) {
                insertMessages.add(lastMessage)
            }
            // After this only the last message is left on the container, so the conversation rows
            // inserted below carry only that one.
            container.setMessages(insertMessages)

            setContainerMaps(container)
        }

        // insert all our dictionary values in the corresponding db
        ConversationDataManager.getSharedInstance().insertConversations(conversations)
        ParticipantDataManager.getSharedInstance().insertParticipants(conversations)

        // The self participant is removed only after insertParticipants, so the self row is still
        // stored while the in-memory lists that are published leave it out.
        for (container in conversations) {
            ContactsUtility.removeContactSelf(container.participants)
        }

        GuestSilentObserverLogDataManager.getSharedInstance().insertGuestOrgId(conversations, guestContactIdToGuestOrgIdMap)
    }

    /**
     * Fills the given map with guest contacts whose guestOrgId is one of the available guest
     * organizations; for example, a guest with guestOrgId 7 and available ids {7, 9} becomes
     * userId → 7, while a guest with id 8 is skipped.
     */
    private fun initGuestContactToGuestOrgMap(
        allContacts: List<ContactModel>?,
        availableGuestOrgIds: Set<Long>?,
        guestContactIdToGuestOrgIdMap: MutableMap<Long, Long>
    ) {
        if (allContacts.isNullOrEmpty() || availableGuestOrgIds.isNullOrEmpty()) {
            return
        }

        for (contact in allContacts) {
            if (contact.isGuestContact) {
                val contactGuestOrgId = contact.guestOrgId
                if (availableGuestOrgIds.contains(contactGuestOrgId)) {
                    guestContactIdToGuestOrgIdMap[contact.userId] = contactGuestOrgId
                }
            }
        }
    }

    /**
     * Stores every message of the container and returns the element at the end of the list as it
     * came from the payload.
     */
    private fun processContainerMessages(container: ConversationModel): MessageModel? {

        val conversationMessages: List<MessageModel>? = container.messages
        if (conversationMessages == null || conversationMessages.isEmpty()) {
            return null
        }

        val messageDataManager = MessageDataManager.getSharedInstance()
        // The reference is taken before decryptMessages runs on the same list.
        val lastMessage: MessageModel? = container.messages[container.messages.size - 1]
        messageDataManager.decryptMessages(
            container,
            container.messages,
            AppConstant.MessageTableFields.MESSAGE_TABLE
        )
        // The whole list is inserted here, even though the container keeps only the last message
        // afterwards.
        messageDataManager.insertMessages(container.messages, true)

        loadQuotedMessageFromServer(container.messages)

        return lastMessage
    }

    /**
     * A scheduled meeting gets notifications, and a meeting with any other status has its meeting
     * notification and its reminders cleared.
     */
    private fun issueNotificationForMeetings(container: ConversationModel) {

        val isMeeting: Boolean = container.isMeeting
        if (!isMeeting) {
            return
        }

        if (container.meetingModel.status
            == MeetingModel.MeetingStatus.SCHEDULED
        ) {
            NotificationUtility.setNotificationsForNewMeeting(container, false)
        } else {
            val appContext: Context = AppDelegate.getAppContext()
            NotificationUtility.clearMeetingNotification(appContext, container.conversationId)
            NotificationUtility.cancelMeetingReminderNotifications(appContext, container)
        }
    }

    /**
     * Copies each participant's contact details and the read position of the self user onto the
     * container; a participant with no entry in contactsMap is left as it is.
     */
    private fun setContainerParticipantRelatedData(container: ConversationModel, selfUserId: Long) {
        val participants: MutableList<ParticipantModel>? = container.participants
        if (participants == null || participants.isEmpty()) {
            // conversation has no participant
            return
        }

        for (participant in container.participants) {
            if (participant.userId == selfUserId) {
                // take over the self participant's last read message id if it is newer
                val lastReadMessageIdBySelf: Long = container.lastReadMessageIdBySelf
                val participantLastReadMessageId: Long = participant.lastReadMessageId

                // The read marker only moves forward: with lastReadMessageIdBySelf at 40 and the
                // participant at 55 it becomes 55, and at 60 it stays 60.
                if (lastReadMessageIdBySelf < participantLastReadMessageId) {
                    container.lastReadMessageIdBySelf = participantLastReadMessageId
                }
            }

            // fill up participant details from the matching contact
            val contactModel: ContactModel? = contactsMap!![participant.userId]
            // hasGuestUser and hasSilentObserver are only ever set to true here and never reset,
            // so one matching participant is enough.
            if (contactModel != null) {
                participant.displayName = contactModel.displayName
                participant.isContactEnabled = contactModel.isContactEnabled
                if (contactModel.isGuestContact) {
                    container.hasGuestUser = true
                }
                if (contactModel.userId == 2L) {
                    container.hasSilentObserver = true
                }
            }
        }
    }

    /**
     * The channel check runs first, so a container that is both a channel and a meeting goes only
     * into channelsMap.
     */
    private fun setContainerMaps(container: ConversationModel) {
        if (container.isChannel) {
            channelsMap!![container.conversationId] = container
        } else if (container.isMeeting) {
            meetingsMap!![container.conversationId] = container
        } else {
            conversationMap!![container.conversationId] = container
        }
    }

    private fun handleCallLogData(jsonObject: JSONObject?) {
        val tblCallLogs: JSONArray? = JSONUtility.getJSONArrayFromJSONObject(jsonObject, "tblCallLogs")
        // The array is looked up here and passed to the parser, while the other tables are read by
        // the parser from the whole payload.
        val callLogModels: MutableList<CallLogModel>? = NginxAPIParser.getCallLogData(tblCallLogs)
        if (callLogModels == null || callLogModels.isEmpty()) {
            return
        }

        DebugUtility.printDebug(
            TAG, "handleCallLogData: " +
                FormattingUtility.ellipsize(callLogModels.toString(), 600, 50)
        )
        CallLogDataManager.getSharedInstance().insertCallLogs(callLogModels)
        // Keyed by call-log id, so a repeated id keeps only the last entry for the published
        // call-log list.
        for (callLog in callLogModels) {
            callLogMap!![callLog.id] = callLog
        }
    }

    /**
     * Team data is only stored and not kept in any map, so no observer event is raised for it.
     */
    private fun handleTeamsData(jsonObject: JSONObject?) {
        val teamDataList =
            NginxAPIParser.getTeamData(jsonObject)
        if (teamDataList == null || teamDataList.isEmpty()) {
            return
        }

        DebugUtility.printDebug(
            TAG, "handleTeamsData: " +
                FormattingUtility.ellipsize(teamDataList.toString(), 600, 50)
        )
        TeamDataManager.insertTeams(teamDataList)
    }

    private fun loadQuotedMessageFromServer(messages: MutableList<MessageModel>) {
    }

}
