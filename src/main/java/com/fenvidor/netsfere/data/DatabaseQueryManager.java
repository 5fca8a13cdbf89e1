/*
 * Converts in-memory models (contacts, messages, conversations, participants, call logs, teams,
 * team members, guest organizations and contact info fields) into Android ContentValues maps. Each
 * key is a column name taken from an AppConstant enum via getValue(), or a literal string, so
 * callers can pass the map straight to SQLite insert or update calls. Every method builds a fresh
 * ContentValues and returns it, so calls share no state and need no order. Full-row builders sit
 * beside narrower update builders that put only some columns, which leaves every other stored
 * column as it is on update. Nested objects such as recovery data and meeting info are stored as
 * JSON strings.
 */
package com.fenvidor.netsfere.data;

import android.content.ContentValues;
import android.text.TextUtils;

import com.fenvidor.netsfere.constant.AppConstant;
import com.fenvidor.netsfere.model.ContactInfoFieldModel;
import com.fenvidor.netsfere.model.ContactModel;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.GuestOrganizationModel;
import com.fenvidor.netsfere.model.MeetingModel;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.model.ParticipantModel;
import com.fenvidor.netsfere.model.RecoveryModel;
import com.fenvidor.netsfere.model.TeamMemberModel;
import com.fenvidor.netsfere.model.TeamModel;
import com.fenvidor.netsfere.webrtc.audiocall.callLog.CallLogModel;

import org.json.JSONObject;

public abstract class DatabaseQueryManager {

    /**
     * Builds the complete contact row, including USER_ID, so the map can be used for an insert as
     * well as an update. Every value comes through the model's getters.
     * getContentValuesToUpdateContact further down writes only the favorite and notification
     * columns, and is the one to use when the rest of a stored contact must stay unchanged.
     */
    public static ContentValues getContentValuesForContact(ContactModel contactModel) {

        ContentValues contentValues = new ContentValues();

        contentValues.put(AppConstant.ContactTableFields.USER_ID.getValue(), contactModel.getUserId());
        contentValues.put(AppConstant.ContactTableFields.DISPLAY_NAME.getValue(), contactModel.getDisplayName());
        contentValues.put(AppConstant.ContactTableFields.CURRENT_AVATAR_VERSION.getValue(), contactModel.getAvatarVer());
        contentValues.put(AppConstant.ContactTableFields.FAVORITE.getValue(), contactModel.isFavorite());
        contentValues.put(AppConstant.ContactTableFields.CONTACT_ENABLED.getValue(), contactModel.isContactEnabled());
        contentValues.put(AppConstant.ContactTableFields.PUBLIC_KEY.getValue(), contactModel.getPublicKey());
        contentValues.put(AppConstant.ContactTableFields.NOTIFICATION_TYPE.getValue(), contactModel.getNotificationType());
        contentValues.put(AppConstant.ContactTableFields.IS_GUEST_USER.getValue(), contactModel.isGuestContact());
        contentValues.put(AppConstant.ContactTableFields.ACCOUNT_STATUS.getValue(), contactModel.getAccountStatus());
        contentValues.put(AppConstant.ContactTableFields.GUEST_ORG_ID.getValue(), contactModel.getGuestOrgId());
        contentValues.put(AppConstant.ContactTableFields.LAST_ACK_CALL_LOG_ID.getValue(), contactModel.getLastAckCallLogId());
        contentValues.put(AppConstant.ContactTableFields.VISIBLE.getValue(), contactModel.isVisible());
        contentValues.put(AppConstant.ContactTableFields.GUEST_SRC_USER_ID.getValue(), contactModel.getGuestSrcUserId());
        contentValues.put(AppConstant.ContactTableFields.EMAIL.getValue(), contactModel.getEmail());
        contentValues.put(AppConstant.ContactTableFields.MEETING_POINT.getValue(), contactModel.getMeetingPoint());
        contentValues.put(AppConstant.ContactTableFields.LAST_ACK_VIDEO_CALL_LOG_ID.getValue(), contactModel.getLastAckVideoCallLogId());

        return contentValues;
    }

    /**
     * Makes a two-column row that pairs a conversation id with a guest organization id. Both ids
     * are written exactly as passed, with no check for zero or negative values.
     */
    static ContentValues getContentValuesForGuestSilentObserverLog(long conversationId, long guestOrgId) {

        ContentValues contentValues = new ContentValues();

        contentValues.put(AppConstant.GuestSilentObserverLogTableField.CONVERSATION_ID.getValue(), conversationId);
        contentValues.put(AppConstant.GuestSilentObserverLogTableField.GUEST_ORG_ID.getValue(), guestOrgId);

        return contentValues;
    }

