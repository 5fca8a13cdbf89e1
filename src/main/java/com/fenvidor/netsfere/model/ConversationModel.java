/*
 * Holds one conversation's state in memory and moves it between three forms: a positional JSON row
 * from the change log (fromChangeLogData), an Android Parcel (the Parcel constructor and
 * writeToParcel), and deep copies made by clone. The list and map fields are concurrent
 * collections that the no-arg constructor creates up front. The getters re-create them lazily when
 * they are null, and the setters copy any incoming collection into a fresh concurrent one, or
 * reset the field to empty on null. Query helpers derive titles, participant counts, the message
 * request spec and whether the conversation key can be used, mostly from ids, type codes and the
 * current user id from SharedPreferenceManager. The Parcel read order must mirror the write order
 * field by field.
 */
package com.fenvidor.netsfere.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fenvidor.netsfere.AppDelegate;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.data.MessageDataManager;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.modules.conversation.chat.ChatUtils;
import com.fenvidor.netsfere.utility.ContactsUtility;
import com.fenvidor.netsfere.utility.DebugUtility;
import com.fenvidor.netsfere.utility.Debuggable;
import com.fenvidor.netsfere.utility.EmailUtility;
import com.fenvidor.netsfere.utility.FormattingUtility;
import com.fenvidor.netsfere.utility.JSONUtility;
import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.utility.TimeUtility;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.collections4.CollectionUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Most fields are public and set directly by callers; the collection fields also have accessors
 * that keep them non-null and copy incoming collections.
 */
public class ConversationModel implements Parcelable, Cloneable, Debuggable {
    private static final String TAG = ConversationModel.class.getSimpleName();

    /**
     * Read with getIntFromJSONArray in fromChangeLogData and widened to long;
     * resetForNewConversation sets it back to 0.
     */
    public long conversationId;
    public long updatedTimestamp;
    public String conversationTitle;

    /**
     * resetForNewConversation stores seconds (current milliseconds divided by 1000);
     * fromChangeLogData parses it from a string at index 3, falling back to 0.
     */
    public long creationTime;

    public boolean favorite;
    public boolean muted;

    public long lastReadMessageIdBySelf;
    /**
     * In fromChangeLogData, every parsed message whose id is at or below this value gets
     * messageStatus 2.
     */
    public long lastReadMessageIdByOthers;

    /**
     * Defaults to the current user id in the no-arg constructor; isMine, getOwner and the RSVP
     * helper compare against it.
     */
    public long ownerId;

    /**
     * Not used by any logic in this class; it is only written to and read back from the Parcel.
     */
    public long participantsVer;
    /**
     * Like the other collection fields, kept non-null by the constructor and accessors; setters
     * swap in a copy instead of keeping the caller's list.
     */
    public CopyOnWriteArrayList<ParticipantModel> participants;
    public CopyOnWriteArrayList<TeamModel> teams;
    /**
     * Keyed by a display string: removeParticipant and getGuestEmailSet use the keys, and
     * getParticipantCount counts the entries.
     */
    public ConcurrentHashMap<String, String> guestEmails;
    public ConcurrentHashMap<String, String> guestMeetingPoints;
    public ConcurrentHashMap<String, Object> optionalParms;
    /**
     * The no-arg constructor gives a fresh MeetingModel; fromChangeLogData replaces it only for
     * meetings, and clone builds a new one from selected fields.
     */
    public MeetingModel meetingModel;

    /**
     * getLastSentMessageId scans this list from the end, so later entries are treated as newer.
     */
    public CopyOnWriteArrayList<MessageModel> messages;
    public long inviterId;

    /**
     * Start id for the next fetch in getMessageSpecData; 0 means fill it from the last sent
     * message, and if that is also 0 the spec uses '*'.
     */
    public long fromMessageId;
    /**
     * When 1, getMessageSpecData puts '-' before the count for a non-zero start id; the
     * constructor sets 0.
     */
    public int messageOrderType;

    /**
     * Null or empty means unencrypted for isEncrypted; its length, 44 or 64, decides between
     * canDecrypt and canDecryptConversationKey.
     */
    public String conversationKey;
    public String conversationKeysIv;
    public boolean isChannel;
    public boolean isMeeting;
    public long notifyDelay;

    //conversation properties
    public boolean isWritePropertyEnabled;
    /**
     * Parsed from change-log positions 14, 15, 16, 20 and 35 (13 for the write flag above);
     * resetForNewConversation turns all of these on except the emergency flag.
     */
    public boolean isLeavePropertyEnabled;
    public boolean isFavoritePropertyEnabled;
    public boolean isMutePropertyEnabled;
    public boolean isComposingPropertyEnabled;
    public boolean isReadPropertyEnabled;
    public boolean isPushPropertyEnabled;
    public boolean isEmergencyPropertyEnabled;

    /**
     * Holds only the part after the first comma of a "data:" URI, as cut out in fromChangeLogData.
     */
    public String iconDataUri;

    //Local status, it demonstrates whether the conversation is with guest
    public boolean hasGuestUser;
    public boolean hasSilentObserver;
    public boolean isSequesteredConversation;
    public boolean isSecured;

    /**
     * Filled through addRemovedParticipant or setRemovedParticipants, and cloned element by
     * element in clone.
     */
    public CopyOnWriteArrayList<ParticipantModel> removedParticipants;

    public int netsfereLiveStatus;

    // Stream Presenter from NetSfere Live
    public int netStreamPresenterId;
    public CopyOnWriteArrayList<MessageModel> quotedMessages;
    /**
     * Ids go through the Parcel with writeList and come back with readArrayList using Long's class
     * loader.
     */
    public CopyOnWriteArrayList<Long> failedQuotedMessageIds;

    public int composingState;
    public String containerDesc;

