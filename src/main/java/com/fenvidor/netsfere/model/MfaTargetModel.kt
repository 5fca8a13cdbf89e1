/*
 * Holds one MFA delivery target, made of its method type, an optional destination and a default
 * flag, and moves it between Parcels and JSON. The companion adds JSON list encoding and decoding
 * plus lookup and removal by method type over target lists. writeToParcel and CREATOR must keep
 * the same field order.
 */
package com.fenvidor.netsfere.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

@Serializable
data class MfaTargetModel(
    val mfaType: String,
    var destination: String?,
    var isDefault: Boolean = false
) : Parcelable {

    // Collapses any run of '*' into exactly two
    fun getCleanDestination(): String {
        // Example: "a***b" becomes "a**b" and a lone "*" becomes "**"; a null destination yields
        // an empty string.
        return destination?.replace(Regex("\\*+"), "**")
            ?: ""
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MfaTargetModel> = object : Parcelable.Creator<MfaTargetModel> {
            override fun createFromParcel(parcel: Parcel) =
                MfaTargetModel(parcel.readString()!!, parcel.readString(), parcel.readInt() != 0)

            override fun newArray(size: Int): Array<MfaTargetModel?> = Array(size) { null }
        }

        @JvmStatic
        fun listToJsonString(list: List<MfaTargetModel>?): String {
            return Json.encodeToString(ListSerializer(serializer()), list ?: emptyList())
        }

        @JvmStatic
        fun getListFromJsonString(jsonString: String?): List<MfaTargetModel> {
            // Null or blank input returns an empty list instead of reaching the decoder, which
            // still throws on malformed JSON.
            if (jsonString.isNullOrBlank()) return emptyList()
            return Json.decodeFromString(ListSerializer(serializer()), jsonString)
        }

        fun getTargetForMethod(targets: List<MfaTargetModel>?, mfaType: String): MfaTargetModel? {
            if (targets.isNullOrEmpty()) return null
            return targets.firstOrNull { it.mfaType == mfaType }
        }

        fun removeTargetForMethod(targets: MutableList<MfaTargetModel>?, method: String): List<MfaTargetModel> {
            if (targets.isNullOrEmpty()) return emptyList()
            // Mutates the caller's list in place, then returns that same list when targets remain,
            // otherwise a new empty list.
            targets.removeAll { it.mfaType == method }
            return if (targets.isEmpty()) emptyList() else targets
        }
    }


    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(mfaType)
            writeString(destination)
            writeInt(if (isDefault) 1 else 0)
        }
    }

}