    /**
     * Builds a full message row. hasServerMessageId picks which id goes into MESSAGE_ID. For
     * example, with localMessageId 12 and messageId 9001, passing true writes 9001 and passing
     * false writes 12. getContentValuesToUpdateMessages can later replace the local id with the
     * server id.
     */
    static ContentValues getContentValuesForMessage(MessageModel messageModel, boolean hasServerMessageId) {

        ContentValues contentValues = new ContentValues();

        // Starts from the local id so that a message not yet known to the server still gets an id.
        // The branch below switches to the server id only when the caller says one exists.
        long messageId = messageModel.localMessageId;
        if (hasServerMessageId)
            messageId = messageModel.messageId;

        contentValues.put(AppConstant.MessageTableFields.MESSAGE_ID.getValue(), messageId);
        contentValues.put(AppConstant.MessageTableFields.CONVERSATION_ID.getValue(), messageModel.conversationId);
        contentValues.put(AppConstant.MessageTableFields.CREATION_TIME.getValue(), messageModel.messageCreationTimestamp);
        contentValues.put(AppConstant.MessageTableFields.SENDER_ID.getValue(), messageModel.userId);
        contentValues.put(AppConstant.MessageTableFields.TYPE.getValue(), messageModel.messageType);
        contentValues.put(AppConstant.MessageTableFields.TEXT.getValue(), messageModel.messageText);
        contentValues.put(AppConstant.MessageTableFields.ATTACHMENT_ID.getValue(), messageModel.attachmentId);
        contentValues.put(AppConstant.MessageTableFields.ATTACHMENT_METADATA.getValue(), messageModel.getAttachmentMetadataString());
        contentValues.put(AppConstant.MessageTableFields.STATUS.getValue(), messageModel.messageStatus);
        contentValues.put(AppConstant.MessageTableFields.MESSAGE_IV.getValue(), messageModel.messageIv);
        contentValues.put(AppConstant.MessageTableFields.SENDERS_MESSAGE_ID.getValue(), messageModel.sendersMsgId);
        contentValues.put(AppConstant.MessageTableFields.QUOTED_MESSAGE_ID.getValue(), messageModel.quotedMsgId);
        contentValues.put(AppConstant.MessageTableFields.FORWARDED_FROM.getValue(), messageModel.getForwardedFromString());

        // LOCATION_DATA is put only for location messages whose data for their type is non-null.
        // Otherwise the key is absent from the map, so the insert or update does not set that
        // column at all. A location message whose type is neither 3 nor 8 also writes nothing
        // here.
        if (messageModel.isLocation()) {

            // type 3 stores the encrypted location data, type 8 the plain one
            if (messageModel.messageType == 3 && messageModel.encryptedLocationData != null) {

                contentValues.put(AppConstant.MessageTableFields.LOCATION_DATA.getValue(), messageModel.encryptedLocationData);
            } else if (messageModel.messageType == 8 && messageModel.locationData != null) {

                contentValues.put(AppConstant.MessageTableFields.LOCATION_DATA.getValue(), messageModel.getLocationDataString());
            }
        }

        // These three columns are put after the location branch. ContentValues is a map, so the
        // order of puts has no effect on the stored row.
        contentValues.put(AppConstant.MessageTableFields.MESSAGE_PRIORITY.getValue(), messageModel.priority);
        contentValues.put(AppConstant.MessageTableFields.UPDATE_STATE.getValue(), messageModel.updateState);
        contentValues.put(AppConstant.MessageTableFields.UPDATE_TIME.getValue(), messageModel.updateTime);

        return contentValues;
    }

    /**
     * Puts only type, text and, when present, location data. MESSAGE_ID, IV, status and all other
     * columns are not in the map, so an update with it changes just the message content and leaves
     * the rest of the row as stored.
     */
    static ContentValues getContentValuesForDecryptedMessage(MessageModel messageModel) {

        ContentValues contentValues = new ContentValues();

        contentValues.put(AppConstant.MessageTableFields.TYPE.getValue(), messageModel.messageType);
        contentValues.put(AppConstant.MessageTableFields.TEXT.getValue(), messageModel.messageText);

        // The column is left out when the message is not a location message or locationData is
        // null. This keeps any stored location value instead of overwriting it.
        if (messageModel.isLocation() && messageModel.locationData != null) {

            contentValues.put(AppConstant.MessageTableFields.LOCATION_DATA.getValue(), messageModel.locationData.getLocationDataString());
        }

        return contentValues;
    }

