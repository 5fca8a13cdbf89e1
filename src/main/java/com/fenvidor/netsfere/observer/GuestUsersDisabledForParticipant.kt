/*
 * Shows an info dialog that puts the payload's "data" text into a localized guest-disabled
 * message, and logs the error if that field can't be read.
 */
package com.fenvidor.netsfere.observer

import android.app.Activity

import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.model.NotificationModel
import com.fenvidor.netsfere.utility.DialogUtility
import com.fenvidor.netsfere.utility.NetsfereLog
import com.fenvidor.netsfere.utility.TAG

import org.json.JSONException
import org.json.JSONObject

object GuestUsersDisabledForParticipant : BaseObservable() {

    //region Public Methods

    @JvmStatic
    fun showFailureMessage(activity: Activity, data: Any?) {

        // When the payload has no response data, the method returns without showing anything.
        val response = NotificationModel.getResponseData(data) ?: return
        try {
            // get throws a JSONException when "data" is absent, so the catch below logs the
            // problem and no dialog is shown.
            val englishMessage = (response as JSONObject).get("data").toString()
            DialogUtility.showInfoMessage(activity, activity.getString(R.string.guest_featureOrAccountDisabled_alertText, englishMessage), true)

        } catch (exp: JSONException) {
            NetsfereLog.e(TAG, "showFailureMessage failure: " + exp.message + ", message=" + response, false)
        }

    }

    //endregion

}
