/*
 * Prepares attachments to send into a conversation from a background IntentService, either by
 * forwarding an existing attachment message or by importing shared content URIs. For each intent
 * it reads the target conversation and builds a FileAttachmentHelper whose local-file deletions
 * are only recorded. It then hands the file or the URIs to that helper. The recorded files are
 * deleted in the finally block once the intent has been handled, so the helper's deletions wait
 * until the whole intent is done.
 */
package com.fenvidor.netsfere.service

import android.app.IntentService
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.fenvidor.netsfere.model.ConversationModel
import com.fenvidor.netsfere.model.MessageModel
import com.fenvidor.netsfere.modules.conversation.FileAttachmentHelper
import com.fenvidor.netsfere.utility.AppUtility
import com.fenvidor.netsfere.utility.AttachmentUtility
import com.fenvidor.netsfere.utility.DebugUtility
import com.fenvidor.netsfere.utility.FileUtility
import com.fenvidor.netsfere.utility.NetsfereLog
import com.fenvidor.netsfere.utility.TAG
import java.io.File

class PrepareAttachmentService : IntentService("PrepareAttachmentService") {
    /**
     * Created in onCreate and emptied after every intent. Files added here are removed once the
     * current intent finishes.
     */
    private var filesToDelete: ArrayList<File>? = null
    private lateinit var attachmentHelper: FileAttachmentHelper
    private var conversationModel: ConversationModel? = null
    private var forwardedMessageModel: MessageModel? = null

    override fun onCreate() {
        super.onCreate()
        filesToDelete = ArrayList()
    }

    /**
     * The finally block runs on every path, including the early returns, so recorded files are
     * deleted even when handling stops partway. Any exception is logged instead of passed on.
     */
    override fun onHandleIntent(intent: Intent?) {
        NetsfereLog.d(TAG, DebugUtility.getIntentDebugString(intent), false)
        try {
            if (!AppUtility.isLoggedIn()) {
                return
            }
            if (intent == null) {
                return
            }

            prepareFileAttachmentHelper()
            // Android 13 and later use the typed getParcelableExtra overload. The same
            // conversation extra is the target for both forwarding and sharing.
            conversationModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(
                    "ForwardConversationModel",
                    ConversationModel::class.java
                )
            } else {
                intent.getParcelableExtra("ForwardConversationModel")
            }

            val intentExtras = intent.extras ?: return
            val sendType = intentExtras.getString("SendType")
            // Any other value, including a missing SendType, is treated as a share.
            if (sendType == "forward") {
                forwardAttachment(intent)
            } else {
                // shared
                shareAttachment(intentExtras)
            }
        } catch (e: Exception) {
            NetsfereLog.e(TAG, e.stackTrace.toString(), e, false)
        } finally {
            // delete files
            for (file in filesToDelete!!) {
                FileUtility.deleteFile(file)
            }
            filesToDelete!!.clear()
        }
    }

    fun markFileToDelete(fileToDelete: File) {
        filesToDelete!!.add(fileToDelete)
    }

    private fun prepareFileAttachmentHelper() {
        // The helper's deletion requests are redirected into filesToDelete, and preview launches
        // are ignored.
        attachmentHelper = object : FileAttachmentHelper(this, false) {
            protected override fun deleteLocalFile(fileToDelete: File) {
                markFileToDelete(fileToDelete)
            }

            protected override fun startAttachmentPreviewIntent(
                filePath: String, displayFileName: String, showInline: Boolean
            ) {
                //noop
            }
        }
    }

    private fun forwardAttachment(intent: Intent) {
        forwardedMessageModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                "ForwardMessageModel",
                MessageModel::class.java
            )
        } else {
            intent.getParcelableExtra<Parcelable>("ForwardMessageModel") as? MessageModel
        }
        // If either the forwarded message or the conversation is missing, the forward ends without
        // doing anything.
        if (forwardedMessageModel == null) {
            return
        }
        if (conversationModel == null) {
            return
        }
        // The metadata file name is used when it is not blank. Otherwise the message's attachment
        // file name is used.
        val fileName = if (forwardedMessageModel!!.attachmentMetadata.fileName.isBlank())
            forwardedMessageModel!!.attachmentFileName
        else
            forwardedMessageModel!!.attachmentMetadata.fileName
        val filePath = AttachmentUtility.getAttachmentFilePath(forwardedMessageModel!!)!!

        // The new attachment message for the target conversation reuses the stored file path and
        // the message text. It keeps forwardedFrom and the subtype from the original.
        val messageModel = MessageModel.getAttachmentMessageModel(
            conversationModel!!, filePath,
            fileName, forwardedMessageModel!!.messageText
        )
        messageModel.forwardedFrom = forwardedMessageModel!!.forwardedFrom
        // copy subtype of message
        messageModel.attachmentMetadata.subtype = forwardedMessageModel!!.attachmentMetadata.subtype
        attachmentHelper.handleLocalAttachmentFile(
            conversationModel, messageModel, filePath, false, true
        )
    }

    private fun shareAttachment(intentExtras: Bundle?) {
        if (conversationModel == null) {
            return
        }

        val fileUriStr = intentExtras!!.getString("uri")
        val fileUris = intentExtras.getStringArrayList("imgUri")

        // A single uri extra takes precedence. The imgUri list is used only when uri is absent,
        // and each entry is passed to the helper in order.
        if (fileUriStr != null) {
            val uri = Uri.parse(fileUriStr)
            attachmentHelper.handleInboundSharedUri(uri, conversationModel)
        } else if (fileUris != null) {
            for (uriStr in fileUris) {
                val uri = Uri.parse(uriStr)
                attachmentHelper.handleInboundSharedUri(uri, conversationModel)
            }
        }
    }

    companion object
}