    /**
     * Builds the full conversation row, including CONVERSATION_ID, CREATION_TIME,
     * PARTICIPANTS_VER, IS_CHANNEL, HAS_GUEST_USER and every PROP_* flag.
     * getContentValuesForUpdatedConversation leaves those columns out. Recovery and meeting data
     * pass through the private helpers below, which turn them into strings. MARKED_UNREAD is not
     * put here, so an insert does not set it.
     */
    static ContentValues getContentValuesForConversation(ConversationModel conversationModel) {

        ContentValues contentValues = new ContentValues();

        contentValues.put(AppConstant.ConversationTableFields.CONVERSATION_ID.getValue(), conversationModel.conversationId);
        contentValues.put(AppConstant.ConversationTableFields.TITLE.getValue(), conversationModel.conversationTitle);
        contentValues.put(AppConstant.ConversationTableFields.CREATION_TIME.getValue(), conversationModel.creationTime);
        contentValues.put(AppConstant.ConversationTableFields.TYPE.getValue(), conversationModel.conversationType);
        contentValues.put(AppConstant.ConversationTableFields.FAVORITE.getValue(), conversationModel.favorite);
        contentValues.put(AppConstant.ConversationTableFields.MUTED.getValue(), conversationModel.muted);
        // The LAST_SEEN_MESSAGE_ID column takes the id last read by this user. The id last read by
        // other participants goes to LAST_SEEN_MESSAGE_ID_OTHERS further down.
        contentValues.put(AppConstant.ConversationTableFields.LAST_SEEN_MESSAGE_ID.getValue(), conversationModel.lastReadMessageIdBySelf);
        contentValues.put(AppConstant.ConversationTableFields.PARTICIPANTS_VER.getValue(), conversationModel.participantsVer);
        contentValues.put(AppConstant.ConversationTableFields.OWNER_ID.getValue(), conversationModel.ownerId);
        contentValues.put(AppConstant.ConversationTableFields.CONVERSATION_KEY.getValue(), conversationModel.conversationKey);
        contentValues.put(AppConstant.ConversationTableFields.CONVERSATION_KEY_IV.getValue(), conversationModel.conversationKeysIv);
        contentValues.put(AppConstant.ConversationTableFields.NOTIFICATION_DELAY.getValue(), conversationModel.notifyDelay);
        contentValues.put(AppConstant.ConversationTableFields.INVITER_ID.getValue(), conversationModel.inviterId);

        // The helper returns the JSON text of an empty object when the model has no recovery data.
        // A stored conversation therefore gets JSON text in this column and not a null.
        contentValues.put(AppConstant.ConversationTableFields.RECOVERY_DATA.getValue(), getRecoveryDataInString(conversationModel));

        contentValues.put(AppConstant.ConversationTableFields.IS_CHANNEL.getValue(), conversationModel.isChannel);
        contentValues.put(AppConstant.ConversationTableFields.PROP_WRITE_ENABLED.getValue(), conversationModel.isWritePropertyEnabled);
        contentValues.put(AppConstant.ConversationTableFields.PROP_LEAVE_ENABLED.getValue(), conversationModel.isLeavePropertyEnabled);
        contentValues.put(AppConstant.ConversationTableFields.PROP_FAV_ENABLED.getValue(), conversationModel.isFavoritePropertyEnabled);
        contentValues.put(AppConstant.ConversationTableFields.PROP_MUTE_ENABLED.getValue(), conversationModel.isMutePropertyEnabled);
        contentValues.put(AppConstant.ConversationTableFields.PROP_COMPOSING_ENABLED.getValue(), conversationModel.isComposingPropertyEnabled);
        contentValues.put(AppConstant.ConversationTableFields.PROP_READ_STATUS_ENABLED.getValue(), conversationModel.isReadPropertyEnabled);
        contentValues.put(AppConstant.ConversationTableFields.PROP_PUSH_ENABLED.getValue(), conversationModel.isPushPropertyEnabled);
        contentValues.put(AppConstant.ConversationTableFields.ICON_DATA_URI.getValue(), conversationModel.iconDataUri);

        contentValues.put(AppConstant.ConversationTableFields.HAS_GUEST_USER.getValue(), conversationModel.hasGuestUser);
        contentValues.put(AppConstant.ConversationTableFields.HAS_SILENT_OBSERVER.getValue(), conversationModel.hasSilentObserver);

        contentValues.put(AppConstant.ConversationTableFields.NETSTREAM_STATUS.getValue(), conversationModel.netsfereLiveStatus);
        contentValues.put(AppConstant.ConversationTableFields.NETSTREAM_PRESENTER.getValue(), conversationModel.netStreamPresenterId);

        contentValues.put(AppConstant.ConversationTableFields.IS_MEETING.getValue(), conversationModel.isMeeting);
        // The meeting column holds whatever MeetingModel.toChangeLogData returns for the model's
        // meeting, converted with toString().
        contentValues.put(AppConstant.ConversationTableFields.MEETING_INFO.getValue(), getMeetingModelInString(conversationModel));

        contentValues.put(AppConstant.ConversationTableFields.CONTAINER_DESC.getValue(), conversationModel.containerDesc);
        contentValues.put(AppConstant.ConversationTableFields.MEETING_RSVP.getValue(), conversationModel.meetingRsvpStatus);
        contentValues.put(AppConstant.ConversationTableFields.QUICK_POLL_ID.getValue(), conversationModel.quickPollId);
        contentValues.put(AppConstant.ConversationTableFields.GROUP_CALL_STATUS.getValue(), conversationModel.groupCallStatus);
        contentValues.put(AppConstant.ConversationTableFields.SRC_CONTAINER_ID.getValue(), conversationModel.srcContainerId);
        contentValues.put(AppConstant.ConversationTableFields.SRC_ORG_ID.getValue(), conversationModel.srcOrgId);
        contentValues.put(AppConstant.ConversationTableFields.UPDATED_TIMESTAMP.getValue(), conversationModel.updatedTimestamp);
        contentValues.put(AppConstant.ConversationTableFields.GROUP_CALL_SERVER_URL.getValue(), conversationModel.groupCallServerUrl);
        contentValues.put(AppConstant.ConversationTableFields.VIDEO_CALL_STATUS.getValue(), conversationModel.videoCallStatus);
        contentValues.put(AppConstant.ConversationTableFields.LAST_SEEN_MESSAGE_ID_OTHERS.getValue(), conversationModel.lastReadMessageIdByOthers);

        contentValues.put(AppConstant.ConversationTableFields.EMERGENCY_ENABLED.getValue(), conversationModel.isEmergencyPropertyEnabled);
        contentValues.put(AppConstant.ConversationTableFields.MEETING_LINK_VERSION.getValue(), conversationModel.meetingLinkVersion);

        return contentValues;
    }

