/*
 * Represents one contact, holding identity, display and key data, guest-organization details and
 * per-attribute values, filled either from a positional change-log JSON array or from a Parcel.
 * fromChangeLogData reads fields by fixed array index and then fills contactAttributeValues
 * through insertAttributeData. The Parcel constructor and writeToParcel must read and write fields
 * in the same order. Organization names, the self check and myContactModel read the
 * SharedPreferenceManager singleton, so they reflect whatever that store holds at call time.
 * Equality depends only on userId and publicKey.
 */
package com.fenvidor.netsfere.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.fenvidor.netsfere.data.GuestOrganizationsDataManager
import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.utility.CryptoUtility
import com.fenvidor.netsfere.utility.Debuggable
import com.fenvidor.netsfere.utility.FormattingUtility
import com.fenvidor.netsfere.utility.JSONUtility
import org.json.JSONArray

open class ContactModel : Parcelable, Cloneable, Debuggable {
    var userId: Long = 0
    var displayName: String? = null
        set(value) {
            // Strips leading and trailing characters at or below a space, so control characters
            // are removed as well; a null value stays null.
            field = value?.trim { it <= ' ' }
        }
    var avatarVer: Long = 0
    var isFavorite: Boolean = false
    var publicKey: String? = null
    var isContactEnabled: Boolean = true
    var notificationType: Int = 0
    var isGuestContact: Boolean = false
    var isVisible: Boolean = true
    var lastAckCallLogId: Long = 0
    var guestSrcUserId: Long = 0
    var guestOrgId: Long = 0
    var accountStatus: Int = 0
    var lastAckVideoCallLogId: Long = 0

    var orgName: String? = null
    var email: String? = null
    var meetingPoint: String? = null

    /**
     * Filled by insertAttributeData, which never stores blank values.
     */
    val contactAttributeValues: MutableMap<Long, String> = HashMap()

    var isDirContact: Boolean = false

