/*
 * Carries a guest message's content and optional subject, and moves it through Intent extras,
 * Parcels and kotlinx serialization under the names messageContent and messageSubject. The init
 * check rejects empty content on every constructor call, including the Parcel constructor.
 */
package com.fenvidor.netsfere.model

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
class GuestMessageInfo
constructor(
    @SerialName(K_CONTENT)
    val content: String,
    @SerialName(K_SUBJECT)
    val subject: String? = null
) : Parcelable {

    /**
     * The message content must not be empty.
     */
    init { require(content.isNotEmpty()) { "messageContent cannot be empty" } }

    /**
     * [Parcelable] implementation.
     */
    private constructor(`in`: Parcel) : this(`in`.readString()!!, `in`.readString())

    override fun describeContents() = 0

    // The subject is put only when it has non-whitespace text, so fromIntent reads a blank subject
    // back as null.
    fun toIntent(intent: Intent) {
        intent.putExtra(K_CONTENT, content)
        if (!subject.isNullOrBlank()) intent.putExtra(K_SUBJECT, subject)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GuestMessageInfo) return false

        if (content != other.content) return false
        if (subject != other.subject) return false

        return true
    }

    override fun hashCode(): Int {
        var result = content.hashCode()
        result = 31 * result + (subject?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GuestMessageInfo(content=$content, subject=$subject)"
    }

    // The order matches the Parcel constructor: content first, then a subject that may be null.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(content)
        out.writeString(subject)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<GuestMessageInfo> {
            override fun createFromParcel(`in`: Parcel) = GuestMessageInfo(`in`)
            override fun newArray(size: Int) = arrayOfNulls<GuestMessageInfo?>(size)
        }

        @JvmStatic
        fun fromIntent(intent: Intent): GuestMessageInfo? {
            val messageContent = intent.getStringExtra(K_CONTENT)
            val messageSubject = intent.getStringExtra(K_SUBJECT)

            return if (messageContent.isNullOrBlank()) null else
                GuestMessageInfo(messageContent, messageSubject)
        }
    }
}

/**
 * These names serve both as Intent extra keys and as serialized field names.
 */
private const val K_CONTENT = "messageContent"
private const val K_SUBJECT = "messageSubject"