    /**
     * Builds the row used to refresh an existing conversation. It leaves out CONVERSATION_ID,
     * CREATION_TIME, PARTICIPANTS_VER, IS_CHANNEL, HAS_GUEST_USER and the write, leave, favorite,
     * composing and read-status PROP flags, so an update keeps their stored values. Only the push
     * and mute PROP flags are rewritten.
     */
    static ContentValues getContentValuesForUpdatedConversation(ConversationModel conversationModel) {

        ContentValues contentValues = new ContentValues();

        contentValues.put(AppConstant.ConversationTableFields.TITLE.getValue(), conversationModel.conversationTitle);
        contentValues.put(AppConstant.ConversationTableFields.TYPE.getValue(), conversationModel.conversationType);
        contentValues.put(AppConstant.ConversationTableFields.FAVORITE.getValue(), conversationModel.favorite);
        contentValues.put(AppConstant.ConversationTableFields.MUTED.getValue(), conversationModel.muted);
        contentValues.put(AppConstant.ConversationTableFields.LAST_SEEN_MESSAGE_ID.getValue(), conversationModel.lastReadMessageIdBySelf);
        contentValues.put(AppConstant.ConversationTableFields.OWNER_ID.getValue(), conversationModel.ownerId);
        contentValues.put(AppConstant.ConversationTableFields.CONVERSATION_KEY.getValue(), conversationModel.conversationKey);
        contentValues.put(AppConstant.ConversationTableFields.CONVERSATION_KEY_IV.getValue(), conversationModel.conversationKeysIv);
        contentValues.put(AppConstant.ConversationTableFields.NOTIFICATION_DELAY.getValue(), conversationModel.notifyDelay);
        contentValues.put(AppConstant.ConversationTableFields.INVITER_ID.getValue(), conversationModel.inviterId);
        contentValues.put(AppConstant.ConversationTableFields.PROP_PUSH_ENABLED.getValue(), conversationModel.isPushPropertyEnabled);
        contentValues.put(AppConstant.ConversationTableFields.PROP_MUTE_ENABLED.getValue(), conversationModel.isMutePropertyEnabled);
        contentValues.put(AppConstant.ConversationTableFields.ICON_DATA_URI.getValue(), conversationModel.iconDataUri);

        contentValues.put(AppConstant.ConversationTableFields.RECOVERY_DATA.getValue(), getRecoveryDataInString(conversationModel));

        contentValues.put(AppConstant.ConversationTableFields.NETSTREAM_STATUS.getValue(), conversationModel.netsfereLiveStatus);
        contentValues.put(AppConstant.ConversationTableFields.NETSTREAM_PRESENTER.getValue(), conversationModel.netStreamPresenterId);
        contentValues.put(AppConstant.ConversationTableFields.HAS_SILENT_OBSERVER.getValue(), conversationModel.hasSilentObserver);

        contentValues.put(AppConstant.ConversationTableFields.IS_MEETING.getValue(), conversationModel.isMeeting);
        contentValues.put(AppConstant.ConversationTableFields.MEETING_INFO.getValue(), getMeetingModelInString(conversationModel));

        contentValues.put(AppConstant.ConversationTableFields.CONTAINER_DESC.getValue(), conversationModel.containerDesc);
        contentValues.put(AppConstant.ConversationTableFields.MEETING_RSVP.getValue(), conversationModel.meetingRsvpStatus);
        contentValues.put(AppConstant.ConversationTableFields.QUICK_POLL_ID.getValue(), conversationModel.quickPollId);
        contentValues.put(AppConstant.ConversationTableFields.GROUP_CALL_STATUS.getValue(), conversationModel.groupCallStatus);
        contentValues.put(AppConstant.ConversationTableFields.SRC_CONTAINER_ID.getValue(), conversationModel.srcContainerId);
        contentValues.put(AppConstant.ConversationTableFields.SRC_ORG_ID.getValue(), conversationModel.srcOrgId);
        contentValues.put(AppConstant.ConversationTableFields.UPDATED_TIMESTAMP.getValue(), conversationModel.updatedTimestamp);
        contentValues.put(AppConstant.ConversationTableFields.GROUP_CALL_SERVER_URL.getValue(), conversationModel.groupCallServerUrl);
        contentValues.put(AppConstant.ConversationTableFields.VIDEO_CALL_STATUS.getValue(), conversationModel.videoCallStatus);
        contentValues.put(AppConstant.ConversationTableFields.LAST_SEEN_MESSAGE_ID_OTHERS.getValue(), conversationModel.lastReadMessageIdByOthers);

        contentValues.put(AppConstant.ConversationTableFields.EMERGENCY_ENABLED.getValue(), conversationModel.isEmergencyPropertyEnabled);
        contentValues.put(AppConstant.ConversationTableFields.MEETING_LINK_VERSION.getValue(), conversationModel.meetingLinkVersion);

        // MARKED_UNREAD appears only in this update map. A conversation's manual unread mark is
        // therefore written when it is updated, never when it is first inserted through
        // getContentValuesForConversation.
        contentValues.put(AppConstant.ConversationTableFields.MARKED_UNREAD.getValue(), conversationModel.isMarkedUnreadManually);

        return contentValues;
    }

