/*
 * Holds one profile attribute and tracks unsaved edits against a remembered saved value. Edits go
 * straight to value, and isDirty compares it with originalValue. clear rolls value back, and save
 * moves originalValue forward to match. The Parcelable pair writes and reads both values, so a
 * dirty attribute stays dirty after a parcel round trip.
 */
package com.fenvidor.netsfere.model

import android.os.Parcel
import android.os.Parcelable
import android.util.Patterns

/**
 * A profile attribute as the profile screen shows and edits it. It is dirty once its value differs
 * from the value it was created with.
 */
class ProfileAttributeModel(
    val id: Long,
    val name: String?,
    value: String?,
    val isEditable: Boolean,
    val type: Int
) : Parcelable {
    /**
     * A null value becomes "" here and in value alike, so an attribute created with null starts
     * clean.
     */
    private var originalValue: String = value ?: ""

    var value: String = value ?: ""

    val isDirty: Boolean
        get() = value != originalValue

    /**
     * Type 1 is an email, 2 a phone number and 3 a URL; plain text (0) and empty values are
     * always valid.
     */
    val isFormatValid: Boolean
        get() = value.isEmpty() || when (type) {
            1 -> Patterns.EMAIL_ADDRESS.matcher(value).matches()
            2 -> Patterns.PHONE.matcher(value).matches()
            3 -> Patterns.WEB_URL.matcher(value).matches()
            else -> true
        }

    /** Drops the edits: the value goes back to the last saved one. */
    fun clear() {
        value = originalValue
    }

    /** The current value becomes the saved one, so the attribute is no longer dirty. */
    fun save() {
        originalValue = value
    }

    /**
     * Reads in the same order writeToParcel writes. The primary constructor first sets both values
     * from the parcel's value, then the saved value, read last, overwrites originalValue.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt()
    ) {
        originalValue = parcel.readString() ?: ""
    }

    /**
     * The write order must match the reads in the private constructor. originalValue goes last
     * because that constructor reads it only after the primary constructor's arguments.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(value)
        parcel.writeByte(if (isEditable) 1 else 0)
        parcel.writeInt(type)
        parcel.writeString(originalValue)
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfileAttributeModel> {
            override fun createFromParcel(parcel: Parcel): ProfileAttributeModel = ProfileAttributeModel(parcel)
            override fun newArray(size: Int): Array<ProfileAttributeModel?> = arrayOfNulls(size)
        }
    }
}