    /**
     * Set from the current user's participant entry by setMeetingRsvpStatusInConversationModel;
     * left unchanged for the owner.
     */
    public int meetingRsvpStatus;
    public int quickPollId;
    /**
     * Set to true by the no-arg constructor and by resetForNewConversation; the Parcel carries its
     * actual value.
     */
    public boolean newConversation;
    public boolean isMarkedUnreadManually;
    /**
     * 0 marks a bot conversation, 3 blocks leaving; the constructor default is 1, and
     * getConversationTypeString labels -1 to 3.
     */
    public int conversationType;

    //"recovery" field extracted from changelog
    public RecoveryModel recoveryData;
    public int groupCallStatus;

    public long srcContainerId;
    public long srcOrgId;
    /**
     * fromChangeLogData sets it to "" first and replaces it only when the metadata JSON at index
     * 32 has a non-null "groupCall" entry.
     */
    public String groupCallServerUrl;
    public int videoCallStatus;
    public int meetingLinkVersion;

    /**
     * Creates every collection up front so the getters and counting helpers can iterate them;
     * ownerId starts as the current user and conversationType as 1.
     */
    public ConversationModel() {
        isSecured = false;
        notifyDelay = 0;
        ownerId = SharedPreferenceManager.getSharedInstance().getUserID();
        conversationType = 1;
        messageOrderType = 0;
        initParticipantsIfNeeded();
        initTeamsIfNeeded();
        initGuestEmailsIfNeeded();
        initOptionalParmsIfNeeded();
        initGuestMeetingPointsIfNeeded();
        initMessagesIfNeeded();
        initQuotedMessagesIfNeeded();
        initFailedQuotedMessageIdsIfNeeded();
        initRemovedParticipantsIfNeeded();

        newConversation = true;
        meetingModel = new MeetingModel();
    }

