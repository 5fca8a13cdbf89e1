/*
 * Pairs a team ID with a user ID as a value object that can be parcelled, cloned and compared by
 * both IDs.
 */
package com.fenvidor.netsfere.model

import android.os.Parcel
import android.os.Parcelable

class TeamMemberModel(
    val teamId: Long,
    val userId: Long,
): Parcelable, Cloneable {

    companion object CREATOR : Parcelable.Creator<TeamMemberModel> {
        override fun createFromParcel(parcel: Parcel) = TeamMemberModel(parcel)
        override fun newArray(size: Int) = arrayOfNulls<TeamMemberModel?>(size)
    }

    /**
     * super.clone makes a shallow copy, which fully copies the two Long fields, and the result is
     * typed Any, so callers must cast it.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * Reads teamId and then userId, the order writeToParcel uses.
     */
    constructor(parcel: Parcel): this(parcel.readLong(), parcel.readLong())

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(teamId)
        out.writeLong(userId)
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TeamMemberModel) return false

        if (teamId != other.teamId) return false
        if (userId != other.userId) return false

        return true
    }

    override fun hashCode(): Int {
        // For teamId 1 and userId 2, this gives 31 * 1 + 2 = 33.
        var result = teamId.hashCode()
        result = 31 * result + userId.hashCode()
        return result
    }

    override fun toString(): String {
        return "TeamMemberModel(teamId=$teamId, userId=$userId)"
    }
}
