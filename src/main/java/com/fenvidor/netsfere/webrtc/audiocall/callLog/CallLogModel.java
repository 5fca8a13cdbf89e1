/*
 * Holds one call-log entry: user and contact ids, direction and disposition codes, start, end and
 * overall times, durations, byte count, call type, conversation id, title, the participant list as
 * a raw JSON string and a stream id. An entry is built in one of two ways: from a positional JSON
 * array in fromChangeLogData, or from a Parcel. writeToParcel writes the fields in the same order
 * that the Parcel constructor reads them back, so the two must always change together. toString
 * turns the direction and disposition codes into a readable debug line.
 */
package com.fenvidor.netsfere.webrtc.audiocall.callLog;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvidor.netsfere.utility.DebugUtility;
import com.fenvidor.netsfere.utility.JSONUtility;
import com.fenvidor.netsfere.utility.TimeUtility;

import org.json.JSONArray;

public class CallLogModel implements Parcelable {

    /**
     * id is a long, but fromChangeLogData fills it from an int read, so values past the int range
     * do not come through that path.
     */
    public long id, userId, contactId;
    public int direction, disposition;
    public long startTime, endTime;
    public long duration;
    public long callBytes;
    public CallType callType;
    public long conversationId;
    public String callTitle;
    public String callParticipantsJsonArray;
    public String netStreamId;
    public long totalCallDuration;
    public long overallStartTime;
    public long overallEndTime;

    public CallLogModel() {
    }

    /**
     * Maps array positions to fields: 0 id, 1 userId, 2 contactId, 3 direction, 4 disposition, 5
     * to 8 start, end, duration and bytes, 9 call type name, 10 conversationId, 11 title, 12
     * participant JSON as text, 13 stream id, 14 to 16 overall totals. A null array returns an
     * empty model, with numbers at zero and references, callType included, left null.
     */
    public static CallLogModel fromChangeLogData(JSONArray jsonArray){
        CallLogModel callLogModel = new CallLogModel();

        if (jsonArray == null){
            return callLogModel;
        }

        callLogModel.id = JSONUtility.getIntFromJSONArray(jsonArray, 0);
        callLogModel.userId = JSONUtility.getLongFromJSONArray(jsonArray, 1);
        callLogModel.contactId = JSONUtility.getLongFromJSONArray(jsonArray, 2);
        callLogModel.direction = JSONUtility.getIntFromJSONArray(jsonArray, 3);
        callLogModel.disposition = JSONUtility.getIntFromJSONArray(jsonArray, 4);
        callLogModel.startTime = JSONUtility.getLongFromJSONArray(jsonArray, 5);
        callLogModel.endTime = JSONUtility.getLongFromJSONArray(jsonArray, 6);
        callLogModel.duration = JSONUtility.getLongFromJSONArray(jsonArray, 7);
        callLogModel.callBytes = JSONUtility.getLongFromJSONArray(jsonArray, 8);
        // The string at index 9 must name one of the four CallType constants exactly; any other
        // value makes Enum.valueOf throw IllegalArgumentException.
        callLogModel.callType = CallType.valueOf(JSONUtility.getStringFromJSONArray(jsonArray, 9));
        callLogModel.conversationId = JSONUtility.getLongFromJSONArray(jsonArray, 10);
        callLogModel.callTitle = JSONUtility.getStringFromJSONArray(jsonArray, 11);
        callLogModel.callParticipantsJsonArray = JSONUtility.getStringFromJSONArray(jsonArray, 12);
        callLogModel.netStreamId = JSONUtility.getStringFromJSONArray(jsonArray, 13);
        callLogModel.totalCallDuration = JSONUtility.getLongFromJSONArray(jsonArray, 14);
        callLogModel.overallStartTime = JSONUtility.getLongFromJSONArray(jsonArray, 15);
        callLogModel.overallEndTime = JSONUtility.getLongFromJSONArray(jsonArray, 16);
        return callLogModel;
    }

    /**
     * Each constant's value equals its own name, so the getValue() string written to a Parcel maps
     * back through valueOf when the parcel is read.
     */
    public enum CallType {
        OneToOne("OneToOne"), Group("Group"),
        VideoOneToOne("VideoOneToOne"), Video("Video");

        private final String value;

        private CallType(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * Must read in exactly the order writeToParcel writes; one field out of step shifts every
     * field read after it.
     */
    protected CallLogModel(Parcel in) {
        id = in.readLong();
        userId = in.readLong();
        contactId = in.readLong();
        direction = in.readInt();
        disposition = in.readInt();
        startTime = in.readLong();
        endTime = in.readLong();
        duration = in.readLong();
        callBytes = in.readLong();
        callType = CallType.valueOf(in.readString());
        conversationId = in.readLong();
        callTitle = in.readString();
        callParticipantsJsonArray = in.readString();
        netStreamId = in.readString();
        totalCallDuration = in.readLong();
        overallStartTime = in.readLong();
        overallEndTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(userId);
        dest.writeLong(contactId);
        dest.writeInt(direction);
        dest.writeInt(disposition);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeLong(duration);
        dest.writeLong(callBytes);
        // callType must be non-null here, because getValue() is called on it; a model from the
        // no-argument constructor, or from a null JSON array, has no call type.
        dest.writeString(callType.getValue());
        dest.writeLong(conversationId);
        dest.writeString(callTitle);
        dest.writeString(callParticipantsJsonArray);
        dest.writeString(netStreamId);
        dest.writeLong(totalCallDuration);
        dest.writeLong(overallStartTime);
        dest.writeLong(overallEndTime);
    }

    @Override
    public String toString() {
        // Example: direction 1, disposition 0, userId 5, contactId 9 gives "CallLog{id=…, 5 missed
        // from 9, …}". A direction of 0 gives " made to " whatever the disposition is.
        String label = "";
        // direction 0 is an outgoing call; disposition 0 = missed, 1 = received, 2 = declined
        if (direction == 0) {
            label = " made to ";
        } else {
            switch (disposition) {
                case 0:
                    label = " missed from ";
                    break;
                case 1:
                    label = " received from ";
                    break;
                case 2:
                    label = " declined from ";
                    break;
                default:
                    label = " ? ";
            }
        }
        // The duration part is left out when duration is 0, and the callType part is left out when
        // callType is null.
        return "CallLog{" +
                "id=" + id +
                ", " + userId +
                label + contactId +
                ", startTime=" + DebugUtility.formatTime(startTime) +
                ", endTime=" + DebugUtility.formatTime(endTime) +
                ((duration == 0) ? "" : (", duration=" + TimeUtility.getFormattedShorterDurationAsHHMMSS(duration))) +
                ((callType != null) ? (", callType='" + callType + "'") : "") +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Parcelable creator methods
    public static final Creator<CallLogModel> CREATOR = new Creator<CallLogModel>() {
        @Override
        public CallLogModel createFromParcel(Parcel in) {
            // Rebuilds the model through the protected Parcel constructor, which reads the fields
            // in writeToParcel's order.
            return new CallLogModel(in);
        }

        @Override
        public CallLogModel[] newArray(int size) {
            return new CallLogModel[size];
        }
    };
}