    /**
     * Builds "conversationId:start,count", with '-' before the count for reverse order or a fresh
     * load; for id 42 and count 20, no sent messages gives "42:*,-20", fromMessageId 100 with
     * order 1 gives "42:100,-20", and order 0 gives "42:100,20".
     */
    public String getMessageSpecData(int messageCount) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(conversationId)
                .append(":");
        // A zero start id is replaced in the field itself, so later calls reuse this id until
        // something resets fromMessageId.
        if (fromMessageId == 0) {
            fromMessageId = getLastSentMessageId();
        }
        if (fromMessageId != 0) {
            // check if from request fresh or load more
            stringBuilder.append(fromMessageId)
                    .append(",");
            if (messageOrderType == 1) {
                stringBuilder.append("-");
            }
        } else {
            // With no known start, '*' is always followed by '-', whatever messageOrderType holds.
            stringBuilder.append("*,").append("-");
        }
        stringBuilder.append(messageCount);
        return stringBuilder.toString();
    }

    /**
     * An explicit title wins; without one, no participants gives the user's own display name,
     * otherwise ChatUtils builds a title from the participant list.
     */
    public String getResolvedConversationTitle() {
        if (TextUtils.isEmpty(conversationTitle)) {
            if (CollectionUtils.isEmpty(participants)) {
                return SharedPreferenceManager.getSharedInstance().getDisplayName();
            } else
                return getDefaultConversationTitle();
        }
        return conversationTitle;
    }

    public String getDefaultConversationTitle() {
        return ChatUtils.getDefaultConversationTitle(participants);
    }

    /**
     * An untitled meeting shows the localized default meeting title.
     */
    public String getMeetingName(Context context) {
        if (TextUtils.isEmpty(conversationTitle)) {
            return context.getString(R.string.meeting_newMeetingDefault_title);
        } else {
            return conversationTitle;
        }
    }

    /**
     * Looks up by user id through ContactsUtility; getParticipantDisplayName treats a null result
     * as not found.
     */
    public ParticipantModel getParticipantModel(long userId) {
        return (ParticipantModel) ContactsUtility.getContactFromList(participants, userId);
    }

    public String getParticipantDisplayName(long userId) {
        ContactModel contactModel = getParticipantModel(userId);
        if (contactModel != null) {
            return contactModel.getDisplayName();
        }
        return null;
    }

    /**
     * Walks backward to the newest message whose status is 1 or 2 and returns its id; 0 when the
     * list is empty or no message has either status.
     */
    private long getLastSentMessageId() {
        if (messages != null && messages.size() > 0) {
            for (int i = messages.size() - 1; i >= 0; i--) {
                MessageModel message = messages.get(i);
                if (message.messageStatus == 1 || message.messageStatus == 2) {
                    return message.messageId;
                }
            }
        }
        return 0;
    }

    /**
     * Counts enabled participants that are not silent observers; 0 for a null or empty list.
     */
    public int getEnabledParticipantsCount() {
        int enabledParticipantsCount = 0;
        if (CollectionUtils.isEmpty(participants)) {
            return enabledParticipantsCount;
        }

        for (ParticipantModel participantModel : participants) {
            if (participantModel.isContactEnabled() && !participantModel.isSilentObserver()) {
                enabledParticipantsCount++;
            }
        }
        return enabledParticipantsCount;
    }

    /**
     * Unlike the count above, silent observers are kept; returns null, not an empty list, when
     * there are no participants.
     */
    public ArrayList<ParticipantModel> getEnabledParticipants() {
        if (CollectionUtils.isEmpty(participants)) {
            return null;
        }
        return (ArrayList) CollectionUtils.select(participants, participant -> participant.isContactEnabled());
    }

    public boolean hasSelfInParticipants() {
        return getParticipantModel(SharedPreferenceManager.getSharedInstance().getUserID()) != null;
    }

    public ParticipantModel getOwner() {
        return getParticipantModel(ownerId);
    }

    public boolean isMine() {
        return ownerId == SharedPreferenceManager.getSharedInstance().getUserID();
    }

    /**
     * Maps one change-log row, a positional JSON array, onto a new model; each index is fixed (0
     * id, 1 title, 2 type, 18 participants, 19 messages and so on), so any change in the row
     * layout has to be mirrored here.
     */
    static public ConversationModel fromChangeLogData(JSONArray jsonArray) {
        ConversationModel model = new ConversationModel();
        model.conversationId = JSONUtility.getIntFromJSONArray(jsonArray, 0);
        model.conversationTitle = JSONUtility.getStringFromJSONArray(jsonArray, 1);
        // The literal text "null" is treated as no title.
        if (model.conversationTitle.equals("null")) {
            model.conversationTitle = "";
        }
        model.conversationType = JSONUtility.getIntFromJSONArray(jsonArray, 2);
        model.creationTime = JSONUtility.getLongFromStringInJSONArray(jsonArray, 3, 0);
        model.favorite = JSONUtility.getBoolFromIntAtJSONArray(jsonArray, 4);
        model.muted = JSONUtility.getBoolFromIntAtJSONArray(jsonArray, 5);
        model.lastReadMessageIdBySelf = JSONUtility.getIntFromJSONArray(jsonArray, 6);
        model.lastReadMessageIdByOthers = JSONUtility.getIntFromJSONArray(jsonArray, 34);
        model.ownerId = JSONUtility.getIntFromJSONArray(jsonArray, 7);
        model.conversationKey = JSONUtility.getStringFromJSONArray(jsonArray, 8);
        // An empty key is stored as null so that isEncrypted reads false.
        if (FormattingUtility.isTextEmpty(model.conversationKey)) model.conversationKey = null;
        model.conversationKeysIv = JSONUtility.getStringFromJSONArray(jsonArray, 9);
        model.notifyDelay = JSONUtility.getIntFromJSONArray(jsonArray, 10);
        model.inviterId = JSONUtility.getIntFromJSONArray(jsonArray, 11);
        model.isChannel = JSONUtility.getBoolFromIntAtJSONArray(jsonArray, 12);
        model.isWritePropertyEnabled = JSONUtility.getBoolFromIntAtJSONArray(jsonArray, 13);
        model.isLeavePropertyEnabled = JSONUtility.getBoolFromIntAtJSONArray(jsonArray, 14);
        model.isFavoritePropertyEnabled = JSONUtility.getBoolFromIntAtJSONArray(jsonArray, 15);
        model.isMutePropertyEnabled = JSONUtility.getBoolFromIntAtJSONArray(jsonArray, 16);
        model.isEmergencyPropertyEnabled = JSONUtility.getBoolFromIntAtJSONArray(jsonArray, 35);
        model.recoveryData = RecoveryModel.fromChangeLogData(JSONUtility.getJSONObjectFromJSONArray(jsonArray, 17));
        // Participants are set here, before the meeting block below, because the RSVP lookup reads
        // them.
        model.setParticipants(getParticipantsResponseData(jsonArray, model));
        ArrayList<MessageModel> messages = getMessageResponseData(jsonArray, model);
        if (messages != null && messages.size() > 0) {
            for (MessageModel message : messages) {
                // Messages already read by others get status 2, which getLastSentMessageId also
                // counts as sent.
                if (message.messageId <= model.lastReadMessageIdByOthers) {
                    message.messageStatus = 2;
                }
            }
        }
        model.setMessages(messages);
        model.isPushPropertyEnabled = JSONUtility.getBoolFromIntAtJSONArray(jsonArray, 20);
        String dataUri = JSONUtility.getStringFromJSONArray(jsonArray, 21);
        // For example "data:image/png;base64,AAAA" keeps "AAAA"; a value not starting with "data:"
        // leaves iconDataUri unset.
        if (dataUri != null && dataUri.startsWith("data:")) {
            model.iconDataUri = dataUri.substring(dataUri.indexOf(",") + 1);
        }
        model.netsfereLiveStatus = JSONUtility.getIntFromJSONArray(jsonArray, 22);
        model.netStreamPresenterId = JSONUtility.getIntFromJSONArray(jsonArray, 23);
        model.isMeeting = JSONUtility.getBoolFromIntAtJSONArray(jsonArray, 25);
        model.containerDesc = JSONUtility.getStringFromJSONArray(jsonArray, 27);

        // Meeting details and RSVP status are parsed only for meetings; other rows keep the empty
        // MeetingModel from the constructor.
        if (model.isMeeting) {
            model.meetingModel = MeetingModel.fromChangeLogData(JSONUtility.getJSONObjectFromJSONArray(jsonArray, 26));
            setMeetingRsvpStatusInConversationModel(model);
        }

        model.quickPollId = JSONUtility.getIntFromJSONArray(jsonArray, 24);
        model.updatedTimestamp = JSONUtility.getLongFromJSONArray(jsonArray, 28);
        model.groupCallStatus = JSONUtility.getIntFromJSONArray(jsonArray, 29);
        model.srcContainerId = JSONUtility.getIntFromJSONArray(jsonArray, 30);
        model.srcOrgId = JSONUtility.getIntFromJSONArray(jsonArray, 31);
        String metadata = JSONUtility.getStringFromJSONArray(jsonArray, 32);
        model.groupCallServerUrl = "";
        // Metadata arrives as a JSON string; the text form of JSONObject.NULL is skipped like a
        // missing value.
        if (metadata != null && !metadata.equals(JSONObject.NULL.toString())) {
            JSONObject metadataObj = JSONUtility.getJSONObjectFromString(metadata);
            if (!metadataObj.isNull("groupCall"))
                model.groupCallServerUrl = JSONUtility.getStringFromJSONObject(metadataObj, "groupCall");
        }

        model.videoCallStatus = JSONUtility.getIntFromJSONArray(jsonArray, 33);
        model.meetingLinkVersion = JSONUtility.getIntFromJSONArray(jsonArray, 36);
        // Bot conversations (type 0) get the localized welcome title, overriding the parsed one.
        if (model.conversationType == 0)
            model.conversationTitle = AppDelegate.getAppContext().getString(R.string.NETC_WELCOME_MESSAGE);
        return model;
    }

    /**
     * The index for this method has to be at 18.
     */
    static private ArrayList getParticipantsResponseData(JSONArray jsonArray, ConversationModel model) {
        // Convert Participants;
        int index = 18;
        // Position 18 must hold the participants array; a missing array is logged and null is
        // returned, which setParticipants turns into an empty list.
        JSONArray participantsResponseData = JSONUtility.getJSONArrayFromJSONArray(jsonArray, index);
        if (participantsResponseData == null) {
            DebugUtility.printDebug(TAG, "participants JSONObject is null for container: " + model.conversationId);
            return null;
        }
        return ParticipantModel.listFromChangeLogData(participantsResponseData);
    }

    /**
     * The index for this method has to be at 19.
     */
    static private ArrayList getMessageResponseData(JSONArray jsonArray, ConversationModel model) {
        // Convert Messages
        int index = 19;
        // Position 19 must hold the messages; a null result skips the status loop in
        // fromChangeLogData and setMessages turns it into an empty list.
        JSONArray messagesResponseData = JSONUtility.getJSONArrayFromJSONArray(jsonArray, index);
        if (messagesResponseData == null) {
            DebugUtility.printDebug(TAG, "messages JSONObject is null for container: " + model.conversationId);
            return null;
        }
        return MessageModel.listFromChangeLogData(messagesResponseData, true);
    }

    //Utility
    public static void setMeetingRsvpStatusInConversationModel(ConversationModel conversationModel) {
        // The owner keeps the current meetingRsvpStatus; any other user copies rsvpStatus from
        // their own participant entry, and nothing changes when that entry is missing or the list
        // is empty.
        if(conversationModel.participants == null || conversationModel.participants.size() == 0 ) {
           return;
        }
        long userId = SharedPreferenceManager.getSharedInstance().getUserID();
        boolean isOwner = false;
        if (conversationModel.ownerId == userId) {
            isOwner = true;
        }
        if (!isOwner){
            for (ParticipantModel participant : conversationModel.participants) {
                if(participant.getUserId() ==  userId) {
                    conversationModel.meetingRsvpStatus = participant.rsvpStatus;
                    break;
                }
            }

        }
    }

    /**
     * Encrypted means only that conversationKey is non-empty; no other field is checked.
     */
    public boolean isEncrypted() {
        return hasValidConversationKey();
    }

    /**
     * Unencrypted conversations count as decryptable and recovery types 2 and 3 refuse; otherwise
     * only a 44-character key qualifies, so a 64-character key returns false here and is left to
     * canDecryptConversationKey.
     */
    public boolean canDecrypt() {
        if (!isEncrypted()) {
            return true;
        }
        if (recoveryData != null) {
            // sequestered recovery types cannot be decrypted
            if (recoveryData.recoveryType == 2 ||
                    recoveryData.recoveryType == 3)
                return false;
        }
        return conversationKey.length() == 44;
    }

    /**
     * Counterpart of canDecrypt for the longer key: unencrypted returns false, and it needs both a
     * non-empty IV and a 64-character key.
     */
    public boolean canDecryptConversationKey() {
        if (!isEncrypted()) {
            return false;
        }
        if (recoveryData != null) {
            // sequestered recovery types cannot be decrypted
            if (recoveryData.recoveryType == 2 ||
                    recoveryData.recoveryType == 3)
                return false;
        }
        if (!hasValidIv()) return false;
        return conversationKey.length() == 64;
    }

    public boolean hasValidConversationKey() {
        return !FormattingUtility.isTextEmpty(this.conversationKey);
    }

    public boolean hasValidIv() {
        return !FormattingUtility.isTextEmpty(this.conversationKeysIv);
    }

    /**
     * Leaving needs the leave flag, a type other than 0 (bot) and a type other than 3.
     */
    public boolean isLeaveEnabled() {
        return isLeavePropertyEnabled && !isBotConversation() && conversationType != 3;
    }

    /**
     * Needs email enabled app-wide, a non-channel conversation, a non-null messages list and at
     * least one non-placeholder message counted by MessageDataManager for this id.
     */
    public boolean isEmailExportEnabled() {
        MessageDataManager messageDataManager = MessageDataManager.getSharedInstance();
        int messagesCount = messageDataManager.getMessagesCountExcludingPlaceholders(this.conversationId);
        return EmailUtility.isEmailEnabled() && !isChannel && messages != null && messagesCount > 0;
    }

    /**
     * Turns the model back into an unsaved draft: id 0, creation time in seconds, every capability
     * flag on except emergency, and secured; participants, teams, messages and keys are left as
     * they are.
     */
    public void resetForNewConversation() {
        conversationId = 0;
        creationTime = TimeUtility.getCurrentTimeInMilliSeconds() / 1000;
        newConversation = true;
        isChannel = false;
        isMeeting=false;
        isWritePropertyEnabled = true;
        isLeavePropertyEnabled = true;
        isFavoritePropertyEnabled = true;
        isMutePropertyEnabled = true;
        isComposingPropertyEnabled = true;
        isReadPropertyEnabled = true;
        isPushPropertyEnabled = true;
        isSecured = true;
        isEmergencyPropertyEnabled = false;
    }

    public int getParticipantCount() {
        // A set of user ids makes someone who is both a direct participant and a team member count
        // once; with participants {me, 7}, team members {7, 9} and one guest email the set is {me,
        // 7, 9}, giving 3 + 1 = 4.
        Set<Long> participants = new HashSet<>();
        List<ParticipantModel> enabledParticipants = ConversationModel.this.getEnabledParticipants();
        if (enabledParticipants != null) {
            for (ParticipantModel contactModel : enabledParticipants) {
                if (!contactModel.isSilentObserver()) {
                    participants.add(contactModel.getUserId());
                }
            }
        }
        for (TeamModel teamModel : teams) {
            participants.addAll(teamModel.getMembers());
        }
        int participantCount = participants.size() + guestEmails.size() + guestMeetingPoints.size();
        //if user is not part of his conversation
        if (!participants.contains(SharedPreferenceManager.getSharedInstance().getUserID())) {
            participantCount = participantCount + 1;
        }

        return participantCount;
    }

    //Clone mutable objects in the class to avoid unwanted overrides
    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies every field shallowly; the list fields are then replaced by new lists
        // of cloned elements and meetingModel by a new one, while guestEmails, guestMeetingPoints,
        // optionalParms, failedQuotedMessageIds and recoveryData stay shared with the original.
        try {
            ConversationModel clone = (ConversationModel) super.clone();
            CopyOnWriteArrayList<ParticipantModel> cloneParticipants = new CopyOnWriteArrayList<>();
            for (ParticipantModel contactModel : clone.getParticipants()) {
                // Null entries are dropped from the cloned participants and teams.
                if (contactModel == null) {
                    continue;
                }
                cloneParticipants.add((ParticipantModel) contactModel.clone());
            }
            clone.participants = cloneParticipants;

            CopyOnWriteArrayList<TeamModel> cloneTeams = new CopyOnWriteArrayList<>();
            for (TeamModel teamModel : clone.getTeams()) {
                if (teamModel == null) {
                    continue;
                }
                cloneTeams.add(teamModel.clone());
            }
            clone.teams = cloneTeams;

            CopyOnWriteArrayList<MessageModel> cloneMessages = new CopyOnWriteArrayList<>();
            for (MessageModel messageModel : clone.getMessages()) {
                cloneMessages.add((MessageModel) messageModel.clone());
            }
            clone.messages = cloneMessages;

            CopyOnWriteArrayList<MessageModel> cloneQuotedMessages = new CopyOnWriteArrayList<>();
            for (MessageModel messageModel : clone.getQuotedMessages()) {
                cloneQuotedMessages.add((MessageModel) messageModel.clone());
            }
            clone.quotedMessages = cloneQuotedMessages;

            CopyOnWriteArrayList<ParticipantModel> cloneRemovedParticipants = new CopyOnWriteArrayList<>();
            for (ParticipantModel participantModel : clone.getRemovedParticipants()) {
                cloneRemovedParticipants.add((ParticipantModel) participantModel.clone());
            }
            clone.removedParticipants = cloneRemovedParticipants;

            // Only the fields listed below are copied, the rest keep MeetingModel defaults;
            // originalParticipants is the same reference as in the original.
            MeetingModel cloneMeetingModel = new MeetingModel();
            clone.meetingModel = cloneMeetingModel;
            cloneMeetingModel.reminder = this.meetingModel.reminder;
            cloneMeetingModel.endTime = this.meetingModel.endTime;
            cloneMeetingModel.startTime = this.meetingModel.startTime;
            cloneMeetingModel.mediaHost = this.meetingModel.mediaHost;
            cloneMeetingModel.mediaType = this.meetingModel.mediaType;
            cloneMeetingModel.repeatType = this.meetingModel.repeatType;
            cloneMeetingModel.repeatDay = this.meetingModel.repeatDay;
            cloneMeetingModel.repeatEndType = this.meetingModel.repeatEndType;
            cloneMeetingModel.repeatEndValue = this.meetingModel.repeatEndValue;
            cloneMeetingModel.location = this.meetingModel.location;
            cloneMeetingModel.status = this.meetingModel.status;
            cloneMeetingModel.originalParticipants = this.meetingModel.originalParticipants;

            return clone;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows the original exception unchanged, even if it is checked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased at runtime, so
        // a checked exception is thrown without being declared or wrapped.
        throw (T) throwable;
    }

    //Parcelable methods
    protected ConversationModel(Parcel in) {
        // Reads in exactly the order writeToParcel writes, so a new field needs its read and write
        // at the same position; this constructor doesn't chain to the no-arg one, so fields not
        // read here keep Java defaults, while the setters turn null collections into empty ones.
        meetingModel = in.readParcelable(MeetingModel.class.getClassLoader());
        conversationId = in.readLong();
        conversationTitle = in.readString();
        conversationType = in.readInt();
        // Booleans travel as one byte, 1 for true and 0 for false.
        newConversation = in.readByte() != 0;
        creationTime = in.readLong();
        favorite = in.readByte() != 0;
        muted = in.readByte() != 0;
        lastReadMessageIdBySelf = in.readLong();
        lastReadMessageIdByOthers = in.readLong();
        ownerId = in.readLong();
        participantsVer = in.readLong();
        setParticipants(in.createTypedArrayList(ParticipantModel.CREATOR));
        setTeams(in.createTypedArrayList(TeamModel.CREATOR));
        setGuestEmails(in.readHashMap(ConversationModel.class.getClassLoader()));
        setOptionalParms(in.readHashMap(ConversationModel.class.getClassLoader()));
        setGuestMeetingPoints(in.readHashMap(ConversationModel.class.getClassLoader()));
        setMessages(in.createTypedArrayList(MessageModel.CREATOR));
        inviterId = in.readLong();
        fromMessageId = in.readLong();
        conversationKeysIv = in.readString();
        conversationKey = in.readString();
        notifyDelay = in.readLong();
        isChannel = in.readByte() != 0;
        isWritePropertyEnabled = in.readByte() != 0;
        isLeavePropertyEnabled = in.readByte() != 0;
        isFavoritePropertyEnabled = in.readByte() != 0;
        isMutePropertyEnabled = in.readByte() != 0;
        isComposingPropertyEnabled = in.readByte() != 0;
        isReadPropertyEnabled = in.readByte() != 0;
        isPushPropertyEnabled = in.readByte() != 0;
        iconDataUri = in.readString();
        hasGuestUser = in.readByte() != 0;
        hasSilentObserver = in.readByte() != 0;
        isSequesteredConversation = in.readByte() != 0;
        isSecured = in.readByte() != 0;
        setRemovedParticipants(in.createTypedArrayList(ParticipantModel.CREATOR));
        netsfereLiveStatus = in.readInt();
        netStreamPresenterId = in.readInt();
        setQuotedMessages(in.createTypedArrayList(MessageModel.CREATOR));
        setFailedQuotedMessageIds(in.readArrayList(Long.class.getClassLoader()));
        isMeeting = in.readByte() != 0;
        containerDesc = in.readString();
        meetingRsvpStatus = in.readInt();
        quickPollId = in.readInt();
        groupCallStatus = in.readInt();
        srcContainerId = in.readLong();
        srcOrgId = in.readLong();
        updatedTimestamp = in.readLong();
        groupCallServerUrl = in.readString();
        videoCallStatus = in.readInt();
        isEmergencyPropertyEnabled = in.readByte() != 0;
    }

    /**
     * Required by Parcelable; each instance is rebuilt through the Parcel constructor.
     */
    public static final Creator<ConversationModel> CREATOR = new Creator() {
        @Override
        public ConversationModel createFromParcel(Parcel in) {
            return new ConversationModel(in);
        }

        @Override
        public ConversationModel[] newArray(int size) {
            return new ConversationModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that the written contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // meetingModel goes first, matching the first read in the Parcel constructor.
        dest.writeParcelable(meetingModel, flags);
        dest.writeLong(conversationId);
        dest.writeString(conversationTitle);
        dest.writeInt(conversationType);
        dest.writeByte((byte) (newConversation ? 1 : 0));
        dest.writeLong(creationTime);
        dest.writeByte((byte) (favorite ? 1 : 0));
        dest.writeByte((byte) (muted ? 1 : 0));
        dest.writeLong(lastReadMessageIdBySelf);
        dest.writeLong(lastReadMessageIdByOthers);
        dest.writeLong(ownerId);
        dest.writeLong(participantsVer);
        dest.writeTypedList(participants);
        dest.writeTypedList(teams);
        dest.writeMap(guestEmails);
        dest.writeMap(optionalParms);
        dest.writeMap(guestMeetingPoints);
        dest.writeTypedList(messages);
        dest.writeLong(inviterId);
        dest.writeLong(fromMessageId);
        dest.writeString(conversationKeysIv);
        dest.writeString(conversationKey);
        dest.writeLong(notifyDelay);
        dest.writeByte((byte) (isChannel ? 1 : 0));
        dest.writeByte((byte) (isWritePropertyEnabled ? 1 : 0));
        dest.writeByte((byte) (isLeavePropertyEnabled ? 1 : 0));
        dest.writeByte((byte) (isFavoritePropertyEnabled ? 1 : 0));
        dest.writeByte((byte) (isMutePropertyEnabled ? 1 : 0));
        dest.writeByte((byte) (isComposingPropertyEnabled ? 1 : 0));
        dest.writeByte((byte) (isReadPropertyEnabled ? 1 : 0));
        dest.writeByte((byte) (isPushPropertyEnabled ? 1 : 0));
        dest.writeString(iconDataUri);
        dest.writeByte((byte) (hasGuestUser ? 1 : 0));
        dest.writeByte((byte) (hasSilentObserver ? 1 : 0));
        dest.writeByte((byte) (isSequesteredConversation ? 1 : 0));
        dest.writeByte((byte) (isSecured ? 1 : 0));
        dest.writeTypedList(removedParticipants);
        dest.writeInt(netsfereLiveStatus);
        dest.writeInt(netStreamPresenterId);
        dest.writeTypedList(quotedMessages);
        dest.writeList(failedQuotedMessageIds);
        dest.writeByte((byte) (isMeeting ? 1 : 0));
        dest.writeString(containerDesc);
        dest.writeInt(meetingRsvpStatus);
        dest.writeInt(quickPollId);
        dest.writeInt(groupCallStatus);
        dest.writeLong(srcContainerId);
        dest.writeLong(srcOrgId);
        dest.writeLong(updatedTimestamp);
        dest.writeString(groupCallServerUrl);
        dest.writeInt(videoCallStatus);
        dest.writeByte((byte) (isEmergencyPropertyEnabled ? 1 : 0));
    }

    /**
     * The init methods share the instance lock with the setters, so an init and a set never run at
     * the same time on one model.
     */
    protected synchronized void initParticipants() {
        participants = new CopyOnWriteArrayList<>();
    }

    protected synchronized void initTeams() {
        teams = new CopyOnWriteArrayList<>();
    }

    /**
     * Used by the constructor and the getters to keep the field non-null before it is handed out.
     */
    protected void initParticipantsIfNeeded() {
        if (participants == null) {
            initParticipants();
        }
    }

    protected void initTeamsIfNeeded() {
        if (teams == null) {
            initTeams();
        }
    }

    /**
     * Returns the live list, not a copy; adds and removes through it change this model.
     */
    public List<ParticipantModel> getParticipants() {
        initParticipantsIfNeeded();
        return participants;
    }

    /**
     * Copies the given list, so later changes to the caller's list don't reach the model; null
     * resets to an empty list, and the raw List type means elements aren't type-checked.
     */
    public synchronized void setParticipants(List participants) {
        if (participants == null) {
            initParticipants();
        } else {
            this.participants = new CopyOnWriteArrayList(participants);
        }
    }

    public List<TeamModel> getTeams() {
        initTeamsIfNeeded();
        return teams;
    }

    public synchronized void setTeams(List teams) {
        if (teams == null) {
            initTeams();
        } else {
            this.teams = new CopyOnWriteArrayList(teams);
        }
    }

    /**
     * Empties the current list in place, so anyone holding it from getTeams sees the clear, unlike
     * setTeams(null), which swaps in a new list.
     */
    public void clearTeams() {
        initTeamsIfNeeded();
        teams.clear();
    }

    public void addParticipant(ParticipantModel participantModel) {
        if (participantModel != null) {
            getParticipants().add(participantModel);
        }
    }

    /**
     * A null team is stored as given; clone later skips null team entries.
     */
    public void addTeam(TeamModel teamModel) {
        getTeams().add(teamModel);
    }

    /**
     * A null argument is ignored; elements are appended to the live list as they are.
     */
    public void addAllToParticipants(List participantModels) {
        if (participantModels != null) {
            getParticipants().addAll(participantModels);
        }
    }

    protected synchronized void initRemovedParticipants() {
        removedParticipants = new CopyOnWriteArrayList<>();
    }

    protected void initRemovedParticipantsIfNeeded() {
        if (removedParticipants == null) {
            initRemovedParticipants();
        }
    }

    public List<ParticipantModel> getRemovedParticipants() {
        initRemovedParticipantsIfNeeded();
        return removedParticipants;
    }

    public synchronized void setRemovedParticipants(List removedParticipants) {
        if (removedParticipants == null) {
            initRemovedParticipants();
        } else {
            this.removedParticipants = new CopyOnWriteArrayList(removedParticipants);
        }
    }

    /**
     * Null is ignored; otherwise appended to the live removed list.
     */
    public void addRemovedParticipant(ParticipantModel participantModel) {
        if (participantModel != null) {
            getRemovedParticipants().add(participantModel);
        }
    }

    protected synchronized void initFailedQuotedMessageIds() {
        failedQuotedMessageIds = new CopyOnWriteArrayList<>();
    }

    protected void initFailedQuotedMessageIdsIfNeeded() {
        if (failedQuotedMessageIds == null) {
            initFailedQuotedMessageIds();
        }
    }

    public List<Long> getFailedQuotedMessageIds() {
        initFailedQuotedMessageIdsIfNeeded();
        return failedQuotedMessageIds;
    }

    /**
     * Copies the given ids into a new list; null resets to empty, which also covers a null list
     * read back from the Parcel.
     */
    public synchronized void setFailedQuotedMessageIds(final List messageIds) {
        if (messageIds == null) {
            initFailedQuotedMessageIds();
        } else {
            this.failedQuotedMessageIds = new CopyOnWriteArrayList(messageIds);
        }
    }

    protected synchronized void initMessages() {
        messages = new CopyOnWriteArrayList<>();
    }

    protected void initMessagesIfNeeded() {
        if (messages == null) {
            initMessages();
        }
    }

    public List<MessageModel> getMessages() {
        initMessagesIfNeeded();
        return messages;
    }

    public synchronized void setMessages(List messages) {
        if (messages == null) {
            initMessages();
        } else {
            this.messages = new CopyOnWriteArrayList(messages);
        }
    }

    /**
     * Appends at the end, where getLastSentMessageId starts its backward scan.
     */
    public void addMessage(MessageModel messageModel) {
        if (messageModel != null) {
            getMessages().add(messageModel);
        }
    }

    protected synchronized void initGuestEmails() {
        guestEmails = new ConcurrentHashMap<>();
    }

    protected void initGuestEmailsIfNeeded() {
        if (guestEmails == null) {
            initGuestEmails();
        }
    }

    /**
     * Returns a new set of the guest email keys, or null rather than an empty set when there are
     * none; it reads the field without the lazy init.
     */
    public Set getGuestEmailSet() {
        Set<String> set = null;
        if (guestEmails.size() > 0) {
            set = new HashSet<>();
            for (Map.Entry<String, String> entry : guestEmails.entrySet()) {
                set.add(entry.getKey());
            }
        }
        return set;
    }

    /**
     * Returns the live map, so changes through it affect this model.
     */
    public AbstractMap<String, String> getGuestEmails() {
        initGuestEmailsIfNeeded();
        return guestEmails;
    }

    /**
     * Accepts any AbstractMap, such as the HashMap from Parcel.readHashMap, and copies it; null
     * resets to an empty map.
     */
    public synchronized void setGuestEmails(AbstractMap guestEmails) {
        if (guestEmails == null) {
            initGuestEmails();
        } else {
            this.guestEmails = new ConcurrentHashMap(guestEmails);
        }
    }

    protected synchronized void initOptionalParms() {
        optionalParms = new ConcurrentHashMap<>();
    }

    protected void initOptionalParmsIfNeeded() {
        if (optionalParms == null) {
            initOptionalParms();
        }
    }

    /**
     * Takes a HashMap to match what Parcel.readHashMap returns; the map is copied, null gives an
     * empty one.
     */
    public synchronized void setOptionalParms(HashMap optionalParms) {
        if (optionalParms == null) {
            initOptionalParms();
        } else {
            this.optionalParms = new ConcurrentHashMap(optionalParms);
        }
    }

    protected synchronized void initGuestMeetingPoints() {
        guestMeetingPoints = new ConcurrentHashMap<>();
    }

    protected void initGuestMeetingPointsIfNeeded() {
        if (guestMeetingPoints == null) {
            initGuestMeetingPoints();
        }
    }

    public synchronized void setGuestMeetingPoints(AbstractMap guestMeetingPoints) {
        if (guestMeetingPoints == null) {
            initGuestMeetingPoints();
        } else {
            this.guestMeetingPoints = new ConcurrentHashMap(guestMeetingPoints);
        }
    }

    protected synchronized void initQuotedMessages() {
        quotedMessages = new CopyOnWriteArrayList<MessageModel>();
    }

    protected void initQuotedMessagesIfNeeded() {
        if (quotedMessages == null) {
            initQuotedMessages();
        }
    }

    public List<MessageModel> getQuotedMessages() {
        initQuotedMessagesIfNeeded();
        return quotedMessages;
    }

    public synchronized void setQuotedMessages(List quotedMessages) {
        if (quotedMessages == null) {
            initQuotedMessages();
        } else {
            this.quotedMessages = new CopyOnWriteArrayList(quotedMessages);
        }
    }

    /**
     * Replaces participants and teams wholesale from a mixed selection: teams go to teams,
     * ParticipantModels stay, and any other ContactModel is converted by ContactsUtility; an
     * element that isn't a ContactModel fails the loop's cast, and unlike the setters this method
     * doesn't take the instance lock.
     */
    public void setSelectedParticipantsFromContacts(List selectedContacts) {
        ArrayList<ParticipantModel> contacts = new ArrayList<>();
        ArrayList<TeamModel> teams = new ArrayList<>();
        for (ContactModel contact : (List<ContactModel>) selectedContacts) {
            if (contact instanceof TeamModel) {
                teams.add((TeamModel) contact);
            } else {
                if (contact instanceof ParticipantModel) {
                    contacts.add((ParticipantModel) contact);
                } else {
                    NetsfereLog.d(TAG, "converting ContactModel to ParticipantModel: " + contact, false);
                    contacts.add(ContactsUtility.getParticipantModelFromContactModel(contact));
                }
            }
        }
        this.participants = new CopyOnWriteArrayList<>(contacts);
        this.teams = new CopyOnWriteArrayList<>(teams);
    }

    /**
     * Returns a new sorted list of enabled participants (silent observers included) plus all
     * teams; withoutMe drops the current user through ContactsUtility, and teams are added even
     * when there are no participants.
     */
    public List getSelectedParticipants(boolean withoutMe) {
        List<ContactModel> selectedParticipants = new ArrayList<>();
        ArrayList<ParticipantModel> enabledParticipants = getEnabledParticipants();
        if (enabledParticipants != null) {
            selectedParticipants.addAll(enabledParticipants);
            if (withoutMe) {
                ContactsUtility.removeContactSelf(selectedParticipants);
            }
        }

        List<TeamModel> teams = this.getTeams();
        if (!CollectionUtils.isEmpty(teams)) {
            selectedParticipants.addAll(teams);
        }
        ContactsUtility.sortContacts(selectedParticipants);
        return selectedParticipants;
    }

    /**
     * A team is matched by comparing its teamId with the argument's getUserId and the first match
     * removed; other contacts are removed by equals through indexOf, and if not found the display
     * name is tried as a key in guestEmails, then in guestMeetingPoints, removing at most one
     * entry.
     */
    public void removeParticipant(ContactModel participant) {
        if (participant == null) {
            return;
        }
        if (participant instanceof TeamModel) {
            if (!CollectionUtils.isEmpty(teams)) {
                // Iterating a CopyOnWriteArrayList walks a snapshot, so removing inside the loop
                // doesn't throw ConcurrentModificationException.
                for (TeamModel team : teams) {
                    if (team.getTeamId() == participant.getUserId()) {
                        teams.remove(team);
                        break;
                    }
                }
            }
        } else {
            int index = participants.indexOf(participant);
            if (index != -1) {
                participants.remove(index);
            } else {
                String displayName = participant.getDisplayName();
                if (guestEmails.containsKey(displayName)) {
                    guestEmails.remove(displayName);
                } else if (guestMeetingPoints.containsKey(displayName)) {
                    guestMeetingPoints.remove(displayName);
                }
            }
        }

    }

    // Debuggable
    @Override
    public String toString() {
        // Meeting is checked before channel and bot, so an encrypted meeting reads "secure
        // meeting"; an encrypted channel with id 5 titled Ops prints "Conversation{type=secure
        // broadcast, cid=5, title=Ops}".
        String optionalPrefix;
        if (isMeeting) {
            optionalPrefix = "" + "meeting";
        } else if (isChannel) {
            optionalPrefix = "" + "broadcast";
        } else if (isBotConversation()) {
            optionalPrefix = "" + "bot";
        } else {
            optionalPrefix = "" + "chat";
        }
        if (isEncrypted()) {
            optionalPrefix = "" + "secure " + optionalPrefix;
        }
        return "" + "Conversation{" + "type=" + optionalPrefix + ", cid=" + conversationId + ", title=" + conversationTitle + '}';
    }

    @Override
    public String toShortString() {
        // Same example as above gives "conv 5(Ops, type=secure broadcast/broadcast(3))" when
        // conversationType is 3.
        return "conv " + conversationId + "(" + conversationTitle + ", type=" + getDebugConversationType() + ")";
    }

    /**
     * Uses the same priority as toString, then appends "/" and the label of the raw type code.
     */
    private String getDebugConversationType() {
        String ret = "";
        if (isMeeting) {
            ret = "" + "meeting";
        } else if (isChannel) {
            ret = "" + "broadcast";
        } else if (isBotConversation()) {
            ret = "" + "bot";
        } else {
            ret = "" + "chat";
        }
        if (isEncrypted()) {
            ret = "" + "secure " + ret;
        }

        ret += "/";
        ret += getConversationTypeString();
        return ret;
    }

    /**
     * An unlisted code gives an empty label plus the number, so 7 gives "(7)", while 2 gives
     * "encrypted(2)".
     */
    private String getConversationTypeString() {
        String ret = "";
        switch (conversationType) {
            case -1:
                ret = "unknown";
                break;
            case 0:
                ret = "bot";
                break;
            case 1:
                ret = "normal";
                break;
            case 2:
                ret += "encrypted";
                break;
            case 3:
                ret += "broadcast";
                break;
            default:
                break;
        }
        ret += "(" + conversationType + ")";
        return ret;
    }

    /**
     * Type 0 is the bot marker used here, in toString and in isLeaveEnabled, and it also triggers
     * the welcome title in fromChangeLogData.
     */
    public boolean isBotConversation() {
        return conversationType == 0;
    }

}
