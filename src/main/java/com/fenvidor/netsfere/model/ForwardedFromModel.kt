/*
 * Records who a message was forwarded from, by name, organisation id and user id, and converts it
 * to and from JSON text, Parcels and clones. forwardedFromString writes the three fields under the
 * AppConstant.ForwardedFromData keys, and create reads those same keys back, so both must use one
 * key set. The Parcel constructor reads the fields in the order writeToParcel writes them.
 */
package com.fenvidor.netsfere.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.fenvidor.netsfere.constant.AppConstant
import org.json.JSONException
import org.json.JSONObject

class ForwardedFromModel(
    val name: String,
    private val orgId: Long,
    val userId: Long
) : Parcelable, Cloneable {

    /**
     * Object.clone makes a shallow copy, so the clone shares the same name string.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * The text is rebuilt on each read from a HashMap, so key order in the output is not fixed.
     */
    val forwardedFromString: String
        get() {
            val map = HashMap<String, Any>().apply {
                put(AppConstant.ForwardedFromData.NAME.value, name)
                put(AppConstant.ForwardedFromData.ORG_ID.value, orgId)
                put(AppConstant.ForwardedFromData.USER_ID.value, userId)
            }
            return JSONObject(map).toString()
        }

    /**
     * Because of the !!, a Parcel holding a null name fails here with NullPointerException.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!, parcel.readLong(), parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeLong(orgId)
        parcel.writeLong(userId)
    }

    override fun toString(): String {
        return "{name:$name, orgId:$orgId, userId:$userId}"
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ForwardedFromModel> = object : Parcelable.Creator<ForwardedFromModel> {
            override fun createFromParcel(`in`: Parcel): ForwardedFromModel {
                return ForwardedFromModel(`in`)
            }

            override fun newArray(size: Int): Array<ForwardedFromModel?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Returns null for an empty string or the literal text "null". If parsing fails or a key
         * is missing, the stack trace is printed and any values read before the failure are kept.
         * The rest stay at their defaults, so malformed JSON still yields a model, for example
         * with an empty name and both ids 0 when nothing parsed.
         */
        fun create(jsonString: String): ForwardedFromModel? {
            return if ("null" == jsonString || TextUtils.isEmpty(jsonString)) {
                null
            } else {
                var name = ""
                var orgId: Long = 0
                var userId: Long = 0
                try {
                    val jObj = JSONObject(jsonString)
                    name = jObj.getString(AppConstant.ForwardedFromData.NAME.value)
                    orgId = jObj.getLong(AppConstant.ForwardedFromData.ORG_ID.value)
                    userId = jObj.getLong(AppConstant.ForwardedFromData.USER_ID.value)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                ForwardedFromModel(name, orgId, userId)
            }
        }
    }
}
