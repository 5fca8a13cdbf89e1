/*
 * Holds one meeting's schedule, recurrence, media and status fields with its participant list, and
 * converts that data between three forms. For Android Parcel transfer, writeToParcel and the
 * Parcel constructor must handle the fields in the same order, and every enum travels as its
 * ordinal. For change-log JSON, toChangeLogData builds the object and fromChangeLogData reads it
 * back, passing the media and recurrence parts to two private helpers. Participants are filled in
 * by a separate call to setOriginalParticipants, which looks each user id up in the shared
 * contacts manager. The remaining methods turn status and media type into display text.
 */
package com.fenvidor.netsfere.model;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.data.ContactsDataManager;
import com.fenvidor.netsfere.utility.ContactsUtility;
import com.fenvidor.netsfere.utility.DebugUtility;
import com.fenvidor.netsfere.utility.JSONUtility;
import com.fenvidor.netsfere.utility.NetsfereLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Enums are stored in parcels and change-log JSON as ordinals, so reordering constants changes
 * what a stored number decodes to.
 */
public class MeetingModel implements Parcelable, Cloneable {
    public enum MeetingRepeat {
        NO_REPEAT ("Occurs once"),
        DAILY ("Every day"),
        WEEKLY ("Every week"),
        TWO_WEEKS ("Every two weeks"),
        MONTHLY ("Every month");

        private final String value;

        MeetingRepeat(String text) {
            this.value = text;
        }
    }

    public enum MeetingRepeatEnd {
        AFTER_N_MEETINGS ("After n times"),
        ON_A_DAY ("On"),
        NEVER ("Never");

        private final String value;

        MeetingRepeatEnd(String text) {
            this.value = text;
        }
    }

    /**
     * The ordinal is both the Parcel encoding and the change-log "status" number, so a status of 3
     * decodes to CANCELLED.
     */
    public enum MeetingStatus {
        SCHEDULED ("SCHEDULED"),
        STARTED ("STARTED"),
        DONE ("DONE"),
        CANCELLED ("CANCELLED"),
        EXPIRED ("EXPIRED");

        private final String value;

        MeetingStatus(String text) {
            this.value = text;
        }
    }

    public enum MeetingMediaType {
        // Note: Do not reorder or update ordinal of existing mediaType.
        NETSFERE_LIVE ("Netsfere Live", MeetingMediaHost.NETSFERE, 0),
        /**
         * toChangeLogData writes serviceType as the media "type", not the ordinal. NETSFERE_LIVE
         * and OTHER_MEETING both use 0 and differ only in host, and no constant uses 1.
         */
        GROUP_HD_VOICE_CALL ("NetSfere HD Audio", MeetingMediaHost.NETSFERE, 2),
        HD_VIDEO_CALL ("NetSfere HD Video", MeetingMediaHost.NETSFERE, 3),
        OTHER_MEETING ("Other Meeting", MeetingMediaHost.OTHERS, 0);

        private final String value;
        private final int serviceType;
        private final MeetingMediaHost host;

        MeetingMediaType(String text, MeetingMediaHost host, int serviceType) {
            this.value = text;
            this.serviceType = serviceType;
            this.host = host;
        }

        public MeetingMediaHost getHost() {
            return host;
        }

        public int getServiceType() {
            return serviceType;
        }
    }

    /**
     * The ordinal is written as the change-log media "host", so NETSFERE is 0 and OTHERS is 1.
     */
    public enum MeetingMediaHost {
        NETSFERE ("Netsfere"),
        OTHERS ("Others");

        private final String value;

        MeetingMediaHost(String text) {
            this.value = text;
        }
    }
    public enum MeetingRsvpStatus {
        NONE (""),
        ACCEPT ("ACCEPT"),
        REJECT ("REJECT"),
        TENTATIVE ("TENTATIVE");

        private final String value;

        MeetingRsvpStatus(String text) {
            this.value = text;
        }
    }

    public long meetingId;
    public String location;
    public long startTime;
    public long endTime;
    public int reminder;
    /**
     * recurrence is carried in the Parcel but is not part of the change-log JSON built by
     * toChangeLogData.
     */
    public boolean recurrence;
    public MeetingRepeat repeatType;
    public int repeatDay;
    public MeetingRepeatEnd repeatEndType;
    public long repeatEndValue;
    public int repeatedCount;

    public MeetingMediaHost mediaHost;
    public MeetingMediaType mediaType;
    public MeetingStatus status;
    public String timeZoneName;

    public enum MeetingActions {
        START ("START"),
        CANCEL ("CANCEL"),
        ACCEPT ("ACCEPT"),
        REJECT ("REJECT"),
        TENTATIVE ("TENTATIVE");

