/*
 * Applies one batch of server changelog rows to the local database and then tells the rest of the
 * app what changed. run calls handleChangeLogData, which checks the batch's sequence range against
 * the last saved sequence. A missing range or a gap starts an error-recovery full sync instead.
 * Otherwise it walks each row and dispatches on the table name to a per-table handler. postExecute
 * runs afterwards in a finally block and reads what the handlers left in the shared instance
 * fields: lazily created lists of changed ids or models, and boolean flags. From them it raises
 * observers, shows notifications, updates badges and resumes the changelog consumer. The fields
 * are never cleared, so running one instance twice would mix both runs' results.
 */
package com.fenvidor.netsfere.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.fenvidor.netsfere.AppDelegate;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.data.CallLogDataManager;
import com.fenvidor.netsfere.data.ContactAttributesDataManager;
import com.fenvidor.netsfere.data.ContactsDataManager;
import com.fenvidor.netsfere.data.ConversationDataManager;
import com.fenvidor.netsfere.data.GuestOrganizationsDataManager;
import com.fenvidor.netsfere.data.GuestSilentObserverLogDataManager;
import com.fenvidor.netsfere.data.MessageDataManager;
import com.fenvidor.netsfere.data.ParticipantDataManager;
import com.fenvidor.netsfere.data.TeamDataManager;
import com.fenvidor.netsfere.manager.BadgeManager;
import com.fenvidor.netsfere.manager.NginxReqQueueManager;
import com.fenvidor.netsfere.manager.NotificationManager;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.manager.api.NginxAPIParser;
import com.fenvidor.netsfere.model.ContactAttrValueModel;
import com.fenvidor.netsfere.model.ContactInfoFieldModel;
import com.fenvidor.netsfere.model.ContactModel;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.GuestOrganizationModel;
import com.fenvidor.netsfere.model.MeetingModel;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.model.ParticipantModel;
import com.fenvidor.netsfere.model.RequestModel;
import com.fenvidor.netsfere.model.TeamModel;
import com.fenvidor.netsfere.modules.conversation.chat.ChatUtils;
import com.fenvidor.netsfere.modules.conversation.chat.MeetingUtils;
import com.fenvidor.netsfere.observer.CallLogsUpdated;
import com.fenvidor.netsfere.observer.ContactAvatarChanged;
import com.fenvidor.netsfere.observer.ContactInfoDataAvailable;
import com.fenvidor.netsfere.observer.ContactsUpdated;
import com.fenvidor.netsfere.observer.ConversationsUpdated;
import com.fenvidor.netsfere.observer.EmergencyChannelsAvailable;
import com.fenvidor.netsfere.observer.GuestOrganizationUpdated;
import com.fenvidor.netsfere.utility.AttachmentUtility;
import com.fenvidor.netsfere.utility.ContactsUtility;
import com.fenvidor.netsfere.utility.CryptoUtility;
import com.fenvidor.netsfere.utility.DebugUtility;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.FormattingUtility;
import com.fenvidor.netsfere.utility.JSONUtility;
import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.utility.NotificationUtility;
import com.fenvidor.netsfere.utility.UnreadHelper;
import com.fenvidor.netsfere.webrtc.audiocall.callLog.CallLogModel;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runnable built for one changelog batch; it holds per-batch results in its fields, so each batch
 * needs its own instance.
 */
public class ChangeLogTask implements Runnable {

    private static final String TAG = "ChangeLogTask";

    /**
     * Raw rows of the batch; each row is read as an array of sequence, table name, keys, change
     * type and new data, by index 0 to 4.
     */
    private final JSONArray changeLogArray;
    /**
     * Object whose integer "min" and "max" give the inclusive sequence range of changeLogArray;
     * when it is null, no rows are applied and recovery starts.
     */
    private final JSONObject seqObject;
    /**
     * Messages inserted, marked deleted or marked read in this batch; when non-empty, postExecute
     * raises ConversationsUpdated and passes the list to NotificationManager.
     */
    private ArrayList changedMessages;
    /**
     * Conversation ids touched by this batch, kept free of repeats by addChangedConversation; it
     * stays null when no conversation, participant or message row arrives.
     */
    private List changedConversationIds;
    /**
     * User ids of contacts whose insert, update or delete reported a positive result.
     */
    private List changedContacts;
    /**
     * Call log ids inserted or deleted, including those removed along with a deleted contact;
     * postExecute looks up each id and passes it to the missed-call notification helper.
     */
    private List changedCallLogs;
    /**
     * Ids of guest organizations inserted or updated in this batch, passed to
     * GuestOrganizationUpdated when non-empty.
     */
    private List changedGuestOrgs;
    /**
     * Set by the contact, contact attribute and attribute value handlers; makes postExecute raise
     * ContactInfoDataAvailable once for the whole batch.
     */
    private boolean contactInfoChanged;
    /**
     * This flag and the next three each choose one badge count that postExecute recomputes, so a
     * batch only refreshes the counts it may have moved.
     */
    private boolean broadcastMessageCountsChanged;
    private boolean conversationMessageCountsChanged;
    private boolean meetingMessageCountsChanged;
    private boolean callLogCountsChanged;
    /**
     * Team ids touched by team or team-member rows, kept free of repeats by addChangedTeam.
     */
    private List changedTeams;
    /**
     * Channel messages routed to the emergency flow; postExecute wraps them in one RequestModel
     * for EmergencyChannelsAvailable.
     */
    private ArrayList emergencyMessages;


    /**
     * Only stores the inputs; all parsing and database work happens in run.
     */
    public ChangeLogTask(JSONArray changeLogArray, JSONObject seqObject) {
        this.changeLogArray = changeLogArray;
        this.seqObject = seqObject;
    }

    @Override
    public void run() {
        // The finally block makes postExecute run even when a handler throws. Observers still
        // receive whatever was collected before the failure, and the changelog consumer is
        // resumed.
        try {
            handleChangeLogData(changeLogArray, seqObject);
        } finally {
            postExecute();
        }

    }

