package com.fenvidor.netsfere.modules.conversation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.manager.AttachmentPolicyManager;
import com.fenvidor.netsfere.manager.MediaManager;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.modules.conversation.chat.ChatUtils;
import com.fenvidor.netsfere.observer.VideoCompressRequestInitiated;
import com.fenvidor.netsfere.service.VideoCompressResultReceiver;
import com.fenvidor.netsfere.service.VideoCompressionService;
import com.fenvidor.netsfere.utility.AttachmentUtility;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.FileUtility;
import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.utility.SystemUtility;
import com.fenvidor.netsfere.utility.TimeUtility;
import com.fenvidor.netsfere.utility.VCardHelper;
import com.fenvidor.netsfere.utility.security.AESEncryption;
import com.fenvidor.netsfere.utility.video.MediaClip;

import java.io.File;
import java.io.Serializable;

/**
 * Handler that orchestrates adding an attachment into the system
 */
public abstract class FileAttachmentHelper implements Serializable {

    /** Flag indicating whether to trigger preview activity */
    private Boolean isPreviewRequested;
    private AlertDialog alertDialog;
    private Context mContext;

    public FileAttachmentHelper(Context context, Boolean isPreviewRequested) {
        this.isPreviewRequested = isPreviewRequested;
        this.mContext = context;
    }

    /**
     * The abstract method to delete a local file.
     *
     * @param localFile The file to be deleted.
     */
    abstract protected void deleteLocalFile(File localFile);

    /**
     * The abstract methods to display attachment preview.
     *
     * @param filePath The file path.
     * @param fileName The file name.
     * @param deleteFileAfterClose Whether the file is a new file that may be deleted after closing the preview.
     */
    protected abstract void startAttachmentPreviewIntent(String filePath, String fileName, boolean deleteFileAfterClose);

    /**
     * Method to process take photo/video result.
     *
     * @param conversationModel The conversation model
     * @param actualFilePath The actual file path.
     * @param fileName The file name.
     * @param messageText The message text.
     * @param priority The message priority.
     */
    public void processTakePhotoVideoResult(ConversationModel conversationModel, String actualFilePath, String fileName,
                                            String messageText, int priority) {
        // Skip the preview for camera results
        boolean doPreview = isPreviewRequested;
        // The flag is cleared only for the duration of this call, so camera captures go straight
        // to sending. It is then restored, which means later picks still honour the caller's
        // preview setting.
        isPreviewRequested = false;

        MessageModel messageModel = MessageModel.getAttachmentMessageModel(conversationModel, actualFilePath, fileName, messageText);
        messageModel.priority = priority;
        handleLocalAttachmentFile(conversationModel, messageModel, actualFilePath, true, false);
        isPreviewRequested = doPreview;
    }

    /**
     * Method to process media pick result.
     *
     * @param activity The Activity.
     * @param conversationModel The conversation model.
     * @param resultIntent The Intent containing the file URI.
     * @param requestCode The request code.
     */
    public void processMediaPickResult(Activity activity, ConversationModel conversationModel, Intent resultIntent, int requestCode) {
        if (resultIntent == null) {
            NetsfereLog.d("FileAttachmentHelper", "PickerIntentData intent is null", false);
            return;
        }

        // Picked media always requests a preview, and the image or video check further down still
        // applies.
        handleAttachmentAsContentUri(conversationModel, resultIntent.getData(), true);
    }

    /**
     * Method to handle shared Uri received from an outside app.
     *
     * @param fileUri The attachment file URI.
     */
    public void handleInboundSharedUri(Uri fileUri, ConversationModel conversationModel) {
        handleAttachmentAsContentUri(conversationModel, fileUri, modifiedCanUsePreview(conversationModel, false));
    }

    protected void copyAttachmentFile(MessageModel messageModel, String fileNameWithExt, String actualFilePath, boolean isNewFile) {
        String attachmentFilePath = AttachmentUtility.getAttachmentFilePath(messageModel, fileNameWithExt);
        // When the source is already at the destination, nothing is copied or deleted, so the only
        // copy survives even when isNewFile is true.
        if (actualFilePath.equals(attachmentFilePath)) { // Note the destination path already exists
            return;
        }

        FileUtility.copyFile(actualFilePath, attachmentFilePath);
        if (isNewFile) { // Delete the original file (i.e. picked attachment or new photo/video)
            File actualFile = new File(actualFilePath);
            deleteLocalFile(actualFile);
        }
    }