        private final String value;

        MeetingActions(String text) {
            this.value = text;
        }
    }

    /**
     * Raw list of ParticipantModel. toChangeLogData casts it to ArrayList<ParticipantModel>, so an
     * element of any other type fails there with a ClassCastException.
     */
    public ArrayList originalParticipants;

    /**
     * The defaults describe a one-off, scheduled NetSfere Live meeting with no participants.
     * timeZoneName stays null, which writeString and toString both accept.
     */
    public MeetingModel() {
        this.meetingId = 0;
        this.location = "";
        this.startTime = 0;
        this.endTime = 0;
        this.reminder = 0;

        this.recurrence = false;
        this.repeatType = MeetingRepeat.NO_REPEAT;
        this.repeatDay = 0;
        this.repeatEndType = MeetingRepeatEnd.AFTER_N_MEETINGS;
        this.repeatEndValue = 0;
        this.repeatedCount = 0;

        this.mediaHost = MeetingMediaHost.NETSFERE;
        this.mediaType = MeetingMediaType.NETSFERE_LIVE;
        this.status = MeetingStatus.SCHEDULED;

        this.originalParticipants = new ArrayList();
    }

    /**
     * Reads fields in the order writeToParcel writes them; changing the order or a type in only
     * one of the two misaligns every later field. Each enum is rebuilt as values()[ordinal], so an
     * ordinal outside the current constants throws ArrayIndexOutOfBoundsException.
     */
    protected MeetingModel(Parcel in) {
        meetingId = in.readLong();
        location = in.readString();
        startTime = in.readLong();
        endTime = in.readLong();
        reminder = in.readInt();
        recurrence = in.readByte() != 0;
        mediaHost = MeetingMediaHost.values()[in.readInt()];
        mediaType = MeetingMediaType.values()[in.readInt()];
        status = MeetingStatus.values()[in.readInt()];
        repeatType = MeetingRepeat.values()[in.readInt()];
        repeatDay = in.readInt();
        repeatEndType = MeetingRepeatEnd.values()[in.readInt()];
        repeatEndValue = in.readLong();
        repeatedCount = in.readInt();

        timeZoneName = in.readString();

        // Passing ParticipantModel's class loader lets readArrayList load the participant classes
        // that writeList wrote.
        originalParticipants = in.readArrayList(ParticipantModel.class.getClassLoader());
    }

