/*
 * Turns rows of Android database cursors into app model objects: conversations, participants,
 * contacts, messages, call logs, guest organizations and contact info fields. Each list method
 * moves the cursor to its first row, builds one model per row through a single-row reader, and
 * skips rows only where it filters on visibility or an org id of -1. Every single-row reader
 * fetches columns through the typed helpers at the bottom, which resolve column names to indexes
 * through one shared cache keyed by a caller label. A reader that hits an exception logs the
 * cursor's columns and returns the partly filled model instead of throwing. Callers own the
 * cursor: nothing here closes it, and each list method leaves it after the last row.
 */
package com.fenvidor.netsfere.data;

import android.database.Cursor;

import androidx.collection.ArrayMap;

import com.fenvidor.netsfere.AppDelegate;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.constant.AppConstant.CallLogTableFields;
import com.fenvidor.netsfere.constant.AppConstant.ContactTableFields;
import com.fenvidor.netsfere.constant.AppConstant.ConversationParticipantTableFields;
import com.fenvidor.netsfere.constant.AppConstant.ConversationTableFields;
import com.fenvidor.netsfere.constant.AppConstant.GuestOrganizationTableFields;
import com.fenvidor.netsfere.constant.AppConstant.GuestSilentObserverLogTableField;
import com.fenvidor.netsfere.constant.AppConstant.MessageTableFields;
import com.fenvidor.netsfere.model.AttachmentMetaDataModel;
import com.fenvidor.netsfere.model.ContactInfoFieldModel;
import com.fenvidor.netsfere.model.ContactModel;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.ForwardedFromModel;
import com.fenvidor.netsfere.model.GuestOrganizationModel;
import com.fenvidor.netsfere.model.LocationDataModel;
import com.fenvidor.netsfere.model.MeetingModel;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.model.ParticipantModel;
import com.fenvidor.netsfere.model.RecoveryModel;
import com.fenvidor.netsfere.utility.FormattingUtility;
import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.webrtc.audiocall.callLog.CallLogModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members and is declared abstract, so it is never instantiated; every entry
 * point is a static call.
 */
public abstract class DatabaseResponseManager {
    /**
     * One process-wide cache shared by every reader, so column indexes found for one cursor are
     * reused for every later cursor read under the same caller label.
     */
    private static ColumnIndexCache colIdxCache = ColumnIndexCache.getInstance();