    private void postExecute() {

        // CollectionUtils.isEmpty treats a list that was never created as empty, so null and empty
        // both mean nothing changed.
        boolean noMessagesChanged = CollectionUtils.isEmpty(changedMessages);
        // Conversations are reported when either ids or messages changed. A batch that only marks
        // messages read still refreshes conversation views.
        if (!CollectionUtils.isEmpty(changedConversationIds) || !noMessagesChanged) {
            ConversationsUpdated.INSTANCE.raiseForResponse(changedConversationIds);
        }

        if (!CollectionUtils.isEmpty(emergencyMessages)) {
            // Emergency messages are sent as one RequestModel built from the whole list, not one
            // event per message.
            EmergencyChannelsAvailable.INSTANCE.raise(new RequestModel.Builder().setMessages(emergencyMessages).create());
        }

        if (!CollectionUtils.isEmpty(changedContacts)) {
            ContactsUpdated.INSTANCE.raiseForResponse(changedContacts);
        }
        if (contactInfoChanged) {
            ContactInfoDataAvailable.INSTANCE.raise();
        }

        // Call logs are reported once as a group, then each collected id is read back from
        // CallLogDataManager and handed to the missed-call notification helper.
        if (!CollectionUtils.isEmpty(changedCallLogs)) {
            CallLogsUpdated.INSTANCE.raise();

            for (Long id : (List<Long>) changedCallLogs) {
                CallLogModel callLogModel = CallLogDataManager.getSharedInstance().getCallLogModel(id);
                NotificationUtility.showNetSfereHdVoiceMissedCallNotification(AppDelegate.getAppContext(), callLogModel);
            }
        }

        if (!CollectionUtils.isEmpty(changedTeams)) {
        }

        // The queue manager is initialised here when needed, so that resumeChangeLogConsumer below
        // acts on an initialised manager.
        if (!NginxReqQueueManager.getInstance().isInitDone()) {
            NginxReqQueueManager.getInstance().init();
        }

        // Runs on every path, including empty batches and recovery, because postExecute always
        // runs from the finally block in run.
        NginxReqQueueManager.getInstance().resumeChangeLogConsumer();

        // Message notifications come after the conversation, contact and call-log observers have
        // been raised for this batch.
        if (!noMessagesChanged) {
            NotificationManager.INSTANCE.showNotification(changedMessages);
        }

        if (!CollectionUtils.isEmpty(changedGuestOrgs)) {
            GuestOrganizationUpdated.INSTANCE.raiseForResponse(changedGuestOrgs);
        }

        // Each recount runs only when a handler set its flag. handleContacts sets
        // callLogCountsChanged for every contact row that passes its checks.
        BadgeManager badgeManager = BadgeManager.getSharedInstance();

        if (conversationMessageCountsChanged)
            badgeManager.updateConversationMessageCount();

        if (broadcastMessageCountsChanged)
            badgeManager.updateChannelMessageCount();

        if (meetingMessageCountsChanged)
            badgeManager.updateMeetingCount();

        if (callLogCountsChanged)
            badgeManager.updateCallLogCount();
    }

    /**
     * Returns without touching state for an empty batch. It sends a missing range or a gap to
     * handleInvalidSequenceRange. Otherwise it applies rows in array order and ends with the
     * reinvite check.
     */
    private void handleChangeLogData(JSONArray changeLogArray, JSONObject seqRange) {
        if (changeLogArray == null || changeLogArray.length() == 0) {
            // No response or no changes from last update.
            return;
        }

        // Without a range the batch cannot be checked for continuity, so no row is applied and
        // recovery is attempted instead.
        if (seqRange == null) {

            DebugUtility.printDebug(TAG, "handleChangeLogData Messaging(1) changelog {NO seqRange, " + changeLogArray.length() + " entries}");
            handleInvalidSequenceRange();
            return;
        }

        SharedPreferenceManager sharedPreferenceManager = SharedPreferenceManager.getSharedInstance();

        // Both bounds are inclusive; a batch covering sequences 101 to 105 arrives as min 101 and
        // max 105.
        int newSeqMinInclusive = JSONUtility.getIntFromJSONObject(seqRange, "min");
        int newSeqMaxInclusive = JSONUtility.getIntFromJSONObject(seqRange, "max");
        int oldSeqMaxInclusive = sharedPreferenceManager.getLastSequence();

        // The new max is stored before the gap check, so it is kept even when the check below
        // rejects the batch.
        sharedPreferenceManager.setLastSequence(newSeqMaxInclusive);

        DebugUtility.printDebug(TAG, "handleChangeLogData Messaging(1) changelog {seqRange=" + seqRange + ", " + changeLogArray.length() + " entries}, set lastSequence: " + oldSeqMaxInclusive + " -> " + newSeqMaxInclusive);

        // A stored value of 0 or less skips the check. Example: stored 100 with min 101 passes,
        // since 101 is not above 101; min 103 fails and recovers. A min at or below 100 overlaps
        // and is accepted.
        if (oldSeqMaxInclusive > 0 && newSeqMinInclusive > oldSeqMaxInclusive + 1) {

            NetsfereLog.e(TAG, "Missing changelog: last saved: " + oldSeqMaxInclusive + ", now: " + newSeqMinInclusive + ", performing fullSync",false);
            handleInvalidSequenceRange();
            return;
        }

        // A continuous batch resets the counter, so a later gap gets the full number of recovery
        // attempts again.
        sharedPreferenceManager.setRecoveryCount(0);
        NetsfereLog.i(TAG, "RecoveryCount reset",false);

        JSONArray changeArray;
        // Rows are applied strictly in array order, and each handler reads the database state left
        // by the rows before it.
        for (int index = 0; index < changeLogArray.length(); index++) {

            changeArray = JSONUtility.getJSONArrayFromJSONArray(changeLogArray, index);
            // A slot that is not an array is skipped without updating the stored sequence number.
            if (changeArray == null) {
                continue;
            }

            // index 0 - sequence = the changelog sequence number. Use this number to track the on-going changelog updates.
            int sequence = JSONUtility.getIntFromJSONArray(changeArray, 0);
            // The sequence number is stored before the table and data checks, so rows skipped
            // below still advance it.
            sharedPreferenceManager.setSeqNumber(sequence);
            // index 1 - the table name.
            String tableName = JSONUtility.getStringFromJSONArray(changeArray, 1);
            // A row without a table name is skipped after its sequence number is recorded.
            if (TextUtils.isEmpty(tableName)) {
                continue;
            }

            // index 2 - the key data of the affected record in format ["<key1>", "<key2>", ... "<keyN>"].
            // The number of key information depends on the nature of the table.
            // E.g. for tblTeamMembers both the teamID and userID are used.
            JSONArray keys = JSONUtility.getJSONArrayFromJSONArray(changeArray, 2);
            // index 3 - the type of change in the data. Depending on this value,
            // the new record can be inserted, updated or deleted. Values are [d | i | u],
            // d - delete, i - insert, u - update.
            String changeType = JSONUtility.getStringFromJSONArray(changeArray, 3);
            // index 4 - the new data of the record. For delete operation, there is no need for new data, and this field can be null.
            JSONArray newData = JSONUtility.getJSONArrayFromJSONArray(changeArray, 4);

            // Long data is shortened only for the debug line; the handlers get the full newData.
            String json = newData == null ? "null" : FormattingUtility.ellipsize(newData.toString(), 600, 250);
            DebugUtility.printDebug(TAG, "handleChangeLogData Messaging." + tableName + " changelog {seq=" + sequence + ", op=" + changeType + ", key=" + keys + ", data=" + json + "}");

            // Insert and update rows without data are dropped here. Deletes pass with null data
            // because their handlers work from keys.
            if (newData == null && !"d".equals(changeType)) {
                continue;
            }

            // A table name with no branch below is ignored, apart from the sequence number already
            // stored for it.
            if ("tblChatContainers".equals(tableName)) {

                handleConversation(changeType, keys, newData);

            } else if ("tblChatParticipants".equals(tableName)) {

                handleParticipant(changeType, keys, newData);

            } else if ("tblMessages".equals(tableName)) {

                handleMessages(changeType, newData);

            } else if ("tblQuotedMessages".equals(tableName)) {
                handleQuotedMessages(changeType, newData);

            } else if ("tblContacts".equals(tableName)) {

                handleContacts(changeType, keys, newData);

            } else if ("tblContactAttr".equals(tableName)) {

                handleContactsAttributes(changeType, keys, newData);

            } else if ("tblContactAttrValues".equals(tableName)) {

                handleContactsInfoValues(changeType, newData);

            } else if ("tblGuestOrganizations".equals(tableName)) {

                handleGuestOrganization(changeType, newData);

            } else if ("tblOrganizations".equals(tableName)) {
                // Organization rows go to both parser calls whatever the change type, including
                // deletes with null data.
                NginxAPIParser.handleOrganizationData(newData);
                NginxAPIParser.handleOrganizationDeviceRetentionChanges(newData);

            } else if ("tblCallLogs".equals(tableName)) {

                handleCallLogs(changeType, keys, newData);

            } else if ("tblUsers".equals(tableName)) {

                // User rows are handed to the parser whatever the change type.
                NginxAPIParser.handleUserData(newData);

            } else if ("tblTeams".equals(tableName)) {

                handleTeams(changeType, keys, newData);

            } else if ("tblTeamMembers".equals(tableName)) {

                handleTeamMembers(changeType, keys, newData);
            }

        }

        // The reinvite count is read before and after the batch is applied. A change restarts the
        // reinvite timer; an unchanged count lets reinviteContactsIfNeeded run instead.
        int currentReinviteCount = sharedPreferenceManager.getReinviteCount();
        int updatedReinviteCount = ContactsUtility.updateAndGetReInviteContactsCount();

        if (currentReinviteCount != updatedReinviteCount) {
            sharedPreferenceManager.setReinviteParticipantStartTime();
        } else {
            ContactsUtility.reinviteContactsIfNeeded();
        }
    }