    public static final Creator<MeetingModel> CREATOR = new Creator<MeetingModel>() {
        @Override
        public MeetingModel createFromParcel(Parcel in) {
            return new MeetingModel(in);
        }

        @Override
        public MeetingModel[] newArray(int size) {
            return new MeetingModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(meetingId);
        dest.writeString(location);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeInt(reminder);

        // The boolean goes out as one byte, 1 or 0, which the Parcel constructor turns back into a
        // boolean with != 0.
        dest.writeByte((byte) (recurrence ? 1 : 0));
        // Here mediaType is written as its ordinal, unlike the service type used in the change-log
        // JSON.
        dest.writeInt(mediaHost.ordinal());
        dest.writeInt(mediaType.ordinal());
        dest.writeInt(status.ordinal());
        dest.writeInt(repeatType.ordinal());
        dest.writeInt(repeatDay);
        dest.writeInt(repeatEndType.ordinal());
        dest.writeLong(repeatEndValue);
        dest.writeInt(repeatedCount);

        dest.writeString(timeZoneName);

        dest.writeList(originalParticipants);
    }

    /**
     * Indexes the string array by the media type ordinal, so the array must list its entries in
     * the enum's constant order. For example, HD_VIDEO_CALL, ordinal 2, takes the third entry.
     */
    public String getMediaTypeAsString(Context context) {
        String[] meetingTypes = context.getResources().getStringArray(R.array.meeting_types_options);
        return meetingTypes[mediaType.ordinal()];
    }

    /**
     * Returns an empty string only when status matches no case. A null status throws
     * NullPointerException from the switch instead.
     */
    public String getMeetingStatusText(Context context) {
        Resources resources = context.getResources();
        switch (this.status) {
            case SCHEDULED: return resources.getString(R.string.meeting_statusScheduled_text);
            case STARTED: return resources.getString(R.string.meeting_statusStarted_text);
            case DONE: return resources.getString(R.string.meeting_statusDone_text);
            case CANCELLED: return resources.getString(R.string.meeting_statusCancelled_text);
            case EXPIRED: return resources.getString(R.string.meeting_statusExpired_text);
        }
        return "";
    }

    /**
     * Builds the JSON that fromChangeLogData reads: media host as its ordinal, media type as its
     * service type, status as its ordinal, and participants as an object mapping each user id
     * string to an RSVP status. A null model yields an empty object. A JSONException is logged and
     * the partly filled object is returned.
     */
    public static JSONObject toChangeLogData(MeetingModel meetingModel) {
        JSONObject data = new JSONObject();
        if (meetingModel == null) {
            return data;
        }

        try {
            data.put("meetingId", meetingModel.meetingId);
            data.put("location", meetingModel.location);
            data.put("start", meetingModel.startTime);
            data.put("end", meetingModel.endTime);
            data.put("reminder", meetingModel.reminder);
            data.put("timeZoneName", meetingModel.timeZoneName);

            JSONObject mediaInfo = new JSONObject();
            mediaInfo.put("host", meetingModel.mediaHost.ordinal());
            mediaInfo.put("type", meetingModel.mediaType.getServiceType());
            data.put("mediaInfo", mediaInfo);

            JSONObject participants = new JSONObject();
            // For example, a participant with user id 42 and RSVP status 1 adds the pair "42": 1.
            for (ParticipantModel participant : (ArrayList<ParticipantModel>) meetingModel.originalParticipants) {
                participants.put(participant.getUserId() + "", participant.rsvpStatus);
            }
            data.put("participants", participants);

            data.put("status", meetingModel.status.ordinal());

        } catch (JSONException e) {
            NetsfereLog.e("MeetingModel", Log.getStackTraceString(e), true);
        }

        return data;
    }

    /**
     * Starts from the no-argument constructor's defaults and overwrites only what the JSON
     * supplies; a null object returns those defaults unchanged. Participants are not read here and
     * need a separate call to setOriginalParticipants.
     */
    public static MeetingModel fromChangeLogData(JSONObject meetingJsonObj) {
        MeetingModel meetingModel = new MeetingModel();
        if (meetingJsonObj == null) {
            return meetingModel;
        }

        meetingModel.location = JSONUtility.getStringFromJSONObject(meetingJsonObj, "location");
        meetingModel.startTime = JSONUtility.getLongFromJSONObject(meetingJsonObj, "start");
        meetingModel.endTime = JSONUtility.getLongFromJSONObject(meetingJsonObj, "end");
        meetingModel.reminder = JSONUtility.getIntFromJSONObject(meetingJsonObj, "reminder");

        setMediaInfo(meetingModel, meetingJsonObj);

        setRecurrenceData(meetingModel, meetingJsonObj);

        // Any status outside 0 to 4 falls back to SCHEDULED. For example, 7 gives SCHEDULED and 3
        // gives CANCELLED.
        int statusInt = JSONUtility.getIntFromJSONObject(meetingJsonObj, "status");
        if (statusInt < 0 || MeetingStatus.values().length <= statusInt) {
            meetingModel.status = MeetingStatus.SCHEDULED;
        } else {
            meetingModel.status = MeetingStatus.values()[statusInt];
        }

        return meetingModel;
    }

    /**
     * Reverses the media encoding of toChangeLogData. Without a "mediaInfo" object, both the host
     * and the type keep their defaults.
     */
    private static void setMediaInfo(MeetingModel meetingModel, JSONObject meetingJsonObj) {
        JSONObject jsonMediaInfo = JSONUtility.getJSONObjectFromJSONObject(meetingJsonObj, "mediaInfo");
        if (jsonMediaInfo == null) {
            return;
        }

        int mediaHostInt = JSONUtility.getIntFromJSONObject(jsonMediaInfo, "host");
        // An out-of-range host leaves the current host in place, which is NETSFERE by default.
        if (mediaHostInt >= 0 && mediaHostInt < MeetingMediaHost.values().length) {
            meetingModel.mediaHost = MeetingMediaHost.values()[mediaHostInt];
        }

        // Example: type 0 with host 1 matches NETSFERE_LIVE and OTHER_MEETING, and the host filter
        // picks OTHER_MEETING; type 2 matches only GROUP_HD_VOICE_CALL. A type with no match, such
        // as 1, leaves mediaType unchanged.
        int mediaServiceType = JSONUtility.getIntFromJSONObject(jsonMediaInfo, "type");
        if (mediaServiceType >= 0) {
            List<MeetingMediaType> mediaTypes = Arrays.stream(MeetingMediaType.values())
                    .filter(mediaType -> mediaType.getServiceType() == mediaServiceType)
                    .collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(mediaTypes)) {
                // Several media types share a service type; the host tells them apart.
                meetingModel.mediaType = mediaTypes.size() == 1 || meetingModel.mediaHost == null
                        ? mediaTypes.get(0)
                        : mediaTypes.stream()
                            .filter(mediaType -> mediaType.getHost() == meetingModel.mediaHost)
                            .findFirst().orElse(null);
            }
        }
    }