    /**
     * Starts as a placeholder with userId 1 and the name Unknown User, which by the rule in isBot
     * counts as a bot until userId is replaced.
     */
    constructor() {
        userId = 1
        displayName = "Unknown User"
        isDirContact = false
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every later value.
     */
    protected constructor(parcel: Parcel) {
        userId = parcel.readLong()
        displayName = parcel.readString()
        avatarVer = parcel.readLong()
        publicKey = parcel.readString()
        isContactEnabled = parcel.readByte() != 0.toByte()
        isDirContact = parcel.readByte() != 0.toByte()
        isVisible = parcel.readByte() != 0.toByte()
        isFavorite = parcel.readByte() != 0.toByte()
        notificationType = parcel.readInt()
        isGuestContact = parcel.readByte() != 0.toByte()
        accountStatus = parcel.readByte().toInt()
        guestSrcUserId = parcel.readLong()
        guestOrgId = parcel.readLong()
        orgName = parcel.readString()
        lastAckCallLogId = parcel.readLong()
        email = parcel.readString()
        meetingPoint = parcel.readString()
        lastAckVideoCallLogId = parcel.readLong()
    }

    open fun isSelf(): Boolean {
        return userId == SharedPreferenceManager.getSharedInstance().userID
    }

    fun setOrgName() {
        // A guest contact takes the name of its guest organization looked up by guestOrgId, left
        // null when no such organization is found; any other contact takes the org name stored in
        // shared preferences.
        var orgName: String? = null
        if (isGuestContact) {
            val guestOrg = GuestOrganizationsDataManager.getSharedInstance().
                getGuestOrganizationModel(this.guestOrgId)
            if (guestOrg != null) {
                orgName = guestOrg.orgName
            }
        }
        else {
            orgName = SharedPreferenceManager.getSharedInstance().orgName
        }
        this.orgName = orgName
    }

    /**
     * Returns an empty string when orgName is null or, outside export, equals the stored org name;
     * e.g. with both set to Sales and forExport false the result is empty, while forExport true
     * returns Sales.
     */
    fun getOrgName (forExport: Boolean) : String? {
        return  if (orgName != null &&
            (forExport || orgName != SharedPreferenceManager.getSharedInstance().orgName))
            orgName
        else
            ""
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    override fun equals(other: Any?): Boolean {
        // Two contacts match when userId and publicKey agree; anything else falls back to identity
        // comparison.
        return if (other != null && other is ContactModel) {
            FormattingUtility.isEqualString(publicKey, other.publicKey, false) &&
                userId == other.userId
        } else {
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        // The same value for every instance, so it never contradicts equals however userId or
        // publicKey change.
        return 44
    }

    override fun toString(): String {
        // Guest-only fields are appended just for guest contacts; the public key is shown by its
        // length, not its content.
        val guestParams = if (isGuestContact)
            ", accountStatus=" + accountStatusToString(accountStatus) +
                ", guestOrgId=" + guestOrgId +
                ", guestSrcUserId=" + guestSrcUserId
        else
            ""
        return "Contact{'" + displayName + "'(" + userId + ")" +
            (if (!TextUtils.isEmpty(email)) " ($email)" else "") +
            guestParams +
            (if (orgName == null) "" else ", org='$orgName'") +
            (if (meetingPoint == null) "" else ", meetingPoint=$meetingPoint") +
            (if (isContactEnabled) "" else ", disabled") +
            (if (isVisible) "" else ", not visible") +
            (if (isFavorite) ", favorite" else "") +
            (if (notificationType == 0) "" else ", repeat notification") +
            (if (isDirContact) "" else ", dirContact") +
            ", avatarVer=" + avatarVer +
            ", publicKey=" + (if (publicKey == null) "<null>" else publicKey!!.length
            .toString() + " chars") +
            (if (lastAckCallLogId > 0) ", lastAckCallLogId=$lastAckCallLogId" else "") +
            '}'
    }

    fun accountStatusToString(accountStatus: Int): String {
        // Unlisted codes print as Unknown, and the raw code is always appended, e.g. 2 gives
        // Disabled (2).
        return when (accountStatus) {
            0 -> "Provisioned"
            1 -> "Active"
            2 -> "Disabled"
            3 -> "Uninvited"
            else -> "Unknown"
        } + " (" + accountStatus + ")"
    }

    override fun toShortString(): String {
        return "Contact{'$displayName'($userId)" +
            (if (!TextUtils.isEmpty(email)) " ($email)" else "") +
            '}'
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Field order here defines the Parcel format; any new field must be added at the same
        // position here and in the Parcel constructor.
        parcel.writeLong(userId)
        parcel.writeString(displayName)
        parcel.writeLong(avatarVer)
        parcel.writeString(publicKey)
        parcel.writeByte(if (isContactEnabled) 1 else 0)
        parcel.writeByte(if (isDirContact) 1 else 0)
        parcel.writeByte(if (isVisible) 1 else 0)
        parcel.writeByte(if (isFavorite) 1 else 0)
        parcel.writeInt(notificationType)
        parcel.writeByte(if (isGuestContact) 1 else 0)
        parcel.writeInt(accountStatus)
        parcel.writeLong(guestSrcUserId)
        parcel.writeLong(guestOrgId)
        parcel.writeString(orgName)
        parcel.writeLong(lastAckCallLogId)
        parcel.writeString(email)
        parcel.writeString(meetingPoint)
        parcel.writeLong(lastAckVideoCallLogId)
    }

    open fun isBot(): Boolean {
        // User IDs below 100 are treated as bots
        return userId < 100
    }

    fun isSilentObserver(): Boolean {
        // User ID 2 marks the silent observer account
        return userId == 2L || guestSrcUserId == 2L
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ContactModel> {
            override fun createFromParcel(parcel: Parcel): ContactModel {
                return ContactModel(parcel)
            }

            override fun newArray(size: Int): Array<ContactModel?> {
                return arrayOfNulls(size)
            }
        }

        val myContactModel: ContactModel
            get() {
                // Builds a fresh instance on every access from values stored in shared
                // preferences; fields not set here keep their defaults, such as isGuestContact
                // false.
                val contactModel = ContactModel()
                contactModel.userId = SharedPreferenceManager.getSharedInstance().userID
                contactModel.displayName = SharedPreferenceManager.getSharedInstance().displayName
                contactModel.avatarVer = SharedPreferenceManager.getSharedInstance().avatarVer
                contactModel.orgName = SharedPreferenceManager.getSharedInstance().orgName
                contactModel.email = SharedPreferenceManager.getSharedInstance().emailId
                return contactModel
            }

        fun fromChangeLogData(contactData: JSONArray): ContactModel {
            val contact = ContactModel()
            // Each field sits at a fixed index in the change-log array, from 0 for userId through
            // 15 for accountStatus, with attributes at 16.
            contact.userId = JSONUtility.getLongFromJSONArray(contactData, 0)
            contact.displayName = JSONUtility.getStringFromJSONArray(contactData, 1)
            contact.avatarVer = JSONUtility.getLongFromJSONArray(contactData, 2)
            contact.isFavorite = JSONUtility.getBoolFromIntAtJSONArray(contactData, 3)
            contact.publicKey = JSONUtility.getStringFromJSONArray(contactData, 4)
            contact.isContactEnabled = JSONUtility.getBoolFromIntAtJSONArray(contactData, 5)
            contact.notificationType = JSONUtility.getIntFromJSONArray(contactData, 6)
            contact.isGuestContact = JSONUtility.getBoolFromIntAtJSONArray(contactData, 7)
            contact.guestOrgId = JSONUtility.getLongFromJSONArray(contactData, 8)
            contact.isVisible = JSONUtility.getBoolFromIntAtJSONArray(contactData, 9)
            contact.lastAckCallLogId = JSONUtility.getLongFromJSONArray(contactData, 10)
            contact.guestSrcUserId = JSONUtility.getLongFromJSONArray(contactData, 11)

            // The key is converted to hex only when present, so a missing or empty key is left
            // unconverted.
            if (!FormattingUtility.isTextEmpty(contact.publicKey)) {
                contact.publicKey = CryptoUtility.getKeyInHex(contact.publicKey)
            }

            contact.email = JSONUtility.getStringFromJSONArray(contactData, 12)
            contact.meetingPoint = JSONUtility.getStringFromJSONArray(contactData, 13)
            contact.lastAckVideoCallLogId = JSONUtility.getLongFromJSONArray(contactData, 14)
            contact.accountStatus = JSONUtility.getIntFromJSONArray(contactData, 15)

            insertAttributeData(contactData, contact)

            return contact
        }

        private fun insertAttributeData(contactData: JSONArray, contactModel: ContactModel) {
            // A missing attribute array at index 16 leaves the map unchanged.
            val jsonAttributes = JSONUtility.getJSONArrayFromJSONArray(contactData, 16)
            if (jsonAttributes == null) {
                return
            }

            val attrCount = jsonAttributes.length()
            var i = 0
            while (i < attrCount) {
                // The index is advanced inside the call so that the continue below cannot repeat
                // the same element; non-object entries are skipped.
                val jsonAttribute = JSONUtility.getJSONObjectFromJSONArray(jsonAttributes, i++)
                if (jsonAttribute != null) {
                    val attrId = JSONUtility.getLongFromJSONObject(jsonAttribute, "attrId")
                    val attrValue = JSONUtility.getStringFromJSONObject(jsonAttribute, "attrValue")
                    // Null or blank values are dropped; a repeated attrId overwrites the earlier
                    // value, so the last non-blank one in the array wins.
                    if (attrValue.isNullOrBlank()) {
                        continue
                    }
                    contactModel.contactAttributeValues.put(attrId, attrValue)
                }
            }
        }
    }
}