    /**
     * Keeps a persisted recovery counter. Counts 0 and 1 start a full sync and add one; from 2 on
     * only an alert is shown. Example: three gaps in a row give counts 1 and 2 with two full
     * syncs, then the alert. A continuous batch in handleChangeLogData resets the count to 0.
     */
    private void handleInvalidSequenceRange() {
        SharedPreferenceManager sharedPreferenceManager = SharedPreferenceManager.getSharedInstance();
        int recoveryCount = sharedPreferenceManager.getRecoveryCount();
        int newRecoveryCount = recoveryCount + 1;
        if (recoveryCount >= 2) {
            NetsfereLog.e(TAG, "RecoveryCount is higher than 2, not performing fullSync anymore",false);
            // getAppContext is cast to AppDelegate to reach the current activity; this relies on
            // the application context being that class.
            AppDelegate appDelegate = (AppDelegate) AppDelegate.getAppContext();
            Activity activity = appDelegate.getCurrentActivity();
            // The alert is posted to the UI thread because this task runs as a Runnable, possibly
            // off the main thread; it is skipped when no activity is current.
            if (activity != null) {
                activity.runOnUiThread(() -> DialogUtility.showAlert(activity, R.string.refreshData_error_failed_title, R.string.refreshData_error_failed_msg));
            }
        } else {
            sharedPreferenceManager.setRecoveryCount(newRecoveryCount);
            NetsfereLog.w(TAG, "RecoveryCount set to " + newRecoveryCount, false);

            // The full sync runs as a foreground service, marked with the "errorRecovery" mode
            // extra.
            Intent intent = new Intent(AppDelegate.getAppContext(), FullSyncService.class);
            intent.putExtra("fullSyncMode", "errorRecovery");
            ContextCompat.startForegroundService(AppDelegate.getAppContext(), intent);
        }
    }

    /**
     * Only inserts are handled; update and delete rows for quoted messages are ignored. A failed
     * insert is logged, and quoted messages never enter changedMessages.
     */
    private void handleQuotedMessages(String changeType, JSONArray newData) {
        if ("i".equals(changeType)) {

            MessageModel quotedMessage = MessageModel.fromChangeLogData(newData);
            long messageId = MessageDataManager.getSharedInstance().insertQuotedMessage(quotedMessage, true);
            if (messageId <= -1) {
                NetsfereLog.e(TAG, "Failed to insert quoted message with id " + quotedMessage.messageId,false);
            }

        }
    }

