/*
 * Carries a team's meeting point together with its organization and team names, avatar data and
 * description, and moves it between Android components as a Parcelable or builds it from a JSON
 * string. The Parcel constructor reads the fields in exactly the order writeToParcel writes them.
 * equals, hashCode and toString cover all eight properties, so instances compare by value.
 */
package com.fenvidor.netsfere.model

import android.os.Parcel
import android.os.Parcelable
import com.fenvidor.netsfere.utility.fromJson
import kotlinx.serialization.Serializable

/**
 * The Serializable annotation lets fromJson decode this class directly, so by default the JSON
 * keys must match the property names.
 */
@Serializable
class TeamMeetingPointInfo(
    val orgId: Long,
    val orgName: String,
    val teamId: Long,
    val teamName: String,
    val teamShortName: String?,
    val meetingPoint: String,
    val avatarData: String,
    val description: String,
) : Parcelable {

    companion object {
        /**
         * Android looks up the static CREATOR field by name, and JvmField exposes it as a plain
         * static field with no getter.
         */
        @JvmField val CREATOR = object : Parcelable.Creator<TeamMeetingPointInfo> {
            override fun createFromParcel(parcel: Parcel) = TeamMeetingPointInfo(parcel)
            override fun newArray(size: Int) = arrayOfNulls<TeamMeetingPointInfo?>(size)
        }

        @JvmStatic
        fun fromJsonString(teamMeetingPointInfoString: String?): TeamMeetingPointInfo? {
            // Null, empty and whitespace-only strings return null without any decoding attempt.
            return if (teamMeetingPointInfoString != null && teamMeetingPointInfoString.isNotBlank()) {
                // Logs and returns null when decoding fails
                teamMeetingPointInfoString.fromJson<TeamMeetingPointInfo>()
            } else null
        }
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TeamMeetingPointInfo) return false

        if (orgId != other.orgId) return false
        if (orgName != other.orgName) return false
        if (teamId != other.teamId) return false
        if (teamName != other.teamName) return false
        if (teamShortName != other.teamShortName) return false
        if (meetingPoint != other.meetingPoint) return false
        if (avatarData != other.avatarData) return false
        if (description != other.description) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each property in with the multiplier 31 in declaration order, and a null
        // teamShortName contributes 0, which keeps this consistent with equals when both values
        // are null.
        var result = orgId.hashCode()
        result = 31 * result + orgName.hashCode()
        result = 31 * result + teamId.hashCode()
        result = 31 * result + teamName.hashCode()
        result = 31 * result + (teamShortName?.hashCode() ?: 0)
        result = 31 * result + meetingPoint.hashCode()
        result = 31 * result + avatarData.hashCode()
        result = 31 * result + description.hashCode()
        return result
    }

    override fun toString(): String {
        return "TeamMeetingPointInfo(orgId=$orgId, orgName=$orgName, teamId=$teamId, teamName=$teamName, teamShortName=$teamShortName, meetingPoint=$meetingPoint, avatarData=$avatarData, description=$description)"
    }

    /**
     * Reads in the same order writeToParcel writes, and every string except teamShortName goes
     * through !!, so a null in any of those positions throws NullPointerException.
     */
    private constructor(parcel: Parcel): this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
    )

    /**
     * Any change to the field order here must be made in the Parcel constructor as well, or the
     * values are read into the wrong properties.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(orgId)
        out.writeString(orgName)
        out.writeLong(teamId)
        out.writeString(teamName)
        out.writeString(teamShortName)
        out.writeString(meetingPoint)
        out.writeString(avatarData)
        out.writeString(description)
    }
}
