/*
 * Represents a server error as an action plus a code, built from a JSON object whose first key
 * becomes the action and whose value under that key becomes the code. Callers test it with
 * case-insensitive checks such as forced logout and map the code to a string resource by name. It
 * can pass between components as a Parcelable, which writes action and then code.
 */
package com.fenvidor.netsfere.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.fenvidor.netsfere.utility.AppUtility
import com.fenvidor.netsfere.utility.JSONUtility
import org.json.JSONObject

class ErrorModel
constructor(private var action: String? = null, var code: String? = null) : Parcelable {

    // Case is ignored, and a null stored code never matches, because the argument is non-null.
    fun isCode(code: String): Boolean {
        return this.code.equals(code, ignoreCase = true)
    }

    fun isTooOld(): Boolean {
        return isCode("TooOld")
    }

    fun isTooNew(): Boolean {
        return isCode("TooNew")
    }

    // Falls back to defaultRes when there is no code or no string resource named after it.
    fun getCodeStringRes(context: Context, defaultRes: Int): Int {
        val code = code ?: return defaultRes
        val stringByName = AppUtility.getStringByName(code, context)
        return if (stringByName != 0) stringByName else defaultRes
    }


    // As with isCode, a null action never matches and case is ignored.
    fun isAction(action: String): Boolean {
        return this.action.equals(action, ignoreCase = true)
    }

    val isForcedLogoutAction: Boolean
        get() = isAction("forced-logout")

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorModel) return false

        if (action != other.action) return false
        if (code != other.code) return false

        return true
    }

    override fun hashCode(): Int {
        var result = action?.hashCode() ?: 0
        result = 31 * result + (code?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ErrorModel(action=$action, code=$code)"
    }

    // The order must match createFromParcel, which reads action first and code second.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(action)
        out.writeString(code)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ErrorModel> = object : Parcelable.Creator<ErrorModel> {
            override fun createFromParcel(`in`: Parcel): ErrorModel {
                return ErrorModel(`in`.readString(), `in`.readString())
            }

            override fun newArray(size: Int): Array<ErrorModel?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Takes whatever ErrorModel NotificationModel extracts from the response, and reports
         * false when none is found.
         */
        @JvmStatic
        fun isResponseForcedLogout(response: Any?): Boolean {
            return isForcedLogout(NotificationModel.getErrorModelFromResponse(response))
        }

        @JvmStatic
        fun isForcedLogout(errorModel: ErrorModel?): Boolean {
            return errorModel != null && errorModel.isForcedLogoutAction
        }

        /**
         * Only the first key from the object's iterator is used, so any further keys are ignored.
         * An empty object makes next() throw NoSuchElementException. For a body like
         * {"forced-logout": …}, the action is forced-logout and the code is what JSONUtility
         * returns for that key.
         */
        @JvmStatic
        fun getErrorModel(jsonObject: JSONObject?): ErrorModel? {

            if(jsonObject == null){
                return null
            }

            val foudError = jsonObject.keys().next()
            val code = JSONUtility.getStringFromJSONObject(jsonObject, foudError)
            return ErrorModel(foudError, code)

        }

    }
}
