/*
 * Abstract base for chat rows that carry an attachment: it styles the message bubble, turns taps
 * into upload cancel, viewer open, download cancel or download start, auto-downloads small files,
 * and reacts to transfer updates pushed through updateView. All paths read the shared
 * messageModel, which updateView replaces when an update for the same message arrives.
 * downloadStopDialog is set when a running download is tapped and cleared again by later transfer
 * states. Download paths cast mContext to ChatFragmentActivity, so the holder must live inside
 * that activity.
 */
package com.fenvidor.netsfere.adapter

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.model.MessageModel
import com.fenvidor.netsfere.modules.conversation.chat.ChatUtils
import com.fenvidor.netsfere.utility.AttachmentUtility
import com.fenvidor.netsfere.utility.DialogUtility
import com.fenvidor.netsfere.utility.VCardHelper
import com.fenvidor.netsfere.view.ChatFragmentActivity

abstract class AttachmentHolderBase(view: View, context: Context, chi: ChatHolder.ChatHolderInterface?) :
    ChatHolder(view, context, chi, false) {

    /**
     * lateinit, so reading it before a subclass assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fileNameTextView: TextView

    var cancelMediaUpload: ImageView? = null
    /**
     * Kept so a later transfer state can dismiss the stop-download alert; null when none is
     * tracked.
     */
    private var downloadStopDialog: AlertDialog? = null
    fun setCancelUploadView() {
        // Uses the same status-0 test as cancelAttachmentUpload, so the button is shown exactly
        // when a tap would cancel the upload.
        if (messageModel.messageStatus == 0) {
            setViewVisibility(cancelMediaUpload, View.VISIBLE)
        } else {
            setViewVisibility(cancelMediaUpload, View.GONE)
        }
    }

    fun setBaseElementsBackgroundAndColors(isImageMessage: Boolean, isSelf: Boolean) {
        // The sent side comes from comparing userId with selfUserId, while colors follow the
        // isSelf argument; a nonzero quotedMsgId marks a reply.
        setMessageBubbleBackground(
            isImageMessage,
            messageModel.userId == selfUserId,
            messageModel.quotedMsgId != 0L
        )

        updateMessagePriorityViewColor(isSelf)
        updateForwardedMessageDigestColors(isSelf)
    }

    private fun setMessageBubbleBackground(isImageMessage: Boolean, isSentMessage: Boolean, isReply: Boolean) {
        if (isImageMessage) {
            // An image with no text that is not a reply gets a transparent background with padding
            // removed; any other image gets the top bubble drawable.
            if (TextUtils.isEmpty(messageModel.messageText) && !isReply) {
                messageBox.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))
                messageBox.setPadding(0, 0, 0, 0)
            } else {
                messageBox.background = ContextCompat.getDrawable(
                    mContext,
                    if (isSentMessage) R.drawable.chat_sent_bubble_top else R.drawable.chat_received_bubble_top
                )
            }
        } else {
            messageBox.background = ContextCompat.getDrawable(
                mContext,
                if (isSentMessage) R.drawable.chat_sent_bubble_top_attachment else R.drawable.chat_received_bubble_top_attachment
            )
        }
    }

    private fun updateMessagePriorityViewColor(isSelf: Boolean) {
        // Only priority 3 changes the priority label's text color and icon.
        if (messageModel.priority == 3) {
            if (isSelf) {
                messagePriorityTextView.setTextColor(ContextCompat.getColor(mContext, R.color.message_text_color_sent))
                messagePriorityTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_alert_triangle_white, 0, 0, 0)
            } else {
                messagePriorityTextView.setTextColor(ContextCompat.getColor(mContext, R.color.message_text_color_received))
                messagePriorityTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_alert_triangle_netsfere_red, 0, 0, 0)
            }
        }
    }

    private fun updateForwardedMessageDigestColors(isSelf: Boolean) {
        if (!isForwarded) {
            return
        }

        if (isSelf) {
            forwardedMessageTextView.setTextColor(ContextCompat.getColor(mContext, R.color.light_gray))
            forwardedMessageTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_forward_small_white, 0, 0, 0)
            forwardedMessageSenderTextView.setTextColor(ContextCompat.getColor(mContext, R.color.white))
        } else {
            forwardedMessageTextView.setTextColor(ContextCompat.getColor(mContext, R.color.textColorSecondary))
            forwardedMessageTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_forward_small_black, 0, 0, 0)
            forwardedMessageSenderTextView.setTextColor(ContextCompat.getColor(mContext, R.color.textColorPrimary))
        }
    }

    fun handleAttachmentClick(openInViewer: Boolean = false) {
        // Debounce on elapsedRealtime milliseconds: a tap at 1000 after one at 800 gives 200 < 250
        // and is dropped, while 0 means no earlier tap.
        if (mAttachmentLastClickTime != 0L && SystemClock.elapsedRealtime() - mAttachmentLastClickTime < 250L) {
            return
        }

        mAttachmentLastClickTime = SystemClock.elapsedRealtime()

        // Upload cancellation comes first, so a status-0 message never reaches the viewer or
        // download steps.
        if (cancelAttachmentUpload()) {
            return
        }

        if (!(messageModel.messageStatus == 1 || messageModel.messageStatus == 2)) {
            return
        }

        val isVCardFileType = VCardHelper.isVCardFileType(messageModel)
        if (openInViewer) {
            // vCards pass false as the last argument; if the viewer call returns true the tap is
            // handled, otherwise it falls through to the download logic.
            if (AttachmentUtility.openAttachmentInViewer(mContext, messageModel, !isVCardFileType)) {
                return
            }
        }

        if (chatHolderInterface == null) {
            return
        }

        // A tap on a download already running asks to stop it instead of starting a second one.
        if (cancelAttachmentDownload()) {
            return
        }

        startAttachmentDownload()
    }

    private fun cancelAttachmentUpload(): Boolean {
        if (messageModel.messageStatus == 0) {
            ChatUtils.raisePutFileCancelRequested(messageModel)
            return true
        }

        return false
    }

    fun startAttachmentDownload() {
        val chatActivity = getChatActivityFromContext()

        // The lambda runs from the permission-checking helper; if the interface accepts the
        // download, progress is pushed at once with state -4.
        AttachmentUtility.startDownloadAttachmentWithPermissionCheck(chatActivity) {
            if (chatHolderInterface?.downloadAttachmentForIndex(messageModel) == true) {
                updateAttachmentDownloadProgress(messageModel, -4)
            }
        }
    }

    fun autoDownloadAttachment() {
        if (!(messageModel.messageStatus == 1 || messageModel.messageStatus == 2)) {
            return
        }

        if (chatHolderInterface == null) {
            return
        }

        if (!AttachmentUtility.canAttachmentBeDownloaded(messageModel)) {
            return
        }

        // Only small files auto-download: fileSize 300000 exceeds 262144 and returns, while 200000
        // continues.
        if (messageModel.attachmentMetadata.fileSize > 262144L) {
            return
        }

        val chatActivity = getChatActivityFromContext()

        AttachmentUtility.startAutoDownloadAttachmentWithPermissionCheck(chatActivity) {
            if (chatHolderInterface.downloadAttachmentForIndex(messageModel)) {
                updateAttachmentDownloadProgress(messageModel, -4)
            }
        }
    }

    private fun cancelAttachmentDownload(): Boolean {
        if (chatHolderInterface.isDownloadingAttachment(messageModel)) {
            // The alert is stored so clearAttachmentDownloadDialog can dismiss it; confirming
            // calls cancelDownloadingAttachment for this message.
            downloadStopDialog = DialogUtility.showCancelableActionAlert(mContext,
                mContext.getString(R.string.attach_stopDownload_alertTitle),
                mContext.getString(R.string.attach_stopDownload_alertText),
                mContext.getString(R.string.attach_stopDownload_button),
                true
            ) { dialog, which -> chatHolderInterface.cancelDownloadingAttachment(messageModel) }

            return true
        }

        return false
    }

    fun clearAttachmentDownloadDialog(fileTransferState: Int) {
        // Only states -6, -3 and -2 dismiss the stop-download alert and drop the reference; other
        // states leave it open.
        if (fileTransferState == -6
            || fileTransferState == -3
            || fileTransferState == -2
        ) {
            DialogUtility.dismissDialog(mContext as Activity, downloadStopDialog)
            downloadStopDialog = null
        }
    }

    override fun updateView(updatingModel: MessageModel, updateType: Int, detail: Int) {
        // Updates carrying a different messageId are ignored, which keeps a rebound holder from
        // taking another row's progress.
        if (messageModel.messageId != updatingModel.messageId) {
            return
        }

        // The model is swapped before dispatch, so the handlers and later taps see the updated
        // status.
        messageModel = updatingModel

        // Type 2 carries a transfer state in detail; type 1 acts only when detail is -2; all other
        // types do nothing here.
        when (updateType) {
            2 -> updateAttachmentDownloadProgress(updatingModel, detail)
            1 -> if (detail == -2) {
                updateAfterThumbnailDownload(updatingModel)
            }
            else -> {
            }
        }
    }

    open fun updateAttachmentDownloadProgress(messageModel: MessageModel, fileTransferState: Int) {
        clearAttachmentDownloadDialog(fileTransferState)
        // State -3 both closes the alert above and shows the failure message; -1 shows the message
        // only.
        if (fileTransferState == -3
            || fileTransferState == -1
        ) {
            DialogUtility.showInfoMessage(mContext, R.string.attach_downloadFailed_toastText)
        }
    }

    /**
     * Empty hook that subclasses override to refresh after a thumbnail arrives.
     */
    open fun updateAfterThumbnailDownload(messageModel: MessageModel) {
    }

    /**
     * Throws ClassCastException when the holder was built with any other context type.
     */
    private fun getChatActivityFromContext(): ChatFragmentActivity = mContext as ChatFragmentActivity
}
