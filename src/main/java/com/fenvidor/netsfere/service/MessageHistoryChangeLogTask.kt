/*
 * Imports one page of the message change log. Each entry is parsed into a message model and
 * inserted into the database, and then either the new row or the copy already stored is decrypted.
 * One AESEncryption instance and one per-conversation key map are shared by all entries of the
 * page. While walking the page, the task lowers the saved received-till marker to the smallest
 * message id seen. It clears that marker to -1 once the page's more flag is false.
 */
package com.fenvidor.netsfere.service

import com.fenvidor.netsfere.data.MessageDataManager
import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.model.MessageModel
import com.fenvidor.netsfere.utility.JSONUtility
import com.fenvidor.netsfere.utility.NetsfereLog
import com.fenvidor.netsfere.utility.TAG
import com.fenvidor.netsfere.utility.security.AESEncryption
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.max
import kotlin.math.min

/**
 * Reads message change log:
 * decrypts and saves message contents to database
 */
class MessageHistoryChangeLogTask(private val changeLogDataObject: JSONObject) : Runnable {
    override fun run() {
        handleChangeLogData()
    }

    private fun handleChangeLogData() {
        val changeLogArray = JSONUtility.getJSONArrayFromJSONObject(
            changeLogDataObject, "entries"
        ) ?: return

        val isThereMore = JSONUtility.getBoolFromJSONObject(
            changeLogDataObject, "more"
        )
        val preferenceManager = SharedPreferenceManager.getSharedInstance()
        val cryptoInstance = AESEncryption()
        // Passed to every decryptMessageOnInsert call, so all entries of this page share it. Its
        // size is logged at the end.
        val conversationKeyMap = HashMap<Long, String>() // to use cryptoInstance by conversation id
        // These start values are replaced by any real id. Min and max are used only in the summary
        // log.
        var minMessageId = Long.MAX_VALUE
        var maxMessageId = -1L

        val mdm = MessageDataManager.getSharedInstance()
        var insertionDecryptedCount = 0
        for (i in 0 until changeLogArray.length()) {
            try {
                val messageModel = MessageModel.fromChangeLogData(
                    changeLogArray.getJSONArray(i)
                )
                val result = mdm.insertMessage(messageModel, true)
                // A result above -1 means a new row was inserted. Otherwise the stored copy is
                // loaded and passed to decryption, so an entry already in the database still goes
                // through decryption.
                if (result > -1) {
                    // newly inserted
                    if (mdm.decryptMessageOnInsert(
                            cryptoInstance,
                            conversationKeyMap, messageModel
                        )) {
                        insertionDecryptedCount++
                    }
                } else {
                    // message already exists
                    val existingMessage = mdm.getMessageModel(messageModel.conversationId, messageModel.messageId)
                    if (existingMessage != null) {
                        if (mdm.decryptMessageOnInsert(
                                cryptoInstance,
                                conversationKeyMap, existingMessage
                            )) {
                            insertionDecryptedCount++
                        }
                    } else {
                        NetsfereLog.w(TAG, "Failed to insert with CONFLICT_IGNORE ${messageModel.toShortString()}, result=$result", false)
                    }
                }

                val messageId = messageModel.messageId
                if (messageId > -1) {
                    minMessageId = min(messageId, minMessageId)
                    maxMessageId = max(messageId, maxMessageId)
                }

                // The marker only moves down: -1 means unset, and each smaller id replaces it. For
                // example, starting at -1, ids 900 then 850 leave it at 850, and a later 870 does
                // not change it.
                val myMessageReceivedTill = preferenceManager.myMessageReceivedTill
                if (messageId > -1 &&
                    (myMessageReceivedTill == -1L || messageId < myMessageReceivedTill)
                ) {
                    preferenceManager.setMyMessageReceivedTill(messageId)
                }

            } catch (e: JSONException) {
                // A malformed entry is logged and skipped, and the rest of the page is still
                // processed.
                NetsfereLog.e(
                    TAG,
                    "handleChangeLogData JSONException: ${e.message}", false
                )
            }
        }

        NetsfereLog.i(
            TAG,
            "handleChangeLogData, myMessageReceivedTill=${preferenceManager.myMessageReceivedTill}" +
                    " (min=$minMessageId, max=$maxMessageId), count=${changeLogArray.length()}," +
                    " decrypted=$insertionDecryptedCount, isThereMore=$isThereMore," +
                    " conversationKeyMap=${conversationKeyMap.size}", false
        )

        // The marker is reset only after the last page. If the entries array is missing, the
        // method returns earlier and the marker keeps its value.
        if (!isThereMore) {
            preferenceManager.setMyMessageReceivedTill(-1L)
        }
    }

    companion object
}
