/*
 * Retries sending failed attachment messages on a timer. Each run stops the timer through
 * PolicyManager when the user is logged out, when the network is down, or when the data manager
 * returns no failed messages. Otherwise it raises a PutFileRequestRestarted event for every failed
 * message returned.
 */
package com.fenvidor.netsfere.service

import com.fenvidor.netsfere.data.MessageDataManager
import com.fenvidor.netsfere.manager.PolicyManager
import com.fenvidor.netsfere.observer.PutFileRequestRestarted
import com.fenvidor.netsfere.utility.AppUtility
import com.fenvidor.netsfere.utility.NetsfereLog
import com.fenvidor.netsfere.utility.SystemUtility
import java.util.TimerTask
import org.apache.commons.collections4.CollectionUtils

class SendFailedMessageAttachmentTimerTask : TimerTask() {
    override fun run() {
        sendFailedMessages()
    }

    private  fun sendFailedMessages() {
        if (!AppUtility.isLoggedIn() || !SystemUtility.isNetworkConnected()) {
            PolicyManager.stopSendFailedMessageAttachmentTimer()
            return
        }

        val list = MessageDataManager.getSharedInstance().getAllFailedMessages(7, 4)
        if (CollectionUtils.isEmpty(list)) {
            PolicyManager.stopSendFailedMessageAttachmentTimer()
            return
        }

        NetsfereLog.v(TAG, "send failed Attachment message started",false)
        // The timer is not stopped here, so stopping depends on a later run meeting one of the
        // conditions above.
        for (message in list) {
            PutFileRequestRestarted.raiseWithMessage(null, message)
        }
    }

    companion object {
        private const val TAG = "SendFailedMessageAttachmentTimerTask"
    }
}