    /**
     * Turns recovery data into a JSON string through RecoveryModel.toJsonObject(). When
     * recoveryData is null, it falls back to an empty JSON object, so both conversation builders
     * always put a string here.
     */
    private static String getRecoveryDataInString(ConversationModel conversationModel) {

        if (conversationModel.recoveryData == null)
            return new JSONObject().toString();

        RecoveryModel recoveryModel = conversationModel.recoveryData;
        return recoveryModel.toJsonObject().toString();
    }

    /**
     * Unlike the recovery helper, this one has no null check of its own. The meeting model is
     * passed straight to MeetingModel.toChangeLogData, and the result is stringified.
     */
    private static String getMeetingModelInString(ConversationModel conversationModel) {

        return MeetingModel.toChangeLogData(conversationModel.meetingModel).toString();
    }

    /**
     * The conversation id comes in as a separate argument and is not read from the participant.
     * This lets one participant model be written for any given conversation. Read positions,
     * unread count, RSVP status, last-seen time and call-log acknowledgement ids are copied from
     * the model.
     */
    static ContentValues getContentValuesForConversationParticipant(ParticipantModel participantModel, long conversationId) {

        ContentValues contentValues = new ContentValues();

        contentValues.put(AppConstant.ConversationParticipantTableFields.CONVERSATION_ID.getValue(), conversationId);
        contentValues.put(AppConstant.ConversationParticipantTableFields.CONTACT_ID.getValue(), participantModel.getUserId());
        contentValues.put(AppConstant.ConversationParticipantTableFields.LAST_RETRIEVED_MESSAGE_ID.getValue(), participantModel.lastRetrievedMessageId);
        contentValues.put(AppConstant.ConversationParticipantTableFields.LAST_READ_MESSAGE_ID.getValue(), participantModel.lastReadMessageId);
        // ACTIVE is hard-coded to true, whatever the model holds. Any row written with this map
        // therefore marks the participant as active.
        contentValues.put(AppConstant.ConversationParticipantTableFields.ACTIVE.getValue(), true);
        contentValues.put(AppConstant.ConversationParticipantTableFields.REINVITE.getValue(), participantModel.reinvite);
        contentValues.put(AppConstant.ConversationParticipantTableFields.IS_WRITE_ENABLED.getValue(), participantModel.isWriteEnabled);
        contentValues.put(AppConstant.ConversationParticipantTableFields.UNREAD_COUNT.getValue(), participantModel.unreadCount);
        contentValues.put(AppConstant.ConversationParticipantTableFields.RSVP_STATUS.getValue(), participantModel.rsvpStatus);
        contentValues.put(AppConstant.ConversationParticipantTableFields.LAST_SEEN_TIMESTAMP.getValue(), participantModel.lastSeenTimestamp);
        contentValues.put(AppConstant.ConversationParticipantTableFields.LAST_ACK_CALL_LOG_ID.getValue(), participantModel.lastAckCallLogId);
        contentValues.put(AppConstant.ConversationParticipantTableFields.LAST_ACK_VIDEO_CALL_LOG_ID.getValue(), participantModel.lastAckVideoCallLogId);


        return contentValues;
    }

