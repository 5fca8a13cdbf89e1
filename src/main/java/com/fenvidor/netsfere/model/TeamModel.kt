/*
 * Represents a team as a kind of contact: the team ID is stored in the inherited userId, and
 * member and owner user IDs are kept in separate sets. Instances come from change-log JSON arrays,
 * a Parcel, the ID-and-name constructor or clone. Membership checks are plain set lookups.
 * Equality and hashing use only the team ID, so two instances with different members or owners
 * compare equal.
 */
package com.fenvidor.netsfere.model

import android.os.Parcel
import android.os.Parcelable
import com.fenvidor.netsfere.utility.JSONUtility
import org.json.JSONArray

open class TeamModel: ContactModel {

    /**
     * Only this class can replace the set, but the set itself stays mutable, and fromChangeLogData
     * adds to it directly.
     */
    var members: MutableSet<Long> = mutableSetOf<Long>()
        private set
    var owners: MutableSet<Long> = mutableSetOf<Long>()
    var avatarDataUri: String? = null
    var shortDisplayName: String? = null

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<TeamModel> {
            override fun createFromParcel(parcel: Parcel) = TeamModel(parcel)
            override fun newArray(size: Int) = arrayOfNulls<TeamModel?>(size)
        }

        /**
         * Owners are added to both sets, so within this method members includes every owner, and
         * duplicates collapse. For example, owners [5] and members [5, 7] give owners {5} and
         * members {5, 7}. A null owner or member array leaves that set empty.
         */
        fun fromChangeLogData(teamJsonArray: JSONArray): TeamModel {
            // Layout: [teamId, name, shortName, avatarVer, meetingPoint, owners, members]
            val teamId = JSONUtility.getLongFromJSONArray(teamJsonArray, 0)
            val teamName = JSONUtility.getStringFromJSONArray(teamJsonArray, 1)
            val shortDisplayName = JSONUtility.getNullableStringFromJSONArray(teamJsonArray, 2)
            val avatarVer = JSONUtility.getLongFromJSONArray(teamJsonArray, 3)
            val meetingPoint = JSONUtility.getNullableStringFromJSONArray(teamJsonArray, 4)

            val ownerList = JSONUtility.getJSONArrayFromJSONArray(teamJsonArray, 5)
            val memberList = JSONUtility.getJSONArrayFromJSONArray(teamJsonArray, 6)

            val team = TeamModel(teamId, teamName)
            team.shortDisplayName = shortDisplayName
            team.avatarVer = avatarVer
            team.meetingPoint = meetingPoint

            if (ownerList != null) {
                for (i in 0 until ownerList.length()) {
                    val ownerId = JSONUtility.getLongFromJSONArray(ownerList, i)
                    team.owners.add(ownerId)
                    team.members.add(ownerId)
                }
            }

            if (memberList != null) {
                for (i in 0 until memberList.length()) {
                    val memberId = JSONUtility.getLongFromJSONArray(memberList, i)
                    team.members.add(memberId)
                }
            }

            return team
        }
    }
    /**
     * The team has no separate ID field; it reuses the inherited userId.
     */
    val teamId: Long
        get() = userId

    fun isOwner(userId: Long): Boolean {
        return owners.contains(userId)
    }

    fun isMember(userId: Long): Boolean {
        return members.contains(userId)
    }

    override fun equals(other: Any?): Boolean {
        return other != null && other is TeamModel && teamId == other.teamId
    }

    /**
     * Replaces the set with exactly the given contacts' IDs, and unlike fromChangeLogData it does
     * not add owners here.
     */
    fun setMembersFromContacts(memberContacts: List<ContactModel>) {
        members = memberContacts.map { it.userId }.toMutableSet()
    }

    fun setOwnersFromContacts(ownerContacts: List<ContactModel>) {
        owners = ownerContacts.map { it.userId }.toMutableSet()
    }

    override fun toString(): String {
        val ownersStr = owners.joinToString(", ", "[", "]")
        val membersStr = members.joinToString(", ", "[", "]")
        return "TeamModel{" +
                "teamId=" + teamId +
                ", displayName='" + displayName + '\'' +
                ", shortDisplayName='" + shortDisplayName + '\'' +
                ", avatarVer=" + avatarVer +
                ", meetingPoint='" + meetingPoint + '\'' +
                ", members=" + membersStr +
                ", owners=" + ownersStr +
                '}'
    }

    /**
     * Builds a fresh instance rather than calling super.clone, and copies both sets so that
     * changing the clone's membership does not affect the original.
     */
    public override fun clone(): TeamModel {
        val clone = TeamModel(teamId, displayName)
        clone.shortDisplayName = shortDisplayName
        clone.avatarVer = avatarVer
        clone.meetingPoint = meetingPoint
        clone.avatarDataUri = avatarDataUri
        clone.members = members.toMutableSet()
        clone.owners = owners.toMutableSet()
        return clone
    }

    /**
     * Field order must match writeToParcel, and a null long array read back becomes an empty set.
     */
    constructor(parcel: Parcel) {
        this.userId = parcel.readLong()
        this.displayName = parcel.readString()
        this.avatarVer = parcel.readLong()
        this.avatarDataUri = parcel.readString()
        this.shortDisplayName = parcel.readString()
        this.meetingPoint = parcel.readString()
        val membersArray: LongArray? = parcel.createLongArray()
        members = membersArray?.toMutableSet() ?: mutableSetOf<Long>()

        val ownersArray: LongArray? = parcel.createLongArray()
        owners = ownersArray?.toMutableSet() ?: mutableSetOf<Long>()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(userId)
        out.writeString(displayName)
        out.writeLong(avatarVer)
        out.writeString(avatarDataUri)
        out.writeString(shortDisplayName)
        out.writeString(meetingPoint)
        // Sets are flattened to long arrays in iteration order, and the Parcel constructor
        // rebuilds sets from them.
        out.writeLongArray(members.toLongArray())
        out.writeLongArray(owners.toLongArray())
    }

    override fun hashCode(): Int {
        return teamId.hashCode()
    }

    /**
     * Sets only the ID and display name, so members and owners start empty and avatarDataUri and
     * shortDisplayName start null until the caller assigns them.
     */
    constructor(id: Long, display: String?): super() {
        this.userId = id
        this.displayName = display
    }

    override fun describeContents() = 0
    /**
     * A team never reports itself as a bot or as self.
     */
    override fun isBot(): Boolean = false
    override fun isSelf(): Boolean = false
}