    /**
     * Returns an empty list, never null, when the cursor is null or has no rows; each row produces
     * exactly one model, even if that row failed part way.
     */
    static ArrayList getConversations(Cursor cursor) {
        ArrayList<ConversationModel> conversations = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                ConversationModel conversation = getConversation(cursor);
                conversations.add(conversation);
                cursor.moveToNext();
            }
        }
        return conversations;
    }

    /**
     * Reads one conversation from the cursor's current row without moving it. Fields are assigned
     * in order inside one try block, so an exception leaves every later field at the model's
     * default, and the model is still returned.
     */
    static ConversationModel getConversation(Cursor cursor) {
        ConversationModel conversation = new ConversationModel();
        try {
            // Whole-number columns read through getLongFromDouble go through a double and are
            // truncated, which only matters for values beyond 2^53 or stored with a fraction.
            conversation.conversationId =
                    getLongFromDouble(cursor, "getConversation",
                            ConversationTableFields.CONVERSATION_ID.getValue());
            conversation.conversationTitle =
                    getString(cursor, "getConversation", ConversationTableFields.TITLE.getValue());
            conversation.conversationType =
                    getInt(cursor, "getConversation", ConversationTableFields.TYPE.getValue());
            conversation.creationTime =
                    getLongFromDouble(cursor, "getConversation",
                            ConversationTableFields.CREATION_TIME.getValue());
            conversation.favorite =
                    getBooleanFromInt(cursor, "getConversation",
                            ConversationTableFields.FAVORITE.getValue());
            conversation.muted =
                    getBooleanFromInt(cursor, "getConversation",
                            ConversationTableFields.MUTED.getValue());
            conversation.lastReadMessageIdBySelf =
                    getLongFromDouble(cursor, "getConversation",
                            ConversationTableFields.LAST_SEEN_MESSAGE_ID.getValue());
            conversation.participantsVer =
                    getLongFromDouble(cursor, "getConversation",
                            ConversationTableFields.PARTICIPANTS_VER.getValue());
            conversation.ownerId =
                    getLongFromDouble(cursor, "getConversation",
                            ConversationTableFields.OWNER_ID.getValue());
            conversation.conversationKey =
                    getString(cursor, "getConversation",
                            ConversationTableFields.CONVERSATION_KEY.getValue());
            // Stores an empty key as null, so callers have one "no key" value to test rather than
            // both null and "".
            if (FormattingUtility.isTextEmpty(conversation.conversationKey)) {
                conversation.conversationKey = null;
            }
            conversation.conversationKeysIv =
                    getString(cursor, "getConversation",
                            ConversationTableFields.CONVERSATION_KEY_IV.getValue());
            // Same normalisation as the key: an empty IV becomes null.
            if (FormattingUtility.isTextEmpty(conversation.conversationKeysIv)) {
                conversation.conversationKeysIv = null;
            }
            conversation.notifyDelay =
                    getIntFromDouble(cursor, "getConversation",
                            ConversationTableFields.NOTIFICATION_DELAY.getValue());
            conversation.inviterId =
                    getLongFromDouble(cursor, "getConversation",
                            ConversationTableFields.INVITER_ID.getValue());
            // A null recovery column gives an empty RecoveryModel rather than null; see
            // getRecoveryModel.
            conversation.recoveryData = getRecoveryModel(
                    getString(cursor, "getConversation",
                            ConversationTableFields.RECOVERY_DATA.getValue()));
            conversation.isChannel =
                    getBooleanFromInt(cursor, "getConversation",
                            ConversationTableFields.IS_CHANNEL.getValue());
            conversation.isWritePropertyEnabled =
                    getBooleanFromInt(cursor, "getConversation",
                            ConversationTableFields.PROP_WRITE_ENABLED.getValue());
            conversation.isLeavePropertyEnabled =
                    getBooleanFromInt(cursor, "getConversation",
                            ConversationTableFields.PROP_LEAVE_ENABLED.getValue());
            conversation.isFavoritePropertyEnabled =
                    getBooleanFromInt(cursor, "getConversation",
                            ConversationTableFields.PROP_FAV_ENABLED.getValue());
            conversation.isMutePropertyEnabled =
                    getBooleanFromInt(cursor, "getConversation",
                            ConversationTableFields.PROP_MUTE_ENABLED.getValue());
            conversation.isComposingPropertyEnabled =
                    getBooleanFromInt(cursor, "getConversation",
                            ConversationTableFields.PROP_COMPOSING_ENABLED.getValue());
            conversation.isReadPropertyEnabled =
                    getBooleanFromInt(cursor, "getConversation",
                            ConversationTableFields.PROP_READ_STATUS_ENABLED.getValue());
            conversation.isPushPropertyEnabled =
                    getBooleanFromInt(cursor, "getConversation",
                            ConversationTableFields.PROP_PUSH_ENABLED.getValue());
            conversation.iconDataUri =
                    getString(cursor, "getConversation",
                            ConversationTableFields.ICON_DATA_URI.getValue());
            conversation.hasGuestUser =
                    getBooleanFromInt(cursor, "getConversation",
                            ConversationTableFields.HAS_GUEST_USER.getValue());
            conversation.hasSilentObserver =
                    getBooleanFromInt(cursor, "getConversation",
                            ConversationTableFields.HAS_SILENT_OBSERVER.getValue());

            conversation.netsfereLiveStatus =
                    getInt(cursor, "getConversation",
                            ConversationTableFields.NETSTREAM_STATUS.getValue());
            conversation.netStreamPresenterId =
                    getInt(cursor, "getConversation",
                            ConversationTableFields.NETSTREAM_PRESENTER.getValue());
            conversation.isMeeting =
                    getBooleanFromInt(cursor, "getConversation",
                            ConversationTableFields.IS_MEETING.getValue());
            // The helper below returns null when the meeting column cannot be parsed, so
            // fromChangeLogData receives null in that case.
            conversation.meetingModel = MeetingModel.fromChangeLogData(
                    getConversationMeetingInfoJsonObject(cursor));
            conversation.containerDesc =
                    getString(cursor, "getConversation",
                            ConversationTableFields.CONTAINER_DESC.getValue());
            conversation.meetingRsvpStatus =
                    getInt(cursor, "getConversation",
                            ConversationTableFields.MEETING_RSVP.getValue());
            conversation.quickPollId =
                    getInt(cursor, "getConversation",
                            ConversationTableFields.QUICK_POLL_ID.getValue());
            conversation.groupCallStatus =
                    getInt(cursor, "getConversation",
                            ConversationTableFields.GROUP_CALL_STATUS.getValue());
            conversation.srcContainerId =
                    getLong(cursor, "getConversation",
                            ConversationTableFields.SRC_CONTAINER_ID.getValue());
            conversation.srcOrgId =
                    getLong(cursor, "getConversation",
                            ConversationTableFields.SRC_ORG_ID.getValue());
            conversation.updatedTimestamp =
                    getLong(cursor, "getConversation",
                            ConversationTableFields.UPDATED_TIMESTAMP.getValue());
            conversation.groupCallServerUrl =
                    getString(cursor, "getConversation",
                            ConversationTableFields.GROUP_CALL_SERVER_URL.getValue());
            conversation.videoCallStatus =
                    getInt(cursor, "getConversation",
                            ConversationTableFields.VIDEO_CALL_STATUS.getValue());
            conversation.lastReadMessageIdByOthers =
                    getLongFromDouble(cursor, "getConversation",
                            ConversationTableFields.LAST_SEEN_MESSAGE_ID_OTHERS.getValue());
            conversation.isEmergencyPropertyEnabled =
                    getBooleanFromInt(cursor, "getConversation",
                            ConversationTableFields.EMERGENCY_ENABLED.getValue());

            // A type of 0 replaces whatever title came from the row with the localized welcome
            // string. This runs after the title was read, so the stored title is discarded for
            // that type.
            if (conversation.conversationType == 0) {
                conversation.conversationTitle =
                        AppDelegate.getAppContext().getString(R.string.NETC_WELCOME_MESSAGE);
            }
            // Read after the type check; if the welcome string lookup throws, these last two
            // fields stay at their defaults.
            conversation.meetingLinkVersion =
                    getInt(cursor, "getConversation", ConversationTableFields.MEETING_LINK_VERSION.getValue());
            conversation.isMarkedUnreadManually =
                    getBooleanFromInt(cursor, "getConversation", ConversationTableFields.MARKED_UNREAD.getValue());

        } catch (Exception e) {
            showRecordError(cursor, "getConversation", e);
        }
        return conversation;
    }

    /**
     * Creates meeting info JSON object from meeting info database column retrieved from conversation
     *
     * @param cursor cursor
     */
    static JSONObject getConversationMeetingInfoJsonObject(Cursor cursor) {
        // Uses the "getConversation" label on purpose, so this lookup shares the column cache and
        // log entries of getConversation, whose row it reads.
        try {
            String jsonString =
                    getString(cursor, "getConversation",
                            ConversationTableFields.MEETING_INFO.getValue());

            // A JSON parse failure is logged and yields null; any other exception, such as from
            // the column read, reaches the outer catch, is logged as a record error and also
            // yields null.
            try {
                return new JSONObject(jsonString);
            } catch (JSONException e) {
                NetsfereLog.e("DatabaseResponseManager", "Failed to create JSON object from meeting info", e, false);
                return null;
            }
        } catch (Exception e) {
            showRecordError(cursor, "getConversation", e);
        }
        return null;
    }

    /**
     * Never returns null. A null string gives a fresh empty model; a string that is not valid JSON
     * logs the error and also gives the empty model, because the assignment inside the try never
     * ran.
     */
    public static RecoveryModel getRecoveryModel(String recoveryData) {
        RecoveryModel recoveryModel = new RecoveryModel();
        if (recoveryData == null) {
            return recoveryModel;
        }
        try {
            JSONObject jsonObject = new JSONObject(recoveryData);
            recoveryModel = RecoveryModel.fromChangeLogData(jsonObject);
        } catch (JSONException e) {
            NetsfereLog.e("DatabaseResponseManager",
                    "Could not parse recovery data:" + recoveryData, e, false);
        }
        return recoveryModel;
    }

    /**
     * Adds a row only if isIncludeSelf is true or the participant is visible. An empty list, not
     * null, comes back for a null or empty cursor.
     */
    public static ArrayList getParticipants(Cursor cursor, final boolean isIncludeSelf) {
        if (cursor != null && cursor.moveToFirst()) {
            ArrayList<ContactModel> participants = new ArrayList<>();
            while (!cursor.isAfterLast()) {
                // Each row is read with both the contact and the participant-table columns; see
                // getParticipant.
                final ContactModel user = getParticipant(cursor);
                if (isIncludeSelf || user.isVisible()) {
                    participants.add(user);
                }
                cursor.moveToNext();
            }
            return participants;
        }
        return new ArrayList<>();
    }

    /**
     * Returns null, not an empty set, for a null or empty cursor, so callers must check for null.
     * The set drops duplicate org ids, and any row whose lookup gave -1 is left out.
     */
    static Set getGuestOrgIds(Cursor cursor) {
        if (cursor != null && cursor.moveToFirst()) {
            Set<Long> orgIds = new HashSet<>();
            while (!cursor.isAfterLast()) {
                // -1 is the value getGuestOrgId returns after a failed read, so it marks rows to
                // skip; a -1 actually stored in the column is skipped too.
                long orgID = getGuestOrgId(cursor);
                if (orgID != -1) {
                    orgIds.add(orgID);
                }
                cursor.moveToNext();
            }
            return orgIds;
        }
        return null;
    }

    /**
     * Same pattern as getGuestOrgIds but reads the silent-observer log table's org column. It also
     * returns null for a null or empty cursor.
     */
    static Set getSilentObserverGuestOrdIds(Cursor cursor) {
        if (cursor != null && cursor.moveToFirst()) {
            Set<Long> orgIds = new HashSet<>();
            while (!cursor.isAfterLast()) {
                long silentObserverOrgId = getSilentObserverGuestOrgId(cursor);
                if (silentObserverOrgId != -1) {
                    orgIds.add(silentObserverOrgId);
                }
                cursor.moveToNext();
            }
            return orgIds;
        }
        return null;
    }

    /**
     * Unlike getParticipants there is no include-self flag; only rows whose model reports visible
     * are kept. The result is empty, never null, for a null or empty cursor.
     */
    static ArrayList getParticipantsOnly(Cursor cursor) {
        ArrayList<ContactModel> participants = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                // Only the participant id and the participant-table columns are read here, so
                // isVisible reflects whatever ParticipantModel holds without any contact columns
                // being applied.
                final ContactModel user = getParticipantOnly(cursor);
                if (user.isVisible())
                    participants.add(user);
                cursor.moveToNext();
            }
        }
        return participants;
    }

    /**
     * Returns -1 when the read throws. The exception goes to printStackTrace rather than the app
     * log.
     */
    public static long getGuestOrgId(Cursor cursor) {
        try {
            return getLong(cursor, "getGuestOrgId",
                    ContactTableFields.GUEST_ORG_ID.getValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Mirrors getGuestOrgId for the silent-observer log table, with -1 as the failure value.
     */
    private static long getSilentObserverGuestOrgId(Cursor cursor) {
        try {
            return getLong(cursor, "getSilentObserverGuestOrgId",
                    GuestSilentObserverLogTableField.GUEST_ORG_ID.getValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Uses two distinct caller labels because the label keys the column cache. The two column
     * groups are cached and logged separately, and a failure while filling contact columns does
     * not stop the participant columns from being read.
     */
    static ParticipantModel getParticipant(Cursor cursor) {
        final ParticipantModel participant = new ParticipantModel();
        //contact fields
        fillInContactModelData(cursor, "getParticipant_ContactTableFields", participant);
        //participant fields
        fillInParticipantModelData(cursor, "getParticipant_ConversationParticipantTableFields", participant);
        return participant;
    }

    /**
     * Reads the user id from the participant table's contact column instead of the contacts table,
     * for cursors that carry no contact columns. A failure reading the id is logged and the
     * participant fields are still read.
     */
    static ParticipantModel getParticipantOnly(Cursor cursor) {
        final ParticipantModel participant = new ParticipantModel();
        try {
            participant.setUserId(getLongFromDouble(cursor, "getParticipantOnly",
                    ConversationParticipantTableFields.CONTACT_ID.getValue()));
        } catch (Exception e) {
            showRecordError(cursor, "getParticipantOnly", e);
        }
        // Shares the "getParticipantOnly" label with the id read above, so both lookups land in
        // one cache entry.
        fillInParticipantModelData(cursor, "getParticipantOnly", participant);
        return participant;
    }

    /**
     * Fills a contact model from the contacts-table columns. The caller label is passed through so
     * each entry point gets its own cache entry. Setters run in order, so an exception leaves the
     * later ones unset.
     */
    private static void fillInContactModelData(Cursor cursor, String caller, ContactModel contact) {
        try {
            contact.setUserId(getLongFromDouble(cursor, caller, ContactTableFields.USER_ID.getValue()));
            contact.setDisplayName(getString(cursor, caller, ContactTableFields.DISPLAY_NAME.getValue()));
            contact.setAvatarVer(getLongFromDouble(cursor, caller,
                    ContactTableFields.CURRENT_AVATAR_VERSION.getValue()));
            contact.setFavorite(getBooleanFromInt(cursor, caller, ContactTableFields.FAVORITE.getValue()));
            contact.setContactEnabled(getBooleanFromInt(cursor, caller,
                    ContactTableFields.CONTACT_ENABLED.getValue()));
            contact.setVisible(getBooleanFromInt(cursor, caller, ContactTableFields.VISIBLE.getValue()));
            contact.setPublicKey(getString(cursor, caller, ContactTableFields.PUBLIC_KEY.getValue()));
            contact.setNotificationType(getInt(cursor, caller,
                    ContactTableFields.NOTIFICATION_TYPE.getValue()));
            contact.setGuestContact(getBooleanFromInt(cursor, caller,
                    ContactTableFields.IS_GUEST_USER.getValue()));
            contact.setGuestOrgId(getLongFromDouble(cursor, caller,
                    ContactTableFields.GUEST_ORG_ID.getValue()));
            contact.setGuestSrcUserId(getInt(cursor, caller,
                    ContactTableFields.GUEST_SRC_USER_ID.getValue()));
            contact.setAccountStatus(getInt(cursor, caller,
                    ContactTableFields.ACCOUNT_STATUS.getValue()));
            contact.setEmail(getString(cursor, caller, ContactTableFields.EMAIL.getValue()));
            contact.setMeetingPoint(getString(cursor, caller,
                    ContactTableFields.MEETING_POINT.getValue()));
            contact.setLastAckCallLogId(getLongFromDouble(cursor, caller,
                    ContactTableFields.LAST_ACK_CALL_LOG_ID.getValue()));
            contact.setLastAckVideoCallLogId(getLongFromDouble(cursor, caller,
                    ContactTableFields.LAST_ACK_VIDEO_CALL_LOG_ID.getValue()));
            // Runs last so it sees the guest flag and guest org id set above. If any earlier read
            // threw, it is skipped.
            contact.setOrgName();
        } catch (Exception e) {
            showRecordError(cursor, caller, e);
        }
    }

    /**
     * Fills the conversation-participant columns onto an existing model. It is used by both
     * getParticipant and getParticipantOnly, each passing its own cache label.
     */
    private static void fillInParticipantModelData(Cursor cursor, String caller, ParticipantModel participant) {
        try {
            participant.lastRetrievedMessageId = getLongFromDouble(cursor, caller,
                    ConversationParticipantTableFields.LAST_RETRIEVED_MESSAGE_ID.getValue());
            participant.lastReadMessageId = getLongFromDouble(cursor, caller,
                    ConversationParticipantTableFields.LAST_READ_MESSAGE_ID.getValue());
            participant.reinvite = getInt(cursor, caller,
                    ConversationParticipantTableFields.REINVITE.getValue());
            participant.isWriteEnabled = getBooleanFromInt(cursor, caller,
                    ConversationParticipantTableFields.IS_WRITE_ENABLED.getValue());
            participant.unreadCount = getInt(cursor, caller,
                    ConversationParticipantTableFields.UNREAD_COUNT.getValue());
            participant.rsvpStatus =
                    getInt(cursor, caller, ConversationParticipantTableFields.RSVP_STATUS.getValue());
            // These three are read with getLong directly, not through a double, unlike the two
            // message ids at the top of this block.
            participant.lastSeenTimestamp = getLong(cursor, caller,
                    ConversationParticipantTableFields.LAST_SEEN_TIMESTAMP.getValue());
            participant.lastAckCallLogId = getLong(cursor, caller,
                    ConversationParticipantTableFields.LAST_ACK_CALL_LOG_ID.getValue());
            participant.lastAckVideoCallLogId = getLong(cursor, caller,
                    ConversationParticipantTableFields.LAST_ACK_VIDEO_CALL_LOG_ID.getValue());
        } catch (Exception e) {
            showRecordError(cursor, caller, e);
        }
    }

    /**
     * Returns an empty list, not null, for a null or empty cursor; one message per row.
     */
    public static ArrayList<MessageModel> getMessages(Cursor cursor) {
        ArrayList<MessageModel> messages = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                MessageModel message = getMessage(cursor);
                messages.add(message);
                cursor.moveToNext();
            }
        }
        return messages;
    }

    /**
     * Reads one message from the current row. A failure at any column leaves the later fields at
     * their defaults and still returns the model.
     */
    public static MessageModel getMessage(Cursor cursor) {
        MessageModel messageModel = new MessageModel();
        try {
            // Both the local and the server id get the same stored value, so a message loaded from
            // the database has matching ids.
            messageModel.localMessageId =
                    messageModel.messageId =
                            getLongFromDouble(cursor, "getMessage", MessageTableFields.MESSAGE_ID.getValue());
            messageModel.conversationId =
                    getLongFromDouble(cursor, "getMessage", MessageTableFields.CONVERSATION_ID.getValue());
            messageModel.messageCreationTimestamp =
                    getLongFromDouble(cursor, "getMessage", MessageTableFields.CREATION_TIME.getValue());
            messageModel.userId =
                    getLongFromDouble(cursor, "getMessage", MessageTableFields.SENDER_ID.getValue());
            messageModel.messageType =
                    getInt(cursor, "getMessage", MessageTableFields.TYPE.getValue());
            messageModel.messageText =
                    getString(cursor, "getMessage", MessageTableFields.TEXT.getValue());
            String forwardedFromString =
                    getString(cursor, "getMessage", MessageTableFields.FORWARDED_FROM.getValue());
            // The raw column string is passed as is; how null or malformed text is handled is up
            // to ForwardedFromModel.
            messageModel.forwardedFrom = ForwardedFromModel.Companion.create(forwardedFromString);
            messageModel.messageStatus =
                    getInt(cursor, "getMessage", MessageTableFields.STATUS.getValue());
            messageModel.attachmentId =
                    getString(cursor, "getMessage", MessageTableFields.ATTACHMENT_ID.getValue());
            String attachmentMetadata =
                    getString(cursor, "getMessage", MessageTableFields.ATTACHMENT_METADATA.getValue());
            // Any parse exception thrown here ends the try, and every field below keeps its
            // default.
            messageModel.attachmentMetadata = AttachmentMetaDataModel.fromJsonString(attachmentMetadata);
            messageModel.attachmentFileName =
                    getString(cursor, "getMessage", MessageTableFields.ATTACHMENT_FILE_NAME.getValue());
            messageModel.messageIv =
                    getString(cursor, "getMessage", MessageTableFields.MESSAGE_IV.getValue());
            messageModel.uploadId =
                    getString(cursor, "getMessage", MessageTableFields.UPLOAD_ID.getValue());
            messageModel.chunkOffset =
                    getLong(cursor, "getMessage", MessageTableFields.CHUNK_OFFSET.getValue());
            messageModel.sendersMsgId =
                    getLong(cursor, "getMessage", MessageTableFields.SENDERS_MESSAGE_ID.getValue());
            messageModel.quotedMsgId =
                    getLong(cursor, "getMessage", MessageTableFields.QUOTED_MESSAGE_ID.getValue());
            // The location column is only read for location messages, so other types never touch
            // it and their location fields keep their defaults.
            if (messageModel.isLocation()) {
                String locationData =
                        getString(cursor, "getMessage", MessageTableFields.LOCATION_DATA.getValue());
                // Type 3 keeps the stored text unparsed as encrypted data and clears the parsed
                // field. Every other location type parses the text and clears the encrypted field,
                // so at most one of the two is set.
                if (messageModel.messageType == 3) {
                    messageModel.encryptedLocationData = locationData;
                    messageModel.locationData = null;
                } else {
                    messageModel.locationData = LocationDataModel.create(locationData);
                    messageModel.encryptedLocationData = null;
                }
            }
            messageModel.priority =
                    getInt(cursor, "getMessage", MessageTableFields.MESSAGE_PRIORITY.getValue());
            messageModel.updateState =
                    getInt(cursor, "getMessage", MessageTableFields.UPDATE_STATE.getValue());
            messageModel.updateTime =
                    getLongFromDouble(cursor, "getMessage", MessageTableFields.UPDATE_TIME.getValue());
        } catch (Exception e) {
            showRecordError(cursor, "getMessage", e);
        }
        return messageModel;
    }

    /**
     * Same filter as getParticipants: a row is kept if isIncludeSelf is true or the contact is
     * visible. Returns an empty list for a null or empty cursor.
     */
    static ArrayList getContacts(Cursor cursor, final boolean isIncludeSelf) {
        if (cursor != null && cursor.moveToFirst()) {
            ArrayList<ContactModel> contacts = new ArrayList<>();
            while (!cursor.isAfterLast()) {
                final ContactModel contactModel = getContact(cursor);
                if (isIncludeSelf || contactModel.isVisible()) {
                    contacts.add(contactModel);
                }
                cursor.moveToNext();
            }
            return contacts;
        }
        return new ArrayList<>();
    }

    /**
     * Reads only the contacts-table columns, under the "getContact" label, so its cached indexes
     * stay apart from the participant readers'.
     */
    static ContactModel getContact(Cursor cursor) {
        final ContactModel contactModel = new ContactModel();
        fillInContactModelData(cursor, "getContact", contactModel);
        return contactModel;
    }

    /**
     * Returns an empty list, never null, for a null or empty cursor.
     */
    static ArrayList getCallLogs(Cursor cursor) {
        ArrayList<CallLogModel> callLogs = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                CallLogModel callLog = getCallLog(cursor);
                callLogs.add(callLog);
                cursor.moveToNext();
            }
        }
        return callLogs;
    }

    /**
     * Reads one call log row. Direction and disposition go through a double and are truncated to
     * int, which clamps to the int range.
     */
    static CallLogModel getCallLog(Cursor cursor) {
        CallLogModel callLogModel = new CallLogModel();
        try {
            callLogModel.id =
                    getLongFromDouble(cursor, "getCallLog", CallLogTableFields.ID.getValue());
            callLogModel.userId =
                    getLongFromDouble(cursor, "getCallLog", CallLogTableFields.USER_ID.getValue());
            callLogModel.contactId =
                    getLongFromDouble(cursor, "getCallLog", CallLogTableFields.CONTACT_ID.getValue());
            callLogModel.direction =
                    getIntFromDouble(cursor, "getCallLog", CallLogTableFields.DIRECTION.getValue());
            callLogModel.disposition =
                    getIntFromDouble(cursor, "getCallLog", CallLogTableFields.DISPOSITION.getValue());
            callLogModel.startTime =
                    getLongFromDouble(cursor, "getCallLog", CallLogTableFields.START_TIME.getValue());
            callLogModel.endTime =
                    getLongFromDouble(cursor, "getCallLog", CallLogTableFields.END_TIME.getValue());
            callLogModel.duration =
                    getLongFromDouble(cursor, "getCallLog", CallLogTableFields.DURATION.getValue());
            callLogModel.callBytes =
                    getLongFromDouble(cursor, "getCallLog", CallLogTableFields.CALL_BYTES.getValue());
            // valueOf throws for a null or unrecognised name. The catch then logs it, and every
            // field from conversationId on keeps its default.
            callLogModel.callType = CallLogModel.CallType.valueOf(getString(cursor, "getCallLog",
                    CallLogTableFields.CALL_TYPE.getValue()));
            callLogModel.conversationId = getLongFromDouble(cursor, "getCallLog",
                    CallLogTableFields.CONVERSATION_ID.getValue());
            callLogModel.callTitle =
                    getString(cursor, "getCallLog", CallLogTableFields.CALL_TITLE.getValue());
            callLogModel.callParticipantsJsonArray =
                    getString(cursor, "getCallLog", CallLogTableFields.CALL_PARTICIPANTS.getValue());
            callLogModel.netStreamId =
                    getString(cursor, "getCallLog", CallLogTableFields.NETSTREAM_ID.getValue());
            callLogModel.totalCallDuration =
                    getLongFromDouble(cursor, "getCallLog", CallLogTableFields.TOTAL_CALL_DURATION.getValue());
            callLogModel.overallStartTime =
                    getLongFromDouble(cursor, "getCallLog", CallLogTableFields.OVERALL_START_TIME.getValue());
            callLogModel.overallEndTime =
                    getLongFromDouble(cursor, "getCallLog", CallLogTableFields.OVERALL_END_TIME.getValue());

        } catch (Exception e) {
            showRecordError(cursor, "getCallLog", e);
        }
        return callLogModel;
    }

    /**
     * Returns null, not an empty list, when the cursor is null or has no rows. Otherwise it
     * returns one model per row with no filtering.
     */
    static List getContactInfoFields(Cursor cursor) {
        if (cursor != null && cursor.moveToFirst()) {
            List<ContactInfoFieldModel> contactInfoFieldsList = new ArrayList<>();
            while (!cursor.isAfterLast()) {
                ContactInfoFieldModel contactInfoFieldModel = getContactInfoField(cursor);
                contactInfoFieldsList.add(contactInfoFieldModel);
                cursor.moveToNext();
            }
            return contactInfoFieldsList;
        }
        return null;
    }

    /**
     * Starts from fallback values and assigns them one by one, so a failure part way still builds
     * a model. The columns read before the failure keep their values and the rest keep these
     * defaults (id -1, empty label, zeros, false).
     */
    private static ContactInfoFieldModel getContactInfoField(Cursor cursor) {
        long attributeId = -1;
        String attributeLabel = "";
        int attributeType = 0;
        boolean attributePermission = false;
        int attributeOrder = 0;
        boolean attributeVisibility = false;
        try {
            // Uses an empty caller label, so these column names share a single cache entry under
            // "", and log lines start without a caller name.
            attributeId = getLong(cursor, "", "attrId");
            attributeLabel = getString(cursor, "", "attrLabel");
            attributeType = getInt(cursor, "", "attrType");
            attributePermission = getBooleanFromInt(cursor, "", "permissions");
            attributeOrder = getInt(cursor, "", "attrOrder");
            attributeVisibility = getBooleanFromInt(cursor, "", "attrVisible");
        } catch (Exception e) {
            showRecordError(cursor, "", e);
        }
        return new ContactInfoFieldModel(attributeId, attributeLabel, attributeType, attributePermission,
                attributeOrder, attributeVisibility);
    }

    /**
     * Reads one guest organization row. Any exception is logged, and the model is returned with
     * the fields read so far.
     */
    static GuestOrganizationModel getGuestOrganization(Cursor cursor) {
        GuestOrganizationModel guestOrgModel = new GuestOrganizationModel();
        try {
            guestOrgModel.orgId = getLongFromDouble(cursor, "getGuestOrganization",
                    GuestOrganizationTableFields.ORG_ID.getValue());
            guestOrgModel.setOrgName(getString(cursor, "getGuestOrganization",
                    GuestOrganizationTableFields.ORG_NAME.getValue()));
            guestOrgModel.servicePlan = getString(cursor, "getGuestOrganization",
                    GuestOrganizationTableFields.SERVICE_PLAN.getValue());
            guestOrgModel.maxAttachSize = getInt(cursor, "getGuestOrganization",
                    GuestOrganizationTableFields.MAX_ATTACH_SIZE.getValue());
            // Any non-zero value counts as enabled, so for example 2 reads as true, and only 0
            // reads as false.
            guestOrgModel.isArchivingEnabled = getInt(cursor, "getGuestOrganization",
                    GuestOrganizationTableFields.ARCHIVING_ENABLED.getValue()) != 0;
        } catch (Exception e) {
            showRecordError(cursor, "getGuestOrganization", e);
        }
        return guestOrgModel;
    }

    /**
     * Each helper resolves the column through the shared cache and reads the current row. A
     * missing column is cached as -1, and what the cursor does with that index is what the
     * caller's catch block receives.
     */
    private static String getString(Cursor cursor, String caller, String attrName) {
        return cursor.getString(colIdxCache.getColumnIndex(cursor, caller, attrName));
    }

    private static long getLong(Cursor cursor, String caller, String attrName) {
        return cursor.getLong(colIdxCache.getColumnIndex(cursor, caller, attrName));
    }

    /**
     * Reads the column as a double and casts, which truncates toward zero: 3.9 becomes 3 and -3.9
     * becomes -3. Longs above 2^53 cannot all be represented exactly, so 9007199254740993 comes
     * back as 9007199254740992.
     */
    private static long getLongFromDouble(Cursor cursor, String caller, String attrName) {
        return (long) cursor.getDouble(colIdxCache.getColumnIndex(cursor, caller, attrName));
    }

    /**
     * The cast clamps out-of-range values to Integer.MIN_VALUE or MAX_VALUE and turns NaN into 0.
     */
    private static int getIntFromDouble(Cursor cursor, String caller, String attrName) {
        return (int) cursor.getDouble(colIdxCache.getColumnIndex(cursor, caller, attrName));
    }

    private static int getInt(Cursor cursor, String caller, String attrName) {
        return cursor.getInt(colIdxCache.getColumnIndex(cursor, caller, attrName));
    }

    /**
     * The int-to-boolean rule lives in FormattingUtility.getBooleanFromInt, so every boolean
     * column in this file follows that one mapping.
     */
    private static boolean getBooleanFromInt(Cursor cursor, String caller, String attrName) {
        int integerValue = cursor.getInt(colIdxCache.getColumnIndex(cursor, caller, attrName));
        return FormattingUtility.getBooleanFromInt(integerValue);
    }

    /**
     * Writes two warnings: the cursor's actual column names with their count, then the indexes
     * cached under this caller. Comparing the two shows which expected column was absent or mapped
     * wrongly.
     */
    private static void showRecordError(Cursor cursor, String caller, Exception e) {
        NetsfereLog.w("DatabaseResponseManager",
                caller + " cols: " + Arrays.toString(cursor.getColumnNames()) + "(" + cursor.getColumnCount() + ")",
                false);
        // Looks up the singleton again; it is the same object as colIdxCache.
        NetsfereLog.w("DatabaseResponseManager", "Could not get " + caller
                + " from cursor: " + ColumnIndexCache.getInstance().debugTableMap(caller), false);
    }

    /**
     * Class responsible to manage column index map of each table.
     */
    private static class ColumnIndexCache {
        /**
         * Maps each caller label to its own map of column name to index. The label is the cache
         * key, so every cursor read under one label must have the same column layout, or a cached
         * index will point at the wrong column.
         */
        private static ArrayMap tableFieldsMap;
        private static ColumnIndexCache singleInstance = null;

        /**
         * Returns ColumnIndexCache instance.
         */
        public static synchronized ColumnIndexCache getInstance() {
            // Synchronized so two threads on first use cannot each create an instance and
            // overwrite the static map.
            if (singleInstance == null)
                singleInstance = new ColumnIndexCache();
            return singleInstance;
        }

        private ColumnIndexCache() {
            // The map is static but assigned here; because the constructor only runs through
            // getInstance, it is assigned once.
            tableFieldsMap = new ArrayMap();
        }

        /**
         * Synchronized because ArrayMap is not thread-safe and readers may run on several threads.
         * Example: the first getMessage lookup of the text column asks the cursor, gets, say, 5
         * and stores it under "getMessage". Later lookups return 5 without asking any cursor.
         */
        synchronized int getColumnIndex(Cursor cursor, String caller, String columnNameOfTable) {
            if (!tableFieldsMap.containsKey(caller))
                tableFieldsMap.put(caller, new ArrayMap<String, Integer>());
            ArrayMap<String, Integer> columnMap = (ArrayMap<String, Integer>) tableFieldsMap.get(caller);
            if (!columnMap.containsKey(columnNameOfTable)) {
                // Only the first cursor seen for a caller and column is ever asked. Later cursors,
                // even with a different projection, get this stored answer.
                int colIdx = cursor.getColumnIndex(columnNameOfTable);
                // A missing column is logged once. Its -1 is still cached, so later lookups return
                // -1 without logging again.
                if (colIdx < 0)
                    NetsfereLog.w("DatabaseResponseManager", caller + " does not contain col: " + columnNameOfTable,
                            false);

                columnMap.put(columnNameOfTable, colIdx);
                return colIdx;
            } else {
                return columnMap.get(columnNameOfTable);
            }
        }

        /**
         * Used only for log text; for an unknown label it returns "no entries", otherwise the map
         * of cached column indexes for that label.
         */
        String debugTableMap(String tName) {
            if (!tableFieldsMap.containsKey(tName))
                return "no entries";
            else
                return "entries: " + tableFieldsMap.get(tName);
        }
    }
}