    /**
     * Handles inserts, updates and deletes of conversation rows. Each branch cancels group-call
     * and meeting notifications where needed, and records the id in changedConversationIds only
     * when the database call succeeded.
     */
    private void handleConversation(String changeType, JSONArray keys, JSONArray newData) {

        // Both lists are created up front because the update branch adds read messages and every
        // branch may record an id.
        if (changedConversationIds == null) {
            changedConversationIds = new ArrayList();
        }

        if (changedMessages == null) {
            changedMessages = new ArrayList();
        }

        Context appContext = AppDelegate.getAppContext();
        ConversationDataManager conversationDataManager = ConversationDataManager.getSharedInstance();
        switch (changeType) {

            case "i":

                ConversationModel conversationModel = ConversationModel.fromChangeLogData(newData);
                // The key is decrypted on the model in place before the model is inserted.
                CryptoUtility.decryptConversationKey(conversationModel);
                long conversationId = conversationDataManager.insertConversation(conversationModel);

                // Meeting reminders are scheduled only when the insert succeeded and the row is a
                // meeting.
                if (conversationId > -1 && conversationModel.isMeeting)
                    NotificationUtility.setNotificationsForNewMeeting(conversationModel, true);

                // A group call status of 0 cancels the group-call notification, and this happens
                // even when the insert failed.
                if (conversationModel.groupCallStatus == 0) {
                    NotificationUtility.cancelGroupCallNotification(appContext, conversationModel.conversationId);
                }
                if (conversationId > -1) {
                    addChangedConversation(conversationModel.conversationId);
                }

                break;

            case "u":

                conversationModel = ConversationModel.fromChangeLogData(newData);
                // The stored row is loaded before anything is written, because the read positions,
                // RSVP status, silent-observer flag, key and meeting status are compared with or
                // copied from it.
                ConversationModel existingConversationModel = conversationDataManager.getConversationModel(conversationModel.conversationId);
                if (existingConversationModel == null) {
                    NetsfereLog.w(TAG, "handleConversation no existing conversation " + conversationModel.conversationId + " for update operation",false);
                } else {
                    // clear the notification when the own read position moved forward
                    if (existingConversationModel.lastReadMessageIdBySelf < conversationModel.lastReadMessageIdBySelf) {
                        NotificationUtility.clearMessagingNotification(appContext, conversationModel.conversationId);
                    }
                    // Messages that others had not read count as read once their id is at or below
                    // lastReadMessageIdByOthers. Example: with ids 48, 50 and 52 unread and a read
                    // position of 50, 48 and 50 move and 52 stays.
                    ArrayList<MessageModel> updatedMessages = UnreadHelper.INSTANCE.getUnreadMessagesByOthers(conversationModel);
                    ArrayList<MessageModel> readMessages = new ArrayList<>();

                    for (MessageModel message : updatedMessages) {
                        if (message.messageId <= conversationModel.lastReadMessageIdByOthers) {
                            readMessages.add(message);
                        }
                    }

                    // Only the messages collected for this conversation are passed to
                    // updateMessages; they are also added to the batch-wide changedMessages.
                    changedMessages.addAll(readMessages);
                    // The read messages are written with state value 2 in one call.
                    MessageDataManager.getSharedInstance().updateMessages(readMessages, 2, true);
                    // The parsed row does not supply RSVP status or silent-observer state, so the
                    // stored values are carried over before the update is written.
                    conversationModel.meetingRsvpStatus = existingConversationModel.meetingRsvpStatus;
                    conversationModel.hasSilentObserver = existingConversationModel.hasSilentObserver;
                }

                if (existingConversationModel != null) {
                    // update with previous key, dont decrypt again
                    String existingKey = existingConversationModel.conversationKey;
                    // A stored key of exactly 44 characters is reused as is; any other non-null
                    // stored key makes the incoming key get decrypted instead. A null stored key
                    // also makes the incoming key get decrypted.
                    if (existingKey == null || existingKey.length() != 44) {
                        // the stored key is missing or not 44 characters long, decrypt the received key instead
                        CryptoUtility.decryptConversationKey(conversationModel);
                    } else {
                        // The stored key is reused, so an update with a 44-character stored key
                        // never runs the decryption.
                        conversationModel.conversationKey = existingConversationModel.conversationKey;
                    }
                } else {
                    // always decrypt if conversation not exist in database
                    CryptoUtility.decryptConversationKey(conversationModel);
                }

                // affectedRows keeps the update result and is reused by the delete branch below.
                long affectedRows = conversationDataManager.updateConversation(conversationModel);
                // Meeting notifications are checked only against a stored row, and not for
                // meetings this user rejected. The RSVP status here is the one copied from
                // storage.
                if (existingConversationModel != null && conversationModel.isMeeting && (conversationModel.meetingRsvpStatus != MeetingModel.MeetingRsvpStatus.REJECT.ordinal()))
                    handleMeetingNotificationsOnConversationUpdated(conversationModel, existingConversationModel);

                if (conversationModel.groupCallStatus == 0) {
                    NotificationUtility.cancelGroupCallNotification(appContext, conversationModel.conversationId);
                }

                // A result of 0 still counts as success here, because the check is greater than
                // -1, unlike the delete branch, which needs more than 0.
                if (affectedRows > -1) {
                    addChangedConversation(conversationModel.conversationId);
                }

                break;

            case "d":

                // Deletes carry no data, so the conversation id comes from key index 0.
                long id = JSONUtility.getLongFromJSONArray(keys, 0);

                // The model is read before the delete, because afterwards the row is gone and its
                // type and meeting details are needed below.
                ConversationModel model = conversationDataManager.getConversationModel(id);
                affectedRows = conversationDataManager.deleteConversation(id);
                // Only a delete that removed rows changes badges and notifications. The
                // conversation type picks the one badge count to refresh: channel, meeting or
                // plain conversation.
                if (affectedRows > 0) {
                    addChangedConversation(id);
                    if (model.isChannel) {
                        broadcastMessageCountsChanged = true;
                    } else if (model.isMeeting) {
                        meetingMessageCountsChanged = true;
                    } else {
                        conversationMessageCountsChanged = true;
                    }

                    NotificationUtility.clearMessagingNotification(appContext, id);
                    NotificationUtility.cancelNetSfereLiveNotification(appContext, id);
                    NotificationUtility.cancelGroupCallNotification(appContext, id);
                    NotificationUtility.clearMeetingNotification(appContext, id);
                    cancelMeetingReminders(model);
                }

                break;
        }
    }

