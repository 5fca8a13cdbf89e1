/*
 * Value type for a meeting point that moves three ways: as kotlinx JSON with the public key under
 * "key", as Intent extras, and as a Parcel. The init checks run on every path, so decoded values
 * that break them throw IllegalArgumentException instead of building an object.
 */
package com.fenvidor.netsfere.model

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MeetingPointInfo(
    val meetingPoint: String,
    val meetingPointDisplayName: String? = null,
    @SerialName("key") val userPublicKey: String? = null,
    val isTeam: Boolean = false
) : Parcelable {
    /**
     * An empty meetingPoint, or a non-null but empty display name, makes require throw
     * IllegalArgumentException.
     */
    init {
        require(meetingPoint.length > 0) { "meetingPoint cannot be empty" }
        require(
            meetingPointDisplayName == null || meetingPointDisplayName.length > 0
        ) { "meetingPointDisplayName cen be either null or not empty" }
    }

    fun toIntent(intent: Intent): Unit {
        intent.putExtra("meetingPoint", meetingPoint)
        intent.putExtra("meetingPointDisplayName", meetingPointDisplayName)
        // A null or blank key is left out, so fromIntent reads it back as null; for example "  "
        // becomes null after a round trip.
        if ((userPublicKey != null) && !userPublicKey.isBlank())
            intent.putExtra("userPublicKey", userPublicKey)
        intent.putExtra("isTeam", isTeam)
    }

    companion object {
        @JvmStatic
        fun fromIntent(intent: Intent): MeetingPointInfo? {
            val meetingPoint = intent.getStringExtra("meetingPoint")
            val meetingPointDisplayName =
                intent.getStringExtra("meetingPointDisplayName")
            val userPublicKey = intent.getStringExtra("userPublicKey")
            val isTeam = intent.getBooleanExtra("isTeam", false)

            // Returns null unless meetingPoint is non-blank and the display name is either null
            // or not empty, as the constructor requires.
            return if (
                (meetingPoint != null && !meetingPoint.isBlank()) &&
                (meetingPointDisplayName == null || meetingPointDisplayName.isNotEmpty())
            ) MeetingPointInfo(
                meetingPoint = meetingPoint,
                meetingPointDisplayName = meetingPointDisplayName,
                userPublicKey = userPublicKey,
                isTeam = isTeam
            )
            else null
        }


        @JvmField
        val CREATOR: Parcelable.Creator<MeetingPointInfo> =
            object : Parcelable.Creator<MeetingPointInfo> {
                // Reads fields in writeToParcel's order; a null meetingPoint fails at !! with
                // NullPointerException.
                override fun createFromParcel(parcel: Parcel): MeetingPointInfo =
                    MeetingPointInfo(
                        meetingPoint = parcel.readString()!!,
                        meetingPointDisplayName = parcel.readString(),
                        userPublicKey = parcel.readString(),
                        isTeam = parcel.readInt() != 0
                    )

                override fun newArray(size: Int): Array<MeetingPointInfo?> = arrayOfNulls(size)
            }
    }

    /**
     * 0 means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel; isTeam is stored as 1 for true and 0 for false.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(meetingPoint)
        out.writeString(meetingPointDisplayName)
        out.writeString(userPublicKey)
        out.writeInt(if (isTeam) 1 else 0)
    }
}