    /**
     * Method to handle Attachment URI as URI.
     *
     * @param conversationModel The current conversation.
     * @param uri The attachment file URI.
     * @param canUsePreview Flag to indicate whether can use preview.
     */
    public void handleAttachmentAsContentUri(ConversationModel conversationModel,
                                             Uri uri, boolean canUsePreview) {
        // modifiedCanUsePreview currently returns true, so the incoming flag is overridden here
        // and again in handleLocalAttachmentFile.
        canUsePreview = modifiedCanUsePreview(conversationModel, canUsePreview); // DO NOT REMOVE

        String displayFileName = MediaManager.getFileNameFromContentUri(mContext, uri);
        NetsfereLog.d("FileAttachmentHelper", "handleAttachmentAsContentUri:, uri=" + uri + ", displayFileName="
                + displayFileName + ", conversationModel=" + conversationModel.toShortString(), true);

        // The type is inferred from the display name, so a name with no recognisable extension is
        // rejected before anything is copied.
        String mimeTypeForFilePath = FileUtility.getMimeTypeForFilePath(displayFileName);
        if (mimeTypeForFilePath == null) {
            showErrorResult(R.string.attach_cannotDetermineFileType_alertText);
            return;
        }

        int maxAttachmentSize = AttachmentUtility.getMaxAttachmentSize(conversationModel);

        MediaClip clip = null;
        boolean isVideo = MediaManager.isVideoMime(mimeTypeForFilePath);

        // Videos are checked before the copy. An oversized clip is accepted only when compression
        // could bring it under the limit. Actual compression is decided later, in
        // finishHandlingLocalAttachmentFile.
        if (isVideo) {
            // first, check whether compression is going on
            if (handleConcurrentVideoCompression()) {
                return;
            }

            clip = new MediaClip(mContext, uri);
            NetsfereLog.d("FileAttachmentHelper", "attaching content file: " + clip, true);

            // then, check whether still can do video compression
            boolean isVideoSizeExceeded = isVideoSizeExceeded(clip, maxAttachmentSize);
            if (isVideoSizeExceeded && !canPerformVideoCompression(clip, maxAttachmentSize)) {
                String errorAlertMessage = mContext.getString(R.string.attach_fileSizeExceeded_alertText, displayFileName, FileUtility.getHumanReadableFileSize(maxAttachmentSize));
                showErrorResult(errorAlertMessage);
                return;
            }
        } else if (!MediaManager.isImageMime(mimeTypeForFilePath)){
            long size = MediaManager.getFileSizeFromContentUriAsync(mContext,uri);
            if (size > 0 && size > maxAttachmentSize) {
                String errorAlertMessage = mContext.getString(R.string.attach_fileSizeExceeded_alertText, displayFileName, FileUtility.getHumanReadableFileSize(maxAttachmentSize));
                showErrorResult(errorAlertMessage);
                return;
            }
        }

        MessageModel messageModel = getMessageModelForAttachment(conversationModel);
        String attachmentFilePath = AttachmentUtility.getAttachmentFilePath(messageModel, displayFileName);
        try {
            // The last argument is true only for non-videos, and the size limit is passed in as
            // well. Videos may arrive above the limit because they can still be compressed.
            File attached = MediaManager.getFileFromContentUri(mContext, uri, attachmentFilePath, maxAttachmentSize, !isVideo);
            if (attached == null) {
                showErrorResult(R.string.attach_fileIsMissing_toastText);
                return;
            }
            // Prefer the name-based file name (e.g. for vCards) when one is available.
            String orig_fileName = VCardHelper.INSTANCE.getNameBasedFileName(attachmentFilePath);
            String fileName = orig_fileName != null ? orig_fileName: displayFileName;

            // Any exception from the copy onward is logged and reported as a missing-file error.
            // The message model is simply dropped.
            messageModel.attachmentMetadata.updateFile(attached, fileName);
            messageModel.attachmentMetadata.setAttachmentId(messageModel.attachmentId);

            handleLocalAttachmentFile(conversationModel, messageModel, attached.getAbsolutePath(), true, canUsePreview);
        }catch (Exception ex) {
            NetsfereLog.e("FileAttachmentHelper", Log.getStackTraceString(ex), ex, false);
            showErrorResult(R.string.attach_fileIsMissing_toastText);
        }
    }

