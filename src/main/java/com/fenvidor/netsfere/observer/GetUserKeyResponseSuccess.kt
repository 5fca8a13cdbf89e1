/*
 * Adds two static helpers to a BaseObservable singleton. getConversationModel takes the payload's
 * first conversation and splits the response object's keys into guest e-mails and other entries;
 * isCustomEmailNeeded then checks the guest map that the first helper fills.
 */
package com.fenvidor.netsfere.observer

import com.fenvidor.netsfere.model.ConversationModel
import com.fenvidor.netsfere.model.NotificationModel
import com.fenvidor.netsfere.utility.EmailUtility
import com.fenvidor.netsfere.utility.FormattingUtility

object GetUserKeyResponseSuccess : BaseObservable() {

    @JvmStatic
    fun  getConversationModel( data: Any?,  uriNameAsKeyForGuestMeetingPoints: Boolean): ConversationModel?
    {
        val guestEmails = java.util.concurrent.ConcurrentHashMap<String, String>()
        val guestMeetingPoints = java.util.concurrent.ConcurrentHashMap<String, String>()

        // Without a conversation the method returns null before the response is parsed at all.
        val conversation = NotificationModel.getFirstConversation(data) ?: return null

        val responseJSON = NotificationModel.getResponseAsJSONObject(data)
        if (responseJSON != null) {
            val iter = responseJSON.keys()

            // keys that are e-mail addresses belong to guests, the rest are meeting points
            while (iter.hasNext()) {
                val uri = iter.next()
                if ( EmailUtility.isEmailValid(uri))
                {
                    guestEmails[uri] = responseJSON.optString(uri)
                }
                else
                {
                    guestMeetingPoints[uri] = responseJSON.optString(uri)
                }
            }
        }
        // The guest e-mail map is always replaced, even when it is empty, but meeting points are
        // set only when the flag is true.
        conversation.guestEmails = guestEmails


        if (uriNameAsKeyForGuestMeetingPoints) {

            conversation.guestMeetingPoints = guestMeetingPoints
        }

        return conversation
    }

    @JvmStatic
    fun  isCustomEmailNeeded( conversationModel: ConversationModel): Boolean {
        var flag = false
        for (entry in conversationModel.guestEmails.entries) {
            // The loop stops at the first guest value that isTextEmpty reports as empty; if there
            // are no guests, the result is false.
            if (FormattingUtility.isTextEmpty(entry.value)) {
                flag = true
                break
            }

        }

        return flag
    }
}
