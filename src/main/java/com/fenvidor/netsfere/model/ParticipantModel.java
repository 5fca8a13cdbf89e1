/*
 * Represents one member of a conversation, adding read state, invitation, write permission, RSVP
 * and call-log acknowledgement fields to the contact data it inherits. Instances come from three
 * places: positional change-log arrays through fromChangeLogData, which listFromChangeLogData
 * applies to each row; the stored profile of the signed-in user through getMyParticipantModel; or
 * a Parcel. The Parcel constructor and writeToParcel must handle the same fields in the same
 * order, after the inherited fields, so that an instance survives being passed between Android
 * components.
 */
package com.fenvidor.netsfere.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.utility.JSONUtility;

import java.util.ArrayList;

import org.json.JSONArray;

public class ParticipantModel extends ContactModel implements Parcelable {

    public long lastReadMessageId;
    public int unreadCount;
    /**
     * Defaults to true, and fromChangeLogData never reads the active flag, so parsed participants
     * stay active unless a Parcel says otherwise.
     */
    public boolean active = true;
    public int reinvite;
    public String conversationKey;
    public boolean isWriteEnabled;
    public long lastRetrievedMessageId;
    public int rsvpStatus;
    public long lastSeenTimestamp;
    public long lastAckCallLogId;
    public long lastAckVideoCallLogId;

    public ParticipantModel() {
    }

    /**
     * Returns null rather than an empty list when the input array has no rows, because the list is
     * created lazily on the first row.
     */
    public static ArrayList listFromChangeLogData(JSONArray participantsArray) {
        ArrayList participantModels = null;
        for (int index = 0; index < participantsArray.length(); index++) {
            JSONArray participantArray = JSONUtility.getJSONArrayFromJSONArray(participantsArray, index);
            ParticipantModel participantModel = fromChangeLogData(participantArray);
            if (participantModels == null) {
                participantModels = new ArrayList();
            }
            participantModels.add(participantModel);
        }
        return participantModels;
    }

    public static ParticipantModel fromChangeLogData(JSONArray arrayInput) {
        // Participants are (1:UserID , 2:Email , 3:DisplayName , 4:LastRetrievedMessageID , 5:UnreadMessageCount, 6:LastReadMessageID, 7:isActive, 8:ReInvite, 9:isWriteEnabled, 10:Unread count, 11:rsvpStatus, 12:lastSeenTimestamp, 13:lastRetrivedAckLogId, 14: lastRetrievedVideoLogId)
        ParticipantModel participant = new ParticipantModel();
        // Reads by zero-based position, so the numbered list above is offset by one: index 0 is
        // item 1 and index 9 is item 10. Positions 1, 2, 4 and 6 are skipped, so email, display
        // name, the first unread count and the active flag are not set here.
        participant.setUserId(JSONUtility.getLongFromJSONArray(arrayInput, 0));
        participant.lastRetrievedMessageId = JSONUtility.getLongFromJSONArray(arrayInput, 3);
        participant.lastReadMessageId = JSONUtility.getLongFromJSONArray(arrayInput, 5);
        participant.reinvite = JSONUtility.getIntFromJSONArray(arrayInput, 7);
        participant.isWriteEnabled = JSONUtility.getBoolFromIntAtJSONArray(arrayInput, 8);
        participant.unreadCount = JSONUtility.getIntFromJSONArray(arrayInput, 9);
        participant.rsvpStatus = JSONUtility.getIntFromJSONArray(arrayInput, 10);
        participant.lastSeenTimestamp = JSONUtility.getLongFromJSONArray(arrayInput, 11);
        participant.lastAckCallLogId = JSONUtility.getLongFromJSONArray(arrayInput, 12);
        participant.lastAckVideoCallLogId = JSONUtility.getLongFromJSONArray(arrayInput, 13);
        return participant;
    }

    /**
     * Builds a participant for the signed-in user from the shared-preference singleton. Only user
     * id, display name and avatar version are filled; the rest keep their defaults.
     */
    public static ParticipantModel getMyParticipantModel() {
        ParticipantModel participantModelObj = new ParticipantModel();
        SharedPreferenceManager sharedPreferenceManager = SharedPreferenceManager.getSharedInstance();
        participantModelObj.setUserId(sharedPreferenceManager.getUserID());
        participantModelObj.setDisplayName(sharedPreferenceManager.getDisplayName());
        participantModelObj.setAvatarVer(sharedPreferenceManager.getAvatarVer());
        return participantModelObj;
    }

    /**
     * Must read in exactly the order writeToParcel writes, starting with the inherited fields via
     * super. unreadCount is not part of the parcel, so it reads back as 0 after a round trip.
     */
    protected ParticipantModel(Parcel in) {
        super(in);
        this.lastReadMessageId = in.readLong();
        // Booleans travel as one byte, and any non-zero value reads back as true.
        this.active = in.readByte() != 0;
        this.reinvite = in.readInt();
        this.conversationKey = in.readString();
        this.isWriteEnabled = in.readByte() != 0;
        this.lastRetrievedMessageId = in.readLong();
        this.rsvpStatus = in.readInt();
        this.lastSeenTimestamp = in.readLong();
        this.lastAckCallLogId = in.readLong();
        this.lastAckVideoCallLogId = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Inherited fields go first so that the ContactModel Parcel constructor finds them at the
        // start of the parcel.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.lastReadMessageId);
        dest.writeByte((byte) (this.active ? 1 : 0));
        dest.writeInt(this.reinvite);
        dest.writeString(this.conversationKey);
        dest.writeByte((byte) (this.isWriteEnabled ? 1 : 0));
        dest.writeLong(this.lastRetrievedMessageId);
        dest.writeInt(this.rsvpStatus);
        dest.writeLong(this.lastSeenTimestamp);
        dest.writeLong(this.lastAckCallLogId);
        dest.writeLong(this.lastAckVideoCallLogId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Parcelable.Creator
    public static final Parcelable.Creator<ParticipantModel> CREATOR = new Parcelable.Creator<ParticipantModel>() {
        @Override
        public ParticipantModel createFromParcel(Parcel source) {
            return new ParticipantModel(source);
        }

        @Override
        public ParticipantModel[] newArray(int size) {
            return new ParticipantModel[size];
        }
    };

    @Override
    public String toString() {
        return "ParticipantModel{" +

                super.toString() +
                ", lastReadMessageId=" + this.lastReadMessageId +
                ", unreadCount=" + this.unreadCount +
                ", lastRetrievedMessageId=" + this.lastRetrievedMessageId +
                ", reinvite=" + this.reinvite +
                ", isWriteEnabled=" + this.isWriteEnabled +
                ", lastSeenTimestamp=" + this.lastSeenTimestamp +
                ", lastAckCallLogId=" + this.lastAckCallLogId +
                ", lastAckVideoCallLogId=" + this.lastAckVideoCallLogId +
                '}';
    }
}