    /**
     * Compares the stored and incoming meeting states. The cancelled, done and started checks form
     * one chain, so at most one of them runs. The details-change check runs independently after
     * it, so one update can both report a cancellation and a details change.
     */
    private void handleMeetingNotificationsOnConversationUpdated(ConversationModel conversationModel, ConversationModel existingConversationModel) {
        final Context context = AppDelegate.getAppContext();

        // handle meeting cancelled
        if ((conversationModel.meetingModel.status == MeetingModel.MeetingStatus.CANCELLED)
                && (existingConversationModel.meetingModel.status != MeetingModel.MeetingStatus.CANCELLED)) {
            // The cancellation notice is shown to others only, never to the conversation's own
            // side, but reminders are cancelled either way.
            if (!conversationModel.isMine())
                NotificationUtility.showMeetingNotification(AppDelegate.getAppContext(), conversationModel.conversationId, NotificationUtility.getMeetingCancelledNotification(context, conversationModel));
            cancelMeetingReminders(conversationModel);
        }
        // handle meeting done
        else if ((existingConversationModel.meetingModel.status != MeetingModel.MeetingStatus.DONE)
                && (conversationModel.meetingModel.status == MeetingModel.MeetingStatus.DONE)) {
            // The ended notice uses ChatUtils.isOwnerOfConversation rather than isMine to skip the
            // owner.
            if (!ChatUtils.isOwnerOfConversation(conversationModel))
                NotificationUtility.showMeetingNotification(AppDelegate.getAppContext(), conversationModel.conversationId, NotificationUtility.getMeetingEndedNotification(context, conversationModel));
            cancelMeetingReminders(conversationModel);
        }
        // handle meeting started
        else if ((existingConversationModel.meetingModel.status != MeetingModel.MeetingStatus.STARTED)
                && (conversationModel.meetingModel.status == MeetingModel.MeetingStatus.STARTED))
            cancelMeetingReminders(conversationModel);
        // handle meeting details change
        if (MeetingUtils.hasMeetingDetailsChanged(existingConversationModel, conversationModel)) {
            if (!conversationModel.isMine())
                NotificationUtility.showMeetingNotification(AppDelegate.getAppContext(), conversationModel.conversationId, NotificationUtility.getMeetingUpdatedNotification(context, conversationModel));
            // update reminder notifications
            if (existingConversationModel.meetingModel.startTime != conversationModel.meetingModel.startTime || existingConversationModel.meetingModel.endTime != conversationModel.meetingModel.endTime) {
                // Reminders are cancelled using the stored model's old times before new ones are
                // scheduled from the incoming model, so stale reminders do not remain.
                cancelMeetingReminders(existingConversationModel);
                NotificationUtility.setNotificationsForNewMeeting(conversationModel, false);
            }
        }
    }

    /**
     * Cancels any scheduled reminder notifications for the given meeting conversation.
     */
    private void cancelMeetingReminders(ConversationModel conversationModel) {
        NotificationUtility.cancelMeetingReminderNotifications(AppDelegate.getAppContext(), conversationModel);
    }

    /**
     * Applies participant rows keyed by conversation id, plus user id for deletes. Inserts and
     * updates share one path; for the user's own row it also refreshes unread counts and
     * RSVP-driven reminders.
     */
    private void handleParticipant(String changeType, JSONArray keys, JSONArray newData) {
        if (changedConversationIds == null) {
            changedConversationIds = new ArrayList();
        }

        // Any exception, including a key that is not a number, is logged and drops only this row;
        // the rest of the batch continues.
        try {
            long conversationId = Long.parseLong(JSONUtility.getStringFromJSONArray(keys, 0));

            if ("d".equals(changeType)) {

                ConversationModel model = ConversationDataManager.getSharedInstance().getConversationModel(conversationId);
                // Participant deletes in meeting conversations are not applied locally.
                if (!model.isMeeting) {
                    long userId = Long.parseLong(JSONUtility.getStringFromJSONArray(keys, 1));
                    // The log table is updated before the delete, because
                    // updateGuestSilentObserverLogTable reads the participant row, which is gone
                    // afterwards.
                    updateGuestSilentObserverLogTable(conversationId, userId, changeType);
                    long affectedRows = ParticipantDataManager.getSharedInstance().deleteParticipant(conversationId, userId);
                    if (affectedRows > 0) {
                        addChangedConversation(conversationId);
                    }
                }
            } else {
                ParticipantModel participant = ParticipantModel.fromChangeLogData(newData);
                long meUserId = SharedPreferenceManager.getSharedInstance().getUserID();
                ConversationDataManager conversationDataManager = ConversationDataManager.getSharedInstance();
                // The own participant row carries this user's read state and RSVP, so only it
                // feeds the unread and reminder logic below.
                if (meUserId == participant.getUserId()) {
                    ConversationModel existingConversationModel = conversationDataManager.getConversationModel(conversationId);
                    if (existingConversationModel == null) {
                        NetsfereLog.w(TAG, "handleParticipant no existing conversation " + conversationId,false);
                    } else {
                        boolean noOfUnreadMeetingAndOneToOneMessageChanged = UnreadHelper.INSTANCE.handleUnreadForParticipantUpdateArrived(existingConversationModel, participant);
                        if (noOfUnreadMeetingAndOneToOneMessageChanged) {
                            if (existingConversationModel.isMeeting) {
                                meetingMessageCountsChanged = true;
                            } else {
                                conversationMessageCountsChanged = true;
                            }
                        }
                        // A changed RSVP is stored first. Moving to REJECT cancels reminders, and
                        // leaving REJECT schedules them again from the stored meeting.
                        if (existingConversationModel.meetingRsvpStatus != participant.rsvpStatus) {
                            conversationDataManager.updateConversationRsvpStatus(existingConversationModel.conversationId, participant.rsvpStatus);
                            if (participant.rsvpStatus == MeetingModel.MeetingRsvpStatus.REJECT.ordinal())
                                cancelMeetingReminders(existingConversationModel);
                            else if (existingConversationModel.meetingRsvpStatus == MeetingModel.MeetingRsvpStatus.REJECT.ordinal())
                                NotificationUtility.setNotificationsForNewMeeting(existingConversationModel, false);
                        }
                    }
                }
                // insertParticipant is used for both inserts and updates; any result above -1
                // counts as success.
                long affectedRows = ParticipantDataManager.getSharedInstance().insertParticipant(conversationId, participant);
                if (affectedRows > -1) {
                    // Runs after the insert so the participant row it reads is already present.
                    updateGuestSilentObserverLogTable(conversationId, participant.getUserId(), changeType);
                    addChangedConversation(conversationId);
                    // user id 2 is the silent observer
                    if (participant.getUserId() == 2L) {
                        ConversationModel conversationModel = ConversationDataManager.getSharedInstance().getConversationModel(conversationId);
                        conversationDataManager.updateSilentObserverStatusForConversation(conversationModel, true);
                    }
                }
                // Every own participant row flags the conversation badge count, whether or not the
                // unread helper reported a change.
                if (meUserId == participant.getUserId()) {
                    conversationMessageCountsChanged = true;
                }
            }
        } catch (Exception e) {
            NetsfereLog.e(TAG, "Exception caught: \n" + DebugUtility.printStackTrace(e), e,false);
        }
    }