    /**
     * Method to handle Local Attachment File for conversation messages.
     *
     * @param conversationModel  The ConversationModel object.
     * @param messageModel  The message model object.
     * @param actualFilePath  The actual file path.
     * @param isNewFile  Flag indicating whether is a new attachment file.
     */
    public void handleLocalAttachmentFile(ConversationModel conversationModel, MessageModel messageModel,
                                          String actualFilePath, boolean isNewFile, boolean canUsePreview) {
        NetsfereLog.d("FileAttachmentHelper", "handleLocalAttachmentFile:, messageModel:" + messageModel + ", filePath:"
                + actualFilePath + ", isNew:" + isNewFile + ", canUsePreview:" + canUsePreview, true);

        canUsePreview = modifiedCanUsePreview(conversationModel, canUsePreview); // DO NOT REMOVE

        File localFile = getValidLocalAttachmentFile(actualFilePath, isNewFile);
        if (localFile == null) {
            showErrorResult(R.string.attachment_error_null_file);
            return;
        }

        AttachmentPolicyManager attachmentPolicyManager = AttachmentPolicyManager.getSharedInstance();
        // A disabled policy for this file blocks sending before any size or type handling takes
        // place.
        if (!attachmentPolicyManager.isPolicyEnabled(localFile, 1)) {
            showErrorResult(R.string.attach_sendingDisabled_alertText);
            return;
        }

        // The name is only defaulted from the path, so an explicit name set earlier, such as a
        // vCard name, is kept.
        if (TextUtils.isEmpty(messageModel.attachmentMetadata.getFileName())) {
            messageModel.attachmentMetadata.setFileName(MediaManager.getDisplayFileName(actualFilePath));
        }

        int maxSize = AttachmentUtility.getMaxAttachmentSize(conversationModel);
        NetsfereLog.d("FileAttachmentHelper", "Max Attachment size is : " + maxSize, true);

        boolean isAboveMax = false;
        if (localFile.length() > maxSize) {
            isAboveMax = true;
        }

        finishHandlingLocalAttachmentFile(conversationModel, messageModel, actualFilePath, isNewFile, maxSize, isAboveMax, canUsePreview);
    }

    private boolean isVideoSizeExceeded(MediaClip clip,int maxSize) {
        long size = clip.getFileSize();
        if (size > 0 && size > maxSize) {
            return true;
        }
        return false;
    }

    /**
     * Dispatch by type. Oversized videos go to compression or are rejected. BMP images are
     * converted to PNG and re-enter handleLocalAttachmentFile. Everything else goes to
     * startSendLocalAttachmentFile, where oversize is rejected.
     */
    private void finishHandlingLocalAttachmentFile(final ConversationModel conversationModel, final MessageModel messageModel,
                                                   final String actualFilePath, final boolean isNewFile, final int maxAttachmentSize, final boolean isAboveMax, boolean canUsePreview) {
        boolean isVideo = MediaManager.isVideoFile(actualFilePath);
        // The file is validated again because this method is also re-entered from
        // convertBMPFileToPNG with a path that may have changed.
        File localFile = getValidLocalAttachmentFile(actualFilePath, isNewFile);

        if (localFile == null) {
            return;
        }

        if (isVideo) {
            if (isAboveMax) {
                final MediaClip clip = new MediaClip(localFile);
                final String fileName = messageModel.attachmentMetadata.getFileName();

                // Compression is only attempted when no other compression is running. The file is
                // copied into place before the service is started, so the service reads from the
                // attachment path.
                if (canPerformVideoCompression(clip, maxAttachmentSize)) {
                    if (handleConcurrentVideoCompression()) {
                        return;
                    }

                    copyAttachmentFile(messageModel, fileName, actualFilePath, isNewFile);

                    // The status is set before the service starts, so the message is marked as
                    // pending compression. raiseVideoCompressRequestInitiated sets the same value.
                    messageModel.messageStatus = 4;
                    String convertedFilePath = AttachmentUtility.getAttachmentFilePath(messageModel);
                    File convertedFile = new File(convertedFilePath);
                    messageModel.attachmentMetadata.updateFile(convertedFile, fileName);

                    startVideoCompression(messageModel);
                    return;
                } else {
                    String errorAlertMessage = mContext.getString(R.string.attach_fileSizeExceeded_alertText, fileName, FileUtility.getHumanReadableFileSize(maxAttachmentSize));
                    showErrorResult(errorAlertMessage);
                    return;
                }
            }
        } else if (MediaManager.isBMPImageFile(actualFilePath)) {
            // The method returns after this call because the conversion finishes the handling
            // itself, through one path or the other.
            convertBMPFileToPNG(conversationModel, messageModel, localFile, isNewFile, maxAttachmentSize, isAboveMax, canUsePreview);
            return;
        }

        startSendLocalAttachmentFile(conversationModel, messageModel, actualFilePath, isNewFile, maxAttachmentSize, isAboveMax, canUsePreview);
    }