    /**
     * Copies a call log into its row, including its own ID column. The participants are stored as
     * the model's JSON array value as given.
     */
    static ContentValues getContentValuesForCallLog(CallLogModel callLogModel) {

        ContentValues contentValues = new ContentValues();

        contentValues.put(AppConstant.CallLogTableFields.ID.getValue(), callLogModel.id);
        contentValues.put(AppConstant.CallLogTableFields.USER_ID.getValue(), callLogModel.userId);
        contentValues.put(AppConstant.CallLogTableFields.CONTACT_ID.getValue(), callLogModel.contactId);
        contentValues.put(AppConstant.CallLogTableFields.DIRECTION.getValue(), callLogModel.direction);
        contentValues.put(AppConstant.CallLogTableFields.DISPOSITION.getValue(), callLogModel.disposition);
        contentValues.put(AppConstant.CallLogTableFields.START_TIME.getValue(), callLogModel.startTime);
        contentValues.put(AppConstant.CallLogTableFields.END_TIME.getValue(), callLogModel.endTime);
        contentValues.put(AppConstant.CallLogTableFields.DURATION.getValue(), callLogModel.duration);
        contentValues.put(AppConstant.CallLogTableFields.CALL_BYTES.getValue(), callLogModel.callBytes);
        // The call type enum is stored through its getValue(). callType must therefore be
        // non-null, or this line throws a NullPointerException.
        contentValues.put(AppConstant.CallLogTableFields.CALL_TYPE.getValue(), callLogModel.callType.getValue());
        contentValues.put(AppConstant.CallLogTableFields.CONVERSATION_ID.getValue(), callLogModel.conversationId);
        contentValues.put(AppConstant.CallLogTableFields.CALL_TITLE.getValue(), callLogModel.callTitle);
        contentValues.put(AppConstant.CallLogTableFields.CALL_PARTICIPANTS.getValue(), callLogModel.callParticipantsJsonArray);
        contentValues.put(AppConstant.CallLogTableFields.NETSTREAM_ID.getValue(), callLogModel.netStreamId);
        contentValues.put(AppConstant.CallLogTableFields.TOTAL_CALL_DURATION.getValue(), callLogModel.totalCallDuration);
        contentValues.put(AppConstant.CallLogTableFields.OVERALL_START_TIME.getValue(), callLogModel.overallStartTime);
        contentValues.put(AppConstant.CallLogTableFields.OVERALL_END_TIME.getValue(), callLogModel.overallEndTime);

        return contentValues;
    }