    /**
     * For a guest participant whose organization has archiving enabled, it keeps the
     * per-conversation guest silent-observer log in step. A leaving last guest of that
     * organization removes the entry. A silent observer joining removes it. Another guest joining
     * adds it when that organization's contact with user id 2 is not a participant.
     */
    private void updateGuestSilentObserverLogTable(long conversationId, long userId, String changeType) {
        ContactModel participantModel = ParticipantDataManager.getSharedInstance().getParticipantModel(conversationId, userId);
        if (participantModel != null && participantModel.isGuestContact()) {
            GuestOrganizationModel guestOrganizationModel = GuestOrganizationsDataManager.getSharedInstance().getGuestOrganizationModel(participantModel.getGuestOrgId());
            if (guestOrganizationModel != null && guestOrganizationModel.getArchivingEnabledSetting()) {
                long orgId = participantModel.getGuestOrgId();
                if ("d".equals(changeType)) {
                    // for delete remove entry if archiving setting is enabled and
                    // there is only one guest user belong to that organization
                    int count = 0;
                    // The participant being deleted is still stored at this point, so it is
                    // included in the count.
                    List<ParticipantModel> participants = ParticipantDataManager.getSharedInstance().getParticipants(conversationId, false);

                    for (ParticipantModel participant : participants) {
                        if (participant.isGuestContact() && participant.getGuestOrgId() == orgId)
                            ++count;
                    }

                    // A count of 1 means the leaving user was the organization's only guest.
                    // Example: two guests from one organization give 2, and the entry stays.
                    if (count == 1)
                        GuestSilentObserverLogDataManager.getSharedInstance().deleteGuestOrgId(conversationId, orgId);

                } else {
                    // if silent observer then remove the entry in guest silent observer
                    if (participantModel.isSilentObserver()) {
                        GuestSilentObserverLogDataManager.getSharedInstance().deleteGuestOrgId(conversationId, orgId);
                    } else {
                        // if silent observer not exist for that organization then add entry in guest silent observer
                        ContactModel contactModel = ContactsDataManager.getSharedInstance().getGuestContactModel(2L, orgId);
                        // The entry is added when the organization has no contact with user id 2,
                        // or when that contact is not in this conversation.
                        if (contactModel == null || ParticipantDataManager.getSharedInstance().getParticipantModel(conversationId, contactModel.getUserId()) == null)
                            GuestSilentObserverLogDataManager.getSharedInstance().insertGuestOrgId(conversationId, orgId);
                    }
                }
            }
        }
    }

    /**
     * Handles message inserts and delete-marking updates. It returns the affected message id, or
     * -1 when an insert fails or the change type is neither insert nor update.
     */
    private long handleMessages(String changeType, JSONArray newData) {

        if (changedMessages == null) {
            changedMessages = new ArrayList();
        }

        if (changedConversationIds == null) {
            changedConversationIds = new ArrayList();
        }

        if (emergencyMessages == null) {
            emergencyMessages = new ArrayList();
        }

        long affectedMessageId = -1;
        MessageModel messageModel = MessageModel.fromChangeLogData(newData);
        // Whether the message was sent by this user decides the duplicate check and the emergency
        // routing below.
        boolean isSameUser = messageModel.userId == SharedPreferenceManager.getSharedInstance().getUserID();

        if ("i".equals(changeType)) {

            long progressId = -1;
            // Only this user's own messages are checked for duplicates. A duplicate updates the
            // stored row and renames its attachment files instead of inserting.
            boolean duplicateMessage = isDuplicateMessage(messageModel, isSameUser);
            if (duplicateMessage) {
                progressId = MessageDataManager.getSharedInstance().updateDuplicateMessage(messageModel);
                AttachmentUtility.renameFilesForDuplicateMessage(messageModel);
            } else {
                progressId = MessageDataManager.getSharedInstance().insertMessage(messageModel, true);
                affectedMessageId = messageModel.messageId;
            }
            // A result above -1 means the row was stored or updated. Only then is the message
            // reported, its conversation recorded and unread counts handled.
            if (progressId > -1) {
                changedMessages.add(messageModel);
                addChangedConversation(messageModel.conversationId);
                ConversationDataManager conversationDataManager = ConversationDataManager.getSharedInstance();
                ConversationModel conversationModel = conversationDataManager.getConversationModel(messageModel.conversationId);
                // Counts and emergency routing react only when the unread helper reports that
                // unread counts changed.
                boolean noOfUnreadOneToOneMessagesChanged = UnreadHelper.INSTANCE.handleUnreadForNewMessageArrived(conversationModel, messageModel);
                if (noOfUnreadOneToOneMessagesChanged) {
                    if (conversationModel.isChannel) {
                        broadcastMessageCountsChanged = true;
                        // Emergency routing needs a channel with the emergency property, a sender
                        // other than this user, and either a priority value of 3 or an app already
                        // showing the emergency notification screen.
                        if (!isSameUser && conversationModel.isEmergencyPropertyEnabled) {
                            if (messageModel.priority == 3 || AppDelegate.isAtEmergencyNotificationScreen) {
                                emergencyMessages.add(messageModel);
                            }
                        }
                    } else if (conversationModel.isMeeting) {
                        meetingMessageCountsChanged = true;
                    } else {
                        conversationMessageCountsChanged = true;
                    }
                }
                // For both inserts and duplicates, the returned id is the parsed message id
                // whenever the write succeeded.
                affectedMessageId = messageModel.messageId;
            } else {
                if (duplicateMessage) {
                    NetsfereLog.e(TAG, "Failed to update " + messageModel.toShortString() + ", for duplicateMessage, result=" + progressId,false);
                } else {
                    NetsfereLog.w(TAG, "Failed to insert with CONFLICT_IGNORE " + messageModel.toShortString() + ", result=" + progressId + " (-1 if either CONFLICT_IGNORE or an error occurred)",false);
                }
            }

        } else if ("u".equals(changeType)) {

            // update state 1 marks a deleted message
            if (messageModel.updateState == 1) {

                // Deletions are reported as changed messages and recorded conversations, without
                // touching unread counts.
                MessageDataManager.getSharedInstance().updateForMessageDelete(messageModel);
                changedMessages.add(messageModel);
                addChangedConversation(messageModel.conversationId);

                // Deletions by others in emergency-enabled channels also go to emergencyMessages,
                // without the priority check used for inserts.
                if (!isSameUser) {
                    ConversationDataManager conversationDataManager = ConversationDataManager.getSharedInstance();
                    ConversationModel conversationModel = conversationDataManager.getConversationModel(messageModel.conversationId);
                    if (conversationModel != null) {
                        if (conversationModel.isChannel) {
                            if (conversationModel.isEmergencyPropertyEnabled) {
                                emergencyMessages.add(messageModel);
                            }
                        }
                    }
                }
            }

            // Update rows with any other update state are not written, but their id is still
            // returned.
            affectedMessageId = messageModel.messageId;
        }

        return affectedMessageId;
    }