    private void convertBMPFileToPNG(ConversationModel conversationModel, MessageModel messageModel, File localFile,
                                     boolean newFile, int maxAttachmentSize, boolean aboveMax, boolean canUsePreview) {
        long startTimeNanos = System.nanoTime();
        String sourceFilePath = localFile.getAbsolutePath();
        Bitmap bitmap = MediaManager.getBitmapFromFile(sourceFilePath);

        if (bitmap != null) {
            String fileName = messageModel.attachmentMetadata.getFileName();
            String newFileName = FileUtility.changeFileExtension(fileName, ".png");
            String newFilePath = AttachmentUtility.getAttachmentFilePath(newFileName);
            if (MediaManager.saveBitmapAsCompressedFile(bitmap, newFilePath, Bitmap.CompressFormat.PNG)) {
                File file = new File(newFilePath);
                NetsfereLog.d("FileAttachmentHelper", "Finished saveBitmapAsCompressedFile " + sourceFilePath + "("
                        + FileUtility.getHumanReadableFileSize(localFile.length()) + ") -> " + newFilePath + "("
                        + FileUtility.getHumanReadableFileSize(file.length()) + ")" + ",  elapsed time:"
                        + (System.nanoTime() - startTimeNanos) + " ns", true);

                messageModel.attachmentMetadata.updateFile(file, newFileName);
                if (newFile) {
                    deleteLocalFile(localFile);
                }

                // The PNG is treated as a new file, so it may be deleted after it is copied.
                // Re-entering handleLocalAttachmentFile re-runs the policy and size checks against
                // the converted file.
                handleLocalAttachmentFile(conversationModel, messageModel, newFilePath, true, canUsePreview);
                return;
            }
        }

        // Either decoding or saving failed. This falls back to sending the original file as it
        // is.
        startSendLocalAttachmentFile(conversationModel, messageModel, localFile.getAbsolutePath(),
                newFile, maxAttachmentSize, aboveMax, canUsePreview);
    }

    private void startSendLocalAttachmentFile(ConversationModel conversationModel, MessageModel messageModel, String filePath,
                                              boolean newFile, int maxAttachmentSize, boolean aboveMax, boolean canUsePreview) {
        NetsfereLog.d("FileAttachmentHelper", "startSendLocalAttachmentFile:, messageModel:" + messageModel
                + ", filePath:" + filePath + ", isNew:" + newFile + ", canUsePreview:" + canUsePreview
                + ", maxSize:"  + maxAttachmentSize + ", isAboveMax:" + aboveMax, true);

        String fileName = messageModel.attachmentMetadata.getFileName();
        if (aboveMax) {
            String errorAlertMessage = mContext.getString(R.string.attach_fileSizeExceeded_alertText, fileName, FileUtility.getHumanReadableFileSize(maxAttachmentSize));
            showErrorResult(errorAlertMessage);
            return;
        }

        // Both flags must be set. Camera results clear isPreviewRequested for the duration of the
        // call, so they skip the preview.
        if (canUsePreview && isPreviewRequested) {
            startAttachmentPreviewIntent(filePath, fileName, newFile);
        } else {
            processLocalAttachment(conversationModel, messageModel, filePath, newFile);
        }
    }

    /**
     * Override this method to control whether video compression is allowed.
     *
     * @return return true for video compression else false.
     */
    public boolean isVideoCompressionEnabled() {
        return true;
    }

    public boolean handleConcurrentVideoCompression() {
        if (isVideoCompressionEnabled() && VideoCompressionService.isCompressionRunning()) {
            showErrorResult(R.string.conversationMessage_compressionInProgress_toastText);
            return true;
        }
        return false;
    }

    public void startVideoCompression(MessageModel messageModel) {
        NetsfereLog.w("FileAttachmentHelper", "compressing (then attaching) video: " + messageModel , true);

        VideoCompressResultReceiver receiver = new VideoCompressResultReceiver(new Handler());
        // Narrowing cast: a localMessageId above Integer.MAX_VALUE wraps around in the receiver
        // ID.
        receiver.id = (int) messageModel.localMessageId;
        Intent intent = new Intent(mContext, VideoCompressionService.class);
        intent.putExtra("result_receiver", receiver);
        intent.putExtra("container_id", messageModel);
        // The output is capped at 480 lines of vertical resolution.
        intent.putExtra("max_vertical_resolution", 480);

        SystemUtility.startForegroundService(mContext, intent);

        raiseVideoCompressRequestInitiated(messageModel);
    }

