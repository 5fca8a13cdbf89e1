/*
 * Runs as a timer task that collects stored failed messages and raises a restart request for them,
 * stopping its own timer when there is nothing to send. Each run checks login and network state
 * first. It then queries failed messages with a fixed list of integer arguments and passes any
 * results to PutChatRequestRestarted as one RequestModel.
 */
package com.fenvidor.netsfere.service

import com.fenvidor.netsfere.data.MessageDataManager
import com.fenvidor.netsfere.manager.PolicyManager
import com.fenvidor.netsfere.model.RequestModel
import com.fenvidor.netsfere.observer.PutChatRequestRestarted
import com.fenvidor.netsfere.utility.AppUtility
import com.fenvidor.netsfere.utility.NetsfereLog
import com.fenvidor.netsfere.utility.SystemUtility
import org.apache.commons.collections4.CollectionUtils
import java.util.TimerTask

class SendFailedMessageTextTimerTask : TimerTask() {
    override fun run() {
        sendFailedMessages()
    }

    private fun sendFailedMessages() {
        // The timer itself is stopped here, rather than only this run being skipped, so retries
        // resume only after the timer is started again.
        if (!AppUtility.isLoggedIn() || !SystemUtility.isNetworkConnected()) {
            PolicyManager.stopSendFailedMessageTextTimer()
            return
        }

        val messages = MessageDataManager.getSharedInstance().getAllFailedMessages(
            6,
            5,
            8,
            3,
            10,
            11
        )

        // A null or empty result also stops the timer, so it keeps firing only while failed
        // messages remain.
        if (CollectionUtils.isEmpty(messages)) {
            PolicyManager.stopSendFailedMessageTextTimer()
            return
        }

        NetsfereLog.v(TAG, "send failed text message started", false)
        val model = RequestModel.Builder().setMessages(messages).create()
        PutChatRequestRestarted.raise(model)
    }

    companion object {
        private const val TAG = "SendFailedMessageTextTimerTask"
    }
}