    /**
     * Applies contact rows, where key index 0 is the user id. Deleting a contact also deletes that
     * user's call logs. Both contact and call-log ids are recorded for postExecute.
     */
    private void handleContacts(String changeType, JSONArray keys, JSONArray newData) {
        if (changedContacts == null) {
            changedContacts = new ArrayList();
        }

        if (changedCallLogs == null) {
            changedCallLogs = new ArrayList();
        }

        // userId stays null when there are no keys, which the delete check below relies on.
        Long userId = null;
        if (keys != null) {
            userId = JSONUtility.getLongFromJSONArray(keys, 0);
        }

        if (changeType == null) {
            return;
        }

        // A delete needs a user id, and an insert or update needs data; failing rows return before
        // any flag is set.
        if (changeType.equals("d") && userId == null) {
            return;
        }

        if ((changeType.equals("i") || changeType.equals("u")) && newData == null) {
            return;
        }

        long contactId = -1;

        switch (changeType) {

            case "d":

                // Call log ids are collected before the delete, since the rows cannot be read
                // afterwards. They are reported only if the delete removed rows.
                List<Long> callLogDeleteIds = new ArrayList<>();
                List<CallLogModel> callList = CallLogDataManager.getSharedInstance().getCallLogsForUser(userId);
                for (CallLogModel model : callList) {
                    callLogDeleteIds.add(model.id);
                }
                long deletedRows = CallLogDataManager.getSharedInstance().deleteCallLogForUser(userId);
                if (deletedRows > 0) {
                    changedCallLogs.addAll(callLogDeleteIds);
                }
                contactId = ContactsDataManager.getSharedInstance().deleteContact(userId);
                if (contactId > 0) {
                    changedContacts.add(userId);
                }

                break;

            case "u":

                ContactModel contactModel = ContactModel.Companion.fromChangeLogData(newData);
                ContactModel existingContact = ContactsDataManager.getSharedInstance().getContactModel(contactModel.getUserId());
                if (existingContact != null) {
                    // A higher avatar version than the stored one raises ContactAvatarChanged
                    // before the update is written; a contact not yet stored gets no event.
                    if (contactModel.getAvatarVer() > existingContact.getAvatarVer()) {
                        RequestModel requestModel = new RequestModel.Builder().setContact(contactModel).create();
                        ContactAvatarChanged.INSTANCE.raise(requestModel);
                    }
                }
                contactId = ContactsDataManager.getSharedInstance().updateContact(contactModel);
                if (contactId > 0) {
                    // A successful update clears both the one-to-one audio and video call
                    // notifications tied to this contact.
                    NotificationUtility.clearCallNotifications(contactModel, CallLogModel.CallType.OneToOne);
                    NotificationUtility.clearCallNotifications(contactModel, CallLogModel.CallType.VideoOneToOne);
                    changedContacts.add(contactModel.getUserId());
                }

                break;

            case "i":

                contactModel = ContactModel.Companion.fromChangeLogData(newData);
                contactId = ContactsDataManager.getSharedInstance().insertContact(contactModel);
                if (contactId > 0) {
                    changedContacts.add(contactModel.getUserId());
                }

                break;
        }
        // Both flags are set for every row that reached the switch, even when no database call
        // reported a change.
        callLogCountsChanged = true;
        contactInfoChanged = true;
    }

    /**
     * Deletes use key index 0. Every other change type is written through insertContactAttribute,
     * so updates and inserts take the same path.
     */
    private void handleContactsAttributes(String changeType, JSONArray keys, JSONArray newData) {
        if ("d".equals(changeType)) {
            long id = JSONUtility.getLongFromJSONArray(keys, 0);
            long totalDeleted = ContactAttributesDataManager.getSharedInstance().deleteContactAttribute(id);
            if (totalDeleted > 0)
                contactInfoChanged = true;
        } else {
            ContactInfoFieldModel contactInfoFieldModel = ContactInfoFieldModel.fromChangeLogData(newData);
            long id = ContactAttributesDataManager.getSharedInstance().insertContactAttribute(contactInfoFieldModel);
            if (id > 0) {
                contactInfoChanged = true;
            }
        }
    }

    /**
     * Deletes of attribute values are ignored; every other change type is written through
     * insertContactAttrValue.
     */
    private void handleContactsInfoValues(String changeType, JSONArray newData) {
        if (!"d".equals(changeType)) {
            ContactAttrValueModel contactAttrValueModel = ContactAttrValueModel.fromChangeLogData(newData);
            long id = ContactAttributesDataManager.getSharedInstance().insertContactAttrValue(contactAttrValueModel);
            if (id > 0) {
                contactInfoChanged = true;
            }
        }
    }

    /**
     * Handles guest organization inserts and updates; delete rows are ignored apart from creating
     * the list.
     */
    private void handleGuestOrganization(String changeType, JSONArray newData) {
        if (changedGuestOrgs == null) {
            changedGuestOrgs = new ArrayList<>();
        }

        GuestOrganizationsDataManager dataManager = GuestOrganizationsDataManager.getSharedInstance();

        if ("i".equals(changeType)) {

            GuestOrganizationModel guestOrganizationModel = GuestOrganizationModel.fromChangeLogData(newData);
            if (dataManager.insertOrganization(guestOrganizationModel) > 0) {
                changedGuestOrgs.add(guestOrganizationModel.getOrgId());
            }
        } else if ("u".equals(changeType)) {

            GuestOrganizationModel guestOrganizationModel = GuestOrganizationModel.fromChangeLogData(newData);
            long orgId = guestOrganizationModel.getOrgId();
            // The stored organization is read before the update, so its old archiving setting can
            // be compared with the new one.
            GuestOrganizationModel existingOrgModel = dataManager.getGuestOrganizationModel(orgId);
            if (dataManager.updateOrganization(guestOrganizationModel) > 0) {
                changedGuestOrgs.add(orgId);
                updateGuestSilentObserverTable(existingOrgModel.getOrgId(), existingOrgModel.getArchivingEnabledSetting(), guestOrganizationModel.getArchivingEnabledSetting());
            }
        }
    }