    public boolean canPerformVideoCompression(MediaClip clip, int maxAttachmentSize) {
        boolean can = false;

        if (isVideoCompressionEnabled()) {
            boolean isVideoSizeExceeded = isVideoSizeExceeded(clip, maxAttachmentSize);
            // Duration is converted from milliseconds to whole seconds and truncated. For example,
            // 59,999 ms becomes 59 s.
            int videoDuration = (int) (clip.getDuration() / 1000);

            if (isVideoSizeExceeded) {
                // Allow a 5% margin on the estimated post-compression duration
                int estimatedDuration = (int) (MediaManager.getEstimatedPostCompressionVideoDuration(maxAttachmentSize) * 1.05);
                NetsfereLog.d("FileAttachmentHelper", "canPerformVideoCompression, maxAttachmentSize: "
                        + FileUtility.getHumanReadableFileSize(maxAttachmentSize) + ", duration: "
                        + TimeUtility.getFormattedShorterDurationAsHHMMSS(videoDuration)
                        + ", estimated compressed duration: "
                        + TimeUtility.getFormattedShorterDurationAsHHMMSS(estimatedDuration), true);

                // if video duration is lesser than the estimated post-compression duration and even that is less than 1 min, allow compression
                if (videoDuration <= estimatedDuration && videoDuration <= 60) {
                    can = true;
                }
            }
        }

        return can;
    }

    public void processLocalAttachment(
            final ConversationModel conversationModel, final MessageModel messageModel,
            final String actualFilePath, final boolean newFile) {
        // Copy the attachment file into the owner directory for record
        String fileNameWithExt = messageModel.attachmentMetadata.getFileName();
        copyAttachmentFile(messageModel, fileNameWithExt, actualFilePath, newFile);

        // If it is image file, create the thumbnail for it
        AttachmentUtility.createThumbnailForMessage(messageModel);
        sendAttachment(conversationModel, messageModel);
    }

    /** Sends an attachment from message model data.
    *
    * @param conversationModel The conversation that receives the attachment.
    * @param messageModel The MessageModel instance of the attachment.
    */
    public void sendAttachment(ConversationModel conversationModel, MessageModel messageModel) {
        // Only conversations that have a key get an IV and an encrypted message type. A null key
        // sends the message with its existing type.
        if (conversationModel.conversationKey != null) { // Need to encrypt the attachment file
            messageModel.messageIv = new AESEncryption().generateIv();
            messageModel.messageType = 4;
        }

        ChatUtils.raisePutFileRequestInitiated(conversationModel, messageModel, true);
    }

    private void raiseVideoCompressRequestInitiated(MessageModel messageModel) {
        messageModel.messageStatus = 4;
        VideoCompressRequestInitiated.INSTANCE.raiseWithMessage(mContext, messageModel);
    }

    /**
     * Returns a new MessageModel instance for an attachment.
     *
     * @param conversationModel The container conversation of the attachment.
     * @return The MessageModel instance created for the attachment
     */
    private MessageModel getMessageModelForAttachment(ConversationModel conversationModel) {
        MessageModel messageModel = new MessageModel(conversationModel, null);
        messageModel.messageType = 7;
        return messageModel;
    }

    public File getValidLocalAttachmentFile(String actualFilePath, boolean isNewFile) {
        File localFile = new File(actualFilePath);
        // A missing file produces no dialog here, only a log entry. Callers show their own error
        // or return silently.
        if (!localFile.exists()) {
            NetsfereLog.w("FileAttachmentHelper", "getValidLocalAttachmentFile file does not exist: " + actualFilePath, true);
            return null;
        }
        String mimeType = FileUtility.getMimeTypeForFile(localFile);
        if (mimeType == null) {
            showErrorResult(R.string.attach_cannotDetermineFileType_alertText);
            // Only files this flow created are deleted. Caller-owned originals are kept.
            if (isNewFile) {
                deleteLocalFile(localFile);
            }
            return null;
        }

        return localFile;
    }

    private void showErrorResult(int resId){
        showErrorResult(mContext.getString(resId));
    }

    private void showErrorResult(String message){
        // Posted to the main looper so that errors raised on background threads can still show a
        // dialog.
        new Handler(mContext.getMainLooper()).post(() -> {
            DialogUtility.showInfoMessage(mContext, message, true);
        });
    }

    public void dismissDialog(Activity activity) {
        DialogUtility.dismissDialog(activity, alertDialog);
    }

    private boolean modifiedCanUsePreview(ConversationModel conversationModel, boolean canUsePreview){
        // Preview is always allowed
        return true;
    }

}