    /**
     * With updateStatusOnly true, only status and priority are written and every other column
     * keeps its stored value. With updateStatusOnly false, the row is also rewritten with the
     * server id, creation time, attachment fields and location data.
     */
    static ContentValues getContentValuesToUpdateMessages(MessageModel message, boolean updateStatusOnly) {

        ContentValues contentValues = new ContentValues();

        contentValues.put(AppConstant.MessageTableFields.STATUS.getValue(), message.messageStatus);
        contentValues.put(AppConstant.MessageTableFields.MESSAGE_PRIORITY.getValue(), message.priority);

        // Returning early here means the map holds just the two columns above. The ids,
        // attachments and location data stay as they were stored.
        if (updateStatusOnly)
            return contentValues;

        // Writes the server messageId into MESSAGE_ID. A row first stored under its local id by
        // getContentValuesForMessage with hasServerMessageId false therefore takes on the server
        // id when this map is applied.
        contentValues.put(AppConstant.MessageTableFields.MESSAGE_ID.getValue(), message.messageId);
        contentValues.put(AppConstant.MessageTableFields.CREATION_TIME.getValue(), message.messageCreationTimestamp);
        contentValues.put(AppConstant.MessageTableFields.ATTACHMENT_ID.getValue(), message.attachmentId);
        contentValues.put(AppConstant.MessageTableFields.ATTACHMENT_METADATA.getValue(), message.getAttachmentMetadataString());

        // The plain location string is tried first. The encrypted value is used only when that
        // string is null or empty, as judged by TextUtils.isEmpty. The result is then put even
        // when it is null, so this update can set LOCATION_DATA to NULL for messages that have no
        // location.
        String locationData = message.getLocationDataString();
        // type 3 keeps its location data encrypted
        if (TextUtils.isEmpty(locationData) && message.messageType == 3)
            locationData = message.encryptedLocationData;

        contentValues.put(AppConstant.MessageTableFields.LOCATION_DATA.getValue(), locationData);

        // The quoted id is written only when it is positive. A value of 0 or below leaves the
        // stored quote reference unchanged.
        if (message.quotedMsgId > 0)
            contentValues.put(AppConstant.MessageTableFields.QUOTED_MESSAGE_ID.getValue(), message.quotedMsgId);

        return contentValues;
    }

    /**
     * Keeps the row but empties its content. UPDATE_STATE becomes 1, priority and quoted id become
     * 0, and text, IV, attachment id, attachment file name, metadata, location and forwarded-from
     * become empty strings. The model supplies only the update time. MESSAGE_ID, sender, status
     * and creation time are not in the map, so they stay as stored.
     */
    static ContentValues getContentValuesToMarkMessageAsDeleted(MessageModel messageModel) {

        ContentValues contentValues = new ContentValues();

        contentValues.put(AppConstant.MessageTableFields.UPDATE_STATE.getValue(), 1);
        contentValues.put(AppConstant.MessageTableFields.UPDATE_TIME.getValue(), messageModel.updateTime);
        contentValues.put(AppConstant.MessageTableFields.MESSAGE_PRIORITY.getValue(), 0);
        contentValues.put(AppConstant.MessageTableFields.TEXT.getValue(), "");
        contentValues.put(AppConstant.MessageTableFields.MESSAGE_IV.getValue(), "");
        contentValues.put(AppConstant.MessageTableFields.ATTACHMENT_ID.getValue(), "");
        contentValues.put(AppConstant.MessageTableFields.ATTACHMENT_FILE_NAME.getValue(), "");
        contentValues.put(AppConstant.MessageTableFields.ATTACHMENT_METADATA.getValue(), "");
        contentValues.put(AppConstant.MessageTableFields.LOCATION_DATA.getValue(), "");
        contentValues.put(AppConstant.MessageTableFields.QUOTED_MESSAGE_ID.getValue(), 0);
        contentValues.put(AppConstant.MessageTableFields.FORWARDED_FROM.getValue(), "");

        return contentValues;
    }

    /**
     * Holds only the upload id and chunk offset. Progress can thus be saved without touching any
     * other column of the message row.
     */
    static ContentValues getContentValuesForMessageUploadProgress(MessageModel messageModel) {

        ContentValues contentValues = new ContentValues();

        contentValues.put(AppConstant.MessageTableFields.UPLOAD_ID.getValue(), messageModel.uploadId);
        contentValues.put(AppConstant.MessageTableFields.CHUNK_OFFSET.getValue(), messageModel.chunkOffset);

        return contentValues;
    }

    /**
     * Puts only the favorite flag and notification type. An update with this map leaves the
     * contact's name, key, email and all other columns untouched.
     */
    static ContentValues getContentValuesToUpdateContact(ContactModel contactModel) {

        ContentValues contentValues = new ContentValues();

        contentValues.put(AppConstant.ContactTableFields.FAVORITE.getValue(), contactModel.isFavorite());
        contentValues.put(AppConstant.ContactTableFields.NOTIFICATION_TYPE.getValue(), contactModel.getNotificationType());

        return contentValues;
    }

    /**
     * The column name comes from the caller as statusAttr, and the boolean is put under it.
     * Nothing checks that the name is a real column, so a wrong name fails only when the update
     * runs.
     */
    static ContentValues getContentValuesToUpdateStatus(boolean status, String statusAttr) {

        ContentValues contentValues = new ContentValues();

        contentValues.put(statusAttr, status);

        return contentValues;
    }

    /**
     * This int overload puts the same single key/value pair. Java selects it over the boolean
     * overload whenever the status argument is an int.
     */
    static ContentValues getContentValuesToUpdateStatus(int status, String statusAttr) {

        ContentValues contentValues = new ContentValues();

        contentValues.put(statusAttr, status);

        return contentValues;
    }

