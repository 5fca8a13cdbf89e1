/*
 * Converts a multi-factor authentication response between JSON and Android Parcels. fromJsonString
 * decodes through the fromJson extension and then trims mfaOptions against mfaTypes. writeToParcel
 * and CREATOR must keep one field order: the setup flag as an int, the token, the option count
 * followed by each option's own parcel form, then the type list.
 */
package com.fenvidor.netsfere.model

import android.os.Parcel
import android.os.Parcelable
import com.fenvidor.netsfere.utility.fromJson
import kotlinx.serialization.Serializable

@Serializable
data class MfaResponseModel(
    var mfaSetupRequired: Boolean,
    val mfaToken: String,
    val mfaOptions: MutableList<MfaTargetModel> = mutableListOf(),
    val mfaTypes: MutableList<String> = mutableListOf()
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MfaResponseModel> = object : Parcelable.Creator<MfaResponseModel> {
            override fun createFromParcel(parcel: Parcel) = MfaResponseModel(
                parcel.readInt() != 0,
                parcel.readString()!!,
                mutableListOf<MfaTargetModel>().apply {
                    // The count written by writeToParcel tells how many options follow, and
                    // MfaTargetModel.CREATOR reads each one in the order it was written.
                    val size = parcel.readInt()
                    repeat(size) {
                        add(MfaTargetModel.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.createStringArrayList()!!
            )

            override fun newArray(size: Int): Array<MfaResponseModel?> = Array(size) { null }
        }

        @JvmStatic
        fun fromJsonString(jsonString: String?): MfaResponseModel? {
            return jsonString.fromJson<MfaResponseModel>()?.apply {
                // When types are listed, keep only the options of those types
                mfaOptions.removeIf {
                    // Example: types [sms] with options sms and email keep only the sms option,
                    // while an empty type list keeps every option.
                    mfaTypes.isNotEmpty() && !mfaTypes.contains(it.mfaType)
                }
            }
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(if (mfaSetupRequired) 1 else 0)
            writeString(mfaToken)
            writeInt(mfaOptions.size)
            mfaOptions.forEach { it.writeToParcel(dest, flags) }
            writeStringList(mfaTypes)
        }
    }
}
