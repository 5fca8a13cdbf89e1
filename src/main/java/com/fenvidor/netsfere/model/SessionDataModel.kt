/*
 * Holds one signed-in session: user id, session id, display name, email, role and an optional
 * private key. It is read from JSON with kotlinx.serialization and passed between Android
 * components as a Parcelable. JSON goes in through fromJsonString. For parcels, writeToParcel
 * writes the fields and CREATOR reads them back in the same order.
 */
package com.fenvidor.netsfere.model

import android.os.Parcel
import android.os.Parcelable
import com.fenvidor.netsfere.utility.fromJson
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * The opt-in is needed for JsonNames. When their keys are missing from the JSON, userRole falls
 * back to 0 and privateKey to null.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
class SessionDataModel(
    val userId: Long,
    val sessionId: String,
    val displayName: String,
    val email: String,
    @SerialName("administrator") // "userName" is accepted as an alternative key
    @JsonNames("userName")
    val userRole: Int = 0,
    val privateKey: String? = null
) : Parcelable {

    override fun toString(): String {
        return "SessionDataModel(email='$email', userId=$userId, displayName='$displayName', sessionId='$sessionId', userRole=$userRole, privateKey=$privateKey)"
    }

    /**
     * 0 tells Android the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {

            // This order must match the reads in createFromParcel; swapping any two writes would
            // shift every later field on read.
            writeLong(userId)
            writeString(sessionId)
            writeString(displayName)
            writeString(email)
            writeInt(userRole)
            writeString(privateKey)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SessionDataModel> = object : Parcelable.Creator<SessionDataModel> {
            override fun createFromParcel(parcel: Parcel): SessionDataModel {
                return parcel.run {
                    // The three reads with !! throw if the parcel holds null there, which
                    // writeToParcel never writes for those non-null fields; only privateKey may
                    // come back null.
                    SessionDataModel(
                        readLong(),
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readInt(),
                        readString()
                    )
                }
            }

            override fun newArray(size: Int): Array<SessionDataModel?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun fromJsonString(json: String?): SessionDataModel? {
            return json.fromJson<SessionDataModel>()
        }
    }
}