    /**
     * Builds the same single boolean entry as the boolean getContentValuesToUpdateStatus. The
     * column name is again supplied by the caller.
     */
    static ContentValues getContentValuesForReinviteStatusUpdate(boolean status, String statusAttr) {

        ContentValues contentValues = new ContentValues();

        contentValues.put(statusAttr, status);

        return contentValues;
    }

    /**
     * Puts only LAST_SEEN_MESSAGE_ID, the same column the conversation builders fill from
     * lastReadMessageIdBySelf. The id is stored as passed, with no check that it moves forward.
     */
    static ContentValues getContentValuesToUpdateConversationLastSeenMessageID(long messageId) {

        ContentValues contentValues = new ContentValues();

        contentValues.put(AppConstant.ConversationTableFields.LAST_SEEN_MESSAGE_ID.getValue(), messageId);

        return contentValues;
    }

    /**
     * This row uses literal column names and not AppConstant enums. The editable and visible flags
     * are turned into the ints 1 or 0 explicitly. For example, isEditable true and isVisible false
     * store permissions 1 and attrVisible 0.
     */
    static ContentValues getContentValuesForContentInfo(ContactInfoFieldModel contentInfoModel) {

        ContentValues contentValues = new ContentValues();

        contentValues.put("attrId", contentInfoModel.attrId);
        contentValues.put("attrLabel", contentInfoModel.label);
        contentValues.put("attrType", contentInfoModel.type);
        contentValues.put("permissions", contentInfoModel.isEditable ? 1 : 0);
        contentValues.put("attrOrder", contentInfoModel.order);
        contentValues.put("attrVisible", contentInfoModel.isVisible ? 1 : 0);

        return contentValues;
    }

    /**
     * One row holds one attribute value for one user, keyed by userId and attrId. The value string
     * is stored as given, including null.
     */
    static ContentValues getContentValuesForContentInfoValues(long userId, long attrId, String attrValue) {

        ContentValues contentValues = new ContentValues();

        contentValues.put("userId", userId);
        contentValues.put("attrId", attrId);
        contentValues.put("attrValue", attrValue);

        return contentValues;
    }

    /**
     * Copies a guest organization's id, name, service plan, maximum attachment size and archiving
     * setting into its row, all read through the model's getters.
     */
    static ContentValues getContentValuesForGuestOrganization(GuestOrganizationModel guestOrganizationModel) {

        ContentValues contentValues = new ContentValues();

        contentValues.put(AppConstant.GuestOrganizationTableFields.ORG_ID.getValue(), guestOrganizationModel.getOrgId());
        contentValues.put(AppConstant.GuestOrganizationTableFields.ORG_NAME.getValue(), guestOrganizationModel.getOrgName());
        contentValues.put(AppConstant.GuestOrganizationTableFields.SERVICE_PLAN.getValue(), guestOrganizationModel.getServicePlan());
        contentValues.put(AppConstant.GuestOrganizationTableFields.MAX_ATTACH_SIZE.getValue(), guestOrganizationModel.getMaxAttachSize());
        contentValues.put(AppConstant.GuestOrganizationTableFields.ARCHIVING_ENABLED.getValue(), guestOrganizationModel.getArchivingEnabledSetting());

        return contentValues;
    }

    /**
     * Builds a team row from the model's getters: id, display names, avatar version and meeting
     * point.
     */
    public static ContentValues getContentValuesForTeam(TeamModel teamModel) {

        ContentValues contentValues = new ContentValues();

        contentValues.put(AppConstant.TeamTableFields.TEAM_ID.getValue(), teamModel.getTeamId());
        contentValues.put(AppConstant.TeamTableFields.DISPLAY_NAME.getValue(), teamModel.getDisplayName());
        contentValues.put(AppConstant.TeamTableFields.SHORT_DISPLAY_NAME.getValue(), teamModel.getShortDisplayName());
        contentValues.put(AppConstant.TeamTableFields.AVATAR_VERSION.getValue(), teamModel.getAvatarVer());
        contentValues.put(AppConstant.TeamTableFields.MEETING_POINT.getValue(), teamModel.getMeetingPoint());

        return contentValues;
    }

    /**
     * Links a team to a user with just the two ids. No other member data is stored in this row.
     */
    public static ContentValues getContentValuesForTeamMember(TeamMemberModel teamMemberModel) {

        ContentValues contentValues = new ContentValues();

        contentValues.put(AppConstant.TeamMemberTableFields.TEAM_ID.getValue(), teamMemberModel.getTeamId());
        contentValues.put(AppConstant.TeamMemberTableFields.USER_ID.getValue(), teamMemberModel.getUserId());

        return contentValues;
    }
}