    /**
     * Looks for "repeat" and "end" objects inside "recurrence". When "repeat" is present,
     * repeatType and repeatDay are set to NO_REPEAT and 0; when "end" is present, repeatEndType
     * and repeatEndValue are set to AFTER_N_MEETINGS and 0.
     */
    private static void setRecurrenceData(MeetingModel meetingModel, JSONObject meetingJsonObj) {
        JSONObject jsonRecurrence = JSONUtility.getJSONObjectFromJSONObject(meetingJsonObj, "recurrence");
        if (jsonRecurrence == null) {
            return;
        }

        JSONObject jsonRepeat = JSONUtility.getJSONObjectFromJSONObject(jsonRecurrence, "repeat");
        JSONObject jsonEnd = JSONUtility.getJSONObjectFromJSONObject(jsonRecurrence, "end");

        if (jsonRepeat != null) {
            meetingModel.repeatType = MeetingRepeat.NO_REPEAT;
            meetingModel.repeatDay = 0;
        }

        if (jsonEnd != null) {
            meetingModel.repeatEndType = MeetingRepeatEnd.AFTER_N_MEETINGS;
            meetingModel.repeatEndValue = 0;
        }
    }

    /**
     * Accepts "participants" either as an object mapping user ids to RSVP statuses, or as a
     * "participants" array whose first element is such an object; later array elements are
     * ignored. Null data or a missing "participants" object leaves the list untouched, and so does
     * a JSONException, which is only printed.
     */
    public static void setOriginalParticipants(MeetingModel meetingModel, JSONObject data) {
        if (data == null) {
            return;
        }

        JSONObject participantsObject = JSONUtility.getJSONObjectFromJSONObject(data, "participants");
        if (participantsObject == null) {
            return;
        }

        JSONArray participantsArray = JSONUtility.getJSONArrayFromJSONObject(participantsObject, "participants");
        if (participantsArray == null) {
            meetingModel.originalParticipants = getParticipantsFromMeetingJsonArray(participantsObject);
        } else {
            try {
                meetingModel.originalParticipants = getParticipantsFromMeetingJsonArray(participantsArray.getJSONObject(0));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds one participant per user id key. An id with no contact in the shared
     * ContactsDataManager is skipped, so the result can be shorter than the key count. Each key
     * must parse as a long and each value as an int, or Long.parseLong or Integer.parseInt throws
     * NumberFormatException.
     */
    private static ArrayList getParticipantsFromMeetingJsonArray(JSONObject participantsObject) {
        ArrayList<ParticipantModel> participants = new ArrayList<>();
        Iterator<String> keysIterator = participantsObject.keys();
        while (keysIterator.hasNext()) {
            String userId = keysIterator.next();
            // optString returns the string form of the value, so a numeric status 2 arrives as "2"
            // for Integer.parseInt.
            String rsvpStatus = participantsObject.optString(userId);

            ContactModel contactModel = ContactsDataManager.getSharedInstance().getContactModel(Long.parseLong(userId));
            if (contactModel == null) {
                continue;
            }

            ParticipantModel participantModel = ContactsUtility.getParticipantModelFromContactModel(contactModel);
            participantModel.rsvpStatus = Integer.parseInt(rsvpStatus);
            participants.add(participantModel);
        }

        return participants;
    }

    @Override
    public String toString() {
        // The participants and repeat parts are added only when present: a null debug string or
        // NO_REPEAT omits them, just as an empty location omits the location.
        String participants = DebugUtility.getDebugContactString("originalParticipants", originalParticipants);
        participants = participants == null ? "" : ", " + participants;
        String repeat = repeatType == MeetingRepeat.NO_REPEAT
                ? ""
                : ", repeat{type=" + repeatType + ", day=" + repeatDay + ", endType="
                + repeatEndType + ", endValue=" + repeatEndValue + ", count=" + repeatedCount + "}";

        return "MeetingModel{" +
                "meetingId=" + meetingId +
                (TextUtils.isEmpty(location) ? "" : ", location='" + location + "'") +
                ", startTime=" + DebugUtility.formatTime(startTime) +
                ", endTime=" + DebugUtility.formatTime(endTime) +
                ", reminder=" + reminder +
                ", mediaHost=" + mediaHost +
                ", mediaType=" + mediaType +
                ", status=" + status +
                ", timeZoneName=" + timeZoneName +
                participants + repeat +
                '}';
    }
}