    /**
     * Acts only when the archiving setting flips. Turning it on adds the organization to the log
     * for the conversations returned by getSortedConversations(0); turning it off removes all its
     * entries.
     */
    private void updateGuestSilentObserverTable(long orgId, boolean existingSetting, boolean newSetting) {
        if (existingSetting != newSetting) {
            if (newSetting) {
                List<ConversationModel> conversationModels = ConversationDataManager.getSharedInstance().getSortedConversations(0);
                GuestSilentObserverLogDataManager.getSharedInstance().insertGuestOrgId(conversationModels, orgId);
            } else {
                GuestSilentObserverLogDataManager.getSharedInstance().deleteGuestOrgId(orgId);
            }
        }
    }

    /**
     * Only inserts and deletes of call logs are applied; update rows are ignored.
     */
    private void handleCallLogs(String changeType, JSONArray keys, JSONArray newData) {
        if (changedCallLogs == null) {
            changedCallLogs = new ArrayList();
        }

        if ("i".equals(changeType)) {

            CallLogModel callLog = CallLogModel.fromChangeLogData(newData);
            long id = CallLogDataManager.getSharedInstance().insertCallLog(callLog);
            if (id > -1) {
                changedCallLogs.add(callLog.id);
            }
        } else if ("d".equals(changeType)) {

            // Deletes take the call log id from key index 0 as a string.
            long id = Long.parseLong(JSONUtility.getStringFromJSONArray(keys, 0));
            long affectedRows = CallLogDataManager.getSharedInstance().deleteCallLog(id);
            if (affectedRows > 0) {
                changedCallLogs.add(id);
            }
        }
    }

    /**
     * Key index 0 is the team id for all change types. "u" updates, "d" deletes, and any other
     * type inserts.
     */
    private void handleTeams(String changeType, JSONArray keys, JSONArray newData) {

        if (changedTeams == null) {
            changedTeams = new ArrayList();
        }

        long id = JSONUtility.getLongFromJSONArray(keys, 0);
        TeamDataManager teamDataManager = TeamDataManager.INSTANCE;

        if ("d".equals(changeType)) {

            long affectedRows = teamDataManager.deleteTeam(id);
            if (affectedRows > 0) {
                addChangedTeam(id);
            }
        } else {

            TeamModel team = TeamModel.Companion.fromChangeLogData(newData);
            long affectedRows;

            if ("u".equals(changeType)) {
                affectedRows = teamDataManager.updateTeam(team);
            } else {
                affectedRows = teamDataManager.insertTeam(team);
            }

            // A result of 0 still records the team, because the check is greater than -1.
            if (affectedRows > -1) {
                addChangedTeam(id);
            }
        }
    }

    /**
     * Keys hold the team id and then the user id. Only inserts and deletes are applied; update
     * rows are ignored.
     */
    private void handleTeamMembers(String changeType, JSONArray keys, JSONArray newData) {

        if (changedTeams == null) {
            changedTeams = new ArrayList();
        }

        long teamId = JSONUtility.getLongFromJSONArray(keys, 0);
        long userId = JSONUtility.getLongFromJSONArray(keys, 1);

        TeamDataManager teamDataManager = TeamDataManager.INSTANCE;

        if ("d".equals(changeType)) {

            long affectedRows = teamDataManager.deleteTeamMember(teamId, userId);
            if (affectedRows > 0) {
                addChangedTeam(teamId);
            }
        } else {

            if ("i".equals(changeType)) {

                // Member data is parsed by NginxAPIParser rather than by a model factory, unlike
                // the other tables here.
                long progressId = teamDataManager.insertMember(NginxAPIParser.parseTeamMemberData(newData));
                if (progressId > -1) {
                    addChangedTeam(teamId);
                }
            }
        }
    }

    /**
     * The database duplicate lookup runs only for this user's own messages; messages from others
     * are never treated as duplicates.
     */
    private boolean isDuplicateMessage(MessageModel messageModel, boolean isSameUser) {

        if (isSameUser && MessageDataManager.getSharedInstance().isDuplicateMessage(messageModel)) {
            return true;
        }
        return false;
    }

    /**
     * The list is raw, so contains compares boxed Long values with equals, and an id that comes
     * from several rows is stored once.
     */
    private void addChangedConversation(long id) {
        if (!changedConversationIds.contains(id)) {
            changedConversationIds.add(id);
        }
    }

    /**
     * Same rule as addChangedConversation: contains on boxed Long values keeps each team id once.
     */
    private void addChangedTeam(long id) {
        if (!changedTeams.contains(id)) {
            changedTeams.add(id);
        }
    }

    /**
     * Builds a summary for logging. Only non-empty lists and set flags appear, and lists appear as
     * counts only.
     */
    @Override
    public String toString() {
        String details = "";
        if (!CollectionUtils.isEmpty(changedConversationIds)) {
            details += ", " + changedConversationIds.size() + " conversations";
        }
        if (!CollectionUtils.isEmpty(changedMessages)) {
            details += ", " + changedMessages.size() + " messages";
        }
        if (!CollectionUtils.isEmpty(emergencyMessages)) {
            details += ", " + emergencyMessages.size() + " emergency messages";
        }
        if (!CollectionUtils.isEmpty(changedContacts)) {
            details += ", " + changedContacts.size() + " contacts";
        }
        if (!CollectionUtils.isEmpty(changedGuestOrgs)) {
            details += ", " + changedGuestOrgs.size() + " guestOrgs";
        }
        if (!CollectionUtils.isEmpty(changedCallLogs)) {
            details += ", " + changedCallLogs.size() + " call logs";
        }
        if (!CollectionUtils.isEmpty(changedTeams)) {
            details += ", " + changedTeams.size() + " teams";
        }
        if (contactInfoChanged) {
            details += ", contactInfoChanged";
        }
        if (broadcastMessageCountsChanged) {
            details += ", broadcastMessageCountsChanged";
        }
        if (meetingMessageCountsChanged) {
            details += ", meetingMessageCountsChanged";
        }
        if (conversationMessageCountsChanged) {
            details += ", conversationMessageCountsChanged";
        }
        if (callLogCountsChanged) {
            details += ", callLogCountsChanged";
        }
        // Example: a five-row batch touching two conversations gives "ChangeLogTask{,
        // seqObject={...}, changeLogArray=5, 2 conversations}", including the comma right after
        // the brace.
        return "ChangeLogTask{" +
                ", seqObject=" + seqObject +
                ", changeLogArray=" + (changeLogArray == null ? "null" : changeLogArray.length()) +
                details +
                "" +
                '}';
    }
}
