/*
 * Holds one participant's display name, internal user id, role and action, read from a JSON object
 * or array, and passes them between Android components as a Parcelable. The shown flag is the only
 * field that can change after construction, and callers set it.
 */
package com.fenvidor.netsfere.webrtc.live;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParticipantInfo implements Parcelable {

	private final String displayName;
	private final String internalUserId;
	private final String role;
	private final String action;
	private boolean isShown;

	/**
	 * Missing keys become empty strings through optString, and a missing action becomes "joined",
	 * so {"displayName":"A"} gives id "", role "" and action "joined".
	 */
	ParticipantInfo(JSONObject args) {
		this.displayName = args.optString("displayName");
		this.internalUserId = args.optString("internalUserId");
		this.role = args.optString("role");
		this.action = args.optString("action", "joined");
	}

	/**
	 * Reads the four strings in the same order that writeToParcel writes them, so changing either
	 * order would swap fields. The shown flag is not written, so a restored copy starts as not
	 * shown.
	 */
	private ParticipantInfo(Parcel in) {
		this.displayName = in.readString();
		this.internalUserId = in.readString();
		this.role = in.readString();
		this.action = in.readString();
	}

    /**
     * Builds one participant for each array element, keeping the array's order; an empty array
     * gives an empty list.
     */
    static List getListFromJsonArray(JSONArray jsonArray) {
        List participants = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject participantInfo = jsonArray.optJSONObject(i);
            participants.add(new ParticipantInfo(participantInfo));
        }
        return participants;
    }

	/* (non-Javadoc)
	 * @see android.os.Parcelable#describeContents()
	 */
	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	/* (non-Javadoc)
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.displayName);
		dest.writeString(this.internalUserId);
		dest.writeString(this.role);
		dest.writeString(this.action);
	}

	public static final Parcelable.Creator<ParticipantInfo> CREATOR
			= new Parcelable.Creator<ParticipantInfo>() {
		@Override
		public ParticipantInfo createFromParcel(Parcel in) {
			return new ParticipantInfo(in);
		}

		@Override
		public ParticipantInfo[] newArray(int size) {
			return new ParticipantInfo[size];
		}
	};

	@Override
	public String toString() {
		return "ParticipantInfo{" +
				"name=" + this.displayName +
				", id=" + this.internalUserId +
				", role=" + this.role +
				", action=" + this.action +
				(this.isShown ? ", shown" : ", not shown") +
				'}';
	}

	public String getDisplayName() {
		return this.displayName;
	}

	/**
	 * @return the internal user id
	 */
	String getInternalUserId() {
		return this.internalUserId;
	}

	/**
	 * @return the role
	 */
	String getRole() {
		return this.role;
	}

	public String getAction() {
		return this.action;
	}

	/**
	 * @return whether the participant is marked as shown
	 */
	public boolean isShown() {
		return this.isShown;
	}

	public void setShown(boolean shown) {
		this.isShown = shown;
	}
}
