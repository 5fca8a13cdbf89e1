/*
 * Handles the chat screen's attachment flows for a ChatFragment: it checks the sending policy
 * before capture, turns capture, picker and preview results into attachment messages, and fetches
 * files from cloud storage accounts. Most work is handed to the fragment's attachment helper
 * together with the stored conversation. Cloud work goes through the CloudStorageManager
 * singleton, whose asynchronous callbacks show and dismiss loader dialogs and open
 * CloudStorageOptionsDialog. The priority read in handleAttachmentPreview is kept in a field and
 * later applied to files downloaded from the cloud. Activity, context and strings are read through
 * the fragment, so most callbacks check the activity before doing UI work.
 */
package com.fenvidor.netsfere.modules.conversation.chat;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.cloudFileBrowser.CloudFileBrowserActivity;
import com.fenvidor.netsfere.cloudFileBrowser.CloudStorageAccountModel;
import com.fenvidor.netsfere.cloudFileBrowser.CloudStorageManager;
import com.fenvidor.netsfere.cloudFileBrowser.FileModel;
import com.fenvidor.netsfere.databinding.DialogProgressWithTitleBinding;
import com.fenvidor.netsfere.manager.AttachmentPolicyManager;
import com.fenvidor.netsfere.manager.MediaManager;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.ErrorModel;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.model.NotificationModel;
import com.fenvidor.netsfere.utility.AttachmentUtility;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.FileUtility;
import com.fenvidor.netsfere.view.ChatFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import org.apache.commons.collections4.CollectionUtils;

public class ChatMediaSender
{
    private ChatFragment fragment;

    private ChatFragment.ChatFragmentFileAttachmentHelper attachmentHelper;

    private ConversationModel conversationModel;

    /**
     * Shared singleton fetched in the constructor; it lists and removes accounts, downloads files,
     * and holds the current account used for browsing.
     */
    private CloudStorageManager cloudStorageManager; 

    /**
     * Created empty in the constructor so dismissAlert gets a dialog here even before any alert
     * was shown; size and save alerts replace it.
     */
    private AlertDialog alertDialog;

    /**
     * Holds the account-list loader and later the download progress dialog; callbacks dismiss
     * whatever it holds when they run, and dismissAlert closes it too.
     */
    private AlertDialog progressDialog;

    private AlertDialog removingAccountProgressDialog;

    /**
     * Priority from the last preview result, applied to cloud-downloaded files; it stays 0 until
     * handleAttachmentPreview runs.
     */
    private int messagePriority = 0;

    private String tempVideoCapturePath;

    public boolean isAttachmentActivityStarted;

    public ChatMediaSender(ChatFragment fragment, ChatFragment.ChatFragmentFileAttachmentHelper attachmentHelper, ConversationModel conversationModel)
    {
        this.fragment = fragment;
        this.attachmentHelper = attachmentHelper;
        this.conversationModel = conversationModel;
        this.cloudStorageManager = CloudStorageManager.getInstance();
        this.alertDialog = new MaterialAlertDialogBuilder(getActivity()).create();
    }


    /**
     * Returns true only when capture may start. Capture is blocked only if both policy checks
     * report disabled. For example, with image disabled but audio/video enabled, the first call
     * shows the sending-disabled message, yet the second returns false and the flow goes on. When
     * image is enabled, the && skips the second check. A video compression the helper reports as
     * running also blocks capture.
     */
    public boolean canTakePhotoVideo()
    {
        if (this.handleAttachmentPolicyForType("image") &&
                this.handleAttachmentPolicyForType("audio_video"))
        {
            return false;
        }


        if (this.attachmentHelper.handleConcurrentVideoCompression())
        {
            return false;
        }

        return true;
    }


    public void onAttachFromCloudClick() {
        // Non-cancelable loader shown while the account list is fetched; either callback dismisses
        // it.
        progressDialog = DialogUtility.showLoaderDialogWithTitle(getContext(), getText(R.string.cloud_pleaseWait_loadingText), getText(R.string.cloud_gettingAccounts_loadingText), false);

        // Routes the options dialog's choices; a picked account is set as current first, so the
        // manager handed to the file browser already points at it.
        CloudStorageOptionsDialog.CallbackListener clickListener = new CloudStorageOptionsDialog.CallbackListener() {
            @Override
            public void onExistingAccountSelected(final CloudStorageAccountModel account) {
                cloudStorageManager.setCurrentAccount(account);
                fragment.openCloudFileBrowser(cloudStorageManager);
            }

            @Override
            public void onAddNewAccountSelected(final CloudStorageAccountModel account) {
                fragment.addNewCloudAccount(account);
            }

            @Override
            public void onRemoveExistingAccount(CloudStorageAccountModel account, final CloudStorageOptionsDialog dialog) {
                removeCloudAccount(account, dialog);
            }
        };

        this.cloudStorageManager.requestForCloudAccounts(new CloudStorageManager.OnAccountsDownloadedListener() {
            @Override
            public void onExistingCloudAccountsDownloaded(List<CloudStorageAccountModel> cloudAccounts) {
                // The result can arrive after the screen closed, so all UI work is skipped when
                // the activity is gone or finishing.
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                progressDialog.dismiss();
                // isStateSaved is passed so the dialog is not shown after the fragment saved its
                // state, when a fragment transaction would throw.
                CloudStorageOptionsDialog.openCloudStorageDialog(getActivity(), cloudAccounts, clickListener,
                        ChatFragment.class.getSimpleName(), fragment.isStateSaved());
            }

            @Override
            public void onFailed(ErrorModel error) {
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                progressDialog.dismiss();
                DialogUtility.showInfoMessage(getActivity(), R.string.cloud_storageError_toastText);

            }
        });
    }

    /**
     * Shows its own loader and asks the manager to delete the account. Only a reported success
     * removes that row from the still-open options dialog; an error shows the storage error
     * message instead.
     */
    private void removeCloudAccount(final CloudStorageAccountModel account, final CloudStorageOptionsDialog dialog) {
        removingAccountProgressDialog = DialogUtility.showLoaderDialogWithTitle(getContext(), getText(R.string.cloud_pleaseWait_loadingText), getText(R.string.cloud_removingAccount_loadingText), false);

        this.cloudStorageManager.removeExistingCloudStorageAccount(account, new CloudStorageManager.OnAccountRemovedListener() {

            @Override
            public void onRemoved(boolean success) {
                if (getActivity() != null && getActivity().isFinishing())
                    return;

                removingAccountProgressDialog.dismiss();
                if (success) {
                    dialog.removeAccount(account);
                }
            }

            @Override
            public void onFailed(ErrorModel error) {
                if (getActivity() != null && getActivity().isFinishing())
                    return;

                removingAccountProgressDialog.dismiss();
                DialogUtility.showInfoMessage(getContext(), R.string.cloud_storageError_toastText);
            }
        });
    }


    /**
     * Builds the attachment from the temp capture file of the custom camera screen. The intent
     * must carry captureType, since equals is called on it; "photo" picks the temp image path and
     * any other value picks the temp video path. Without displayFileName, a date-based name is
     * derived from that path; priority defaults to 0.
     */
    public void processCustomTakePhotoVideoResult(Intent data) {
        String takePath;
        String captureType = data.getStringExtra("captureType");
        if (captureType.equals("photo"))

        {
            takePath = AttachmentUtility.getTempImageCaptureFilePath(getContext());

        } else

        {
            takePath = AttachmentUtility.getTempVideoCaptureFilePath(getContext());
        }

        String fileName = data.getStringExtra("displayFileName");
        String captionText = data.getStringExtra("caption");
        int priority = data.getIntExtra("priority", 0);
        fileName = fileName == null ? MediaManager.getDateBasedDisplayFileName(takePath) : fileName;

        this.attachmentHelper.processTakePhotoVideoResult(this.conversationModel, takePath,
                fileName, captionText, priority);

    }

    public void processAttachPhotoVideoResult(Intent data) {
        this.processAttachMediaResult(data, R.string.attach_attachPhotoError_alertTitle);
    }


    public void processAttachDocumentResult(Intent data) {
        this.processAttachMediaResult(data, R.string.attach_attachDocumentError_alertTitle);
    }


    /**
     * Photo and document picks share this path and differ only in the alert title passed to the
     * helper.
     */
    private void processAttachMediaResult(Intent data, int alertTitle) {
        this.attachmentHelper.processMediaPickResult(this.getActivity(), this.conversationModel, data, alertTitle);
    }


    /**
     * Checks the picked file's size before anything is downloaded; an oversized file gets an alert
     * and no download. Otherwise, on the UI thread, it shows a progress dialog, starts the
     * download and ties cancelling the dialog to cancelling that download.
     */
    public void processAttachFromCloudResult(Intent data) {

        final FileModel fileModel = CloudFileBrowserActivity.getFileModelFromIntent(data);
        if (!this.canHandleCloudFile(fileModel)) {
            return;
        }
        this.getActivity().runOnUiThread(() -> {
            Context context = getContext();
            Pair<AlertDialog, DialogProgressWithTitleBinding> dialogPair = DialogUtility.showProgressDialogWithTitle(
                    context,
                    context.getString(R.string.cloud_pleaseWait_loadingText),
                    context.getString(R.string.cloud_downloading_loadingText),
                    false
            );

            ChatMediaSender.this.progressDialog = dialogPair.getFirst();
            final DialogProgressWithTitleBinding binding = dialogPair.getSecond();


            // The id returned here is captured by the cancel listener set below, which needs it to
            // stop this particular download.
            final int downloadingFileId = cloudStorageManager.downloadFile(fileModel, new CloudStorageManager.OnFileDownloadedListener() {
                @Override
                public void onDownload(File downloadedFile) {
                    if (getActivity() != null && getActivity().isFinishing()) {
                        return;
                    }
                    // The file is turned into a message before the dialog is dismissed.
                    handleDownloadedCloudFile(downloadedFile);
                    progressDialog.dismiss();
                }

                @Override
                public void onProgress(int progress) {
                    // Updates the bar through the dialog's binding with each progress value the
                    // manager reports.
                    DialogUtility.setProgressDialogProgress(binding, progress);
                }

                @Override
                public void onFailed(ErrorModel error) {
                    if (getActivity() != null && getActivity().isFinishing()) {
                        return;
                    }
                    progressDialog.dismiss();
                    DialogUtility.showInfoMessage(getContext(), getString(R.string.cloud_storageError_toastText));
                }
            });

            ChatMediaSender.this.progressDialog.setOnCancelListener(dialog -> {
                cloudStorageManager.cancelOngoingDownload(downloadingFileId);
            });


        });
    }


    /**
     * Returns false when the file exceeds the conversation's attachment limit. Example: with a
     * limit of 10485760 bytes, a file of 10485761 bytes fails and one of exactly 10485760 passes.
     * The alert is posted to the UI thread, so the method returns before the alert appears.
     */
    private boolean canHandleCloudFile(FileModel cloudFile) {
        int sizeLimit = AttachmentUtility.getMaxAttachmentSize(this.conversationModel);
        if (cloudFile.getSize() > sizeLimit) {
            FragmentActivity activity = this.getActivity();
            activity.runOnUiThread(() -> {
                this.alertDialog = DialogUtility.showAlert(
                        activity,
                        this.getString(R.string.attach_attachDocumentError_alertTitle),
                        this.getString(
                                R.string.attach_fileSizeExceeded_alertText,
                                cloudFile.getName(),
                                FileUtility.getHumanReadableFileSize(sizeLimit)
                        )
                );
            });
            return false;
        }
        return true;
    }


    /**
     * Closes the helper's dialog and the three dialogs held in fields.
     */
    public void dismissAlert() {
        this.attachmentHelper.dismissDialog(this.getActivity());
        DialogUtility.dismissDialogs(this.getActivity(), this.alertDialog, this.progressDialog, this.removingAccountProgressDialog);
    }


    /**
     * Wraps the downloaded file as an attachment message with no caption and with the priority
     * kept from the last preview.
     */
    private void handleDownloadedCloudFile(File file) {
        String pathOfFile = file.getPath();
        String fileName = MediaManager.getDisplayFileName(pathOfFile);
        MessageModel cloudFileMessage = MessageModel.getAttachmentMessageModel(this.conversationModel, pathOfFile, fileName, null);
        cloudFileMessage.priority = this.messagePriority;
        this.attachmentHelper.handleLocalAttachmentFile(this.conversationModel, cloudFileMessage, pathOfFile, false, true);
    }


    /**
     * Handles the preview screen's result. The priority is stored before the null checks, so it
     * updates the shared field even when no message is built. Both filePath and displayFileName
     * are needed to build the message, while caption may be null.
     */
    public void handleAttachmentPreview(Intent data) {
        String messagePath = data.getStringExtra("filePath");
        String fileName = data.getStringExtra("displayFileName");
        this.messagePriority = data.getIntExtra("priority", 0);
        String captionText = data.getStringExtra("caption");

        if (messagePath != null && fileName != null) {
            MessageModel attachmentMessageModel =
                    MessageModel.getAttachmentMessageModel(this.conversationModel, messagePath, fileName, captionText);
            attachmentMessageModel.priority = messagePriority;
            this.attachmentHelper.processLocalAttachment(this.conversationModel, attachmentMessageModel, messagePath, false);
        }
    }


    /**
     * Without write access, this drops the temp compressed video of the first message in the
     * notification and offers to save the original. That message is returned, or null if there is
     * none. With write access, it offers to save the captured video from the temp video capture
     * path and returns null.
     */
    public MessageModel handleVideoCompressRequestFailed(Object data) {
        if (!ChatUtils.hasWriteAccess(conversationModel)) {
            ArrayList<MessageModel> messageModels = NotificationModel.getMessages(data);

            if (CollectionUtils.isEmpty(messageModels)) {
                return null;
            }

            MessageModel messageModel = messageModels.get(0);
            String attachmentFilePath = AttachmentUtility.getAttachmentFilePath(messageModel, messageModel.attachmentMetadata.getFileName());

            // Drops the temp compressed copy; the alert that follows offers the attachment file
            // itself for saving.
            FileUtility.deleteFile(AttachmentUtility.getVideoAttachmentTempFilePath(messageModel));

            this.askForSavingAfterWritePermissionChange(attachmentFilePath, true);

            return messageModel;
        }

        // With write access, the file at the temp video capture path is offered for saving under a
        // date-based name.
        String videoPath = AttachmentUtility.getTempVideoCaptureFilePath(getContext());
        String fileName = MediaManager.getDateBasedDisplayFileName(videoPath);
        this.askForSavingFailedVideo(videoPath, fileName, this.conversationModel);
        return null;
    }


    /**
     * The alert text names the file and the conversation's maximum attachment size in readable
     * form; the dialog is kept in alertDialog so dismissAlert can close it.
     */
    private void askForSavingFailedVideo(String videoFilePath, String videoFileName, ConversationModel conversationModel) {
        String maxSizeLimit = FileUtility.getHumanReadableFileSize(AttachmentUtility.getMaxAttachmentSize(conversationModel));
        String alertText = this.getContext().getString(R.string.attach_videoSizeExceededSave_alertText, videoFileName, maxSizeLimit);
        this.alertDialog = AttachmentUtility.askForSavingFile(this.getActivity(), R.string.attach_attachDocumentError_alertTitle, alertText, videoFilePath, videoFileName, true);
    }


    /**
     * The title depends on isVideo; the shown name is date-based and derived from the path, not
     * the attachment's stored name.
     */
    private void askForSavingAfterWritePermissionChange(String filePath, boolean isVideo) {
        int alertTitle = isVideo ? R.string.attach_takeVideoError_alertTitle : R.string.attach_takePhotoError_alertTitle;

        String fileName = MediaManager.getDateBasedDisplayFileName(filePath);

        String alertText = this.getContext().getString(R.string.broadcast_writePermissionChange_alertText, fileName);
        this.alertDialog = AttachmentUtility.askForSavingFile(this.getActivity(), alertTitle, alertText, filePath, fileName, isVideo);
    }


    /**
     * Returns true when the type is blocked for sending, after showing the sending-disabled
     * message; callers read true as a reason to stop.
     */
    private boolean handleAttachmentPolicyForType(String type) {
        // 1 selects the sending policy
        boolean isPolicyEnabled = AttachmentPolicyManager.getSharedInstance()
                .isPolicyEnabledForType(
                        type,
                        1
                );
        if (!isPolicyEnabled) {
            DialogUtility.showInfoMessage(
                    this.getContext(),
                    R.string.attach_sendingDisabled_alertText
            );
            return true;
        }
        return false;
    }

    /**
     * Fragment.getActivity returns null when the fragment is detached, which is why the callbacks
     * above check it.
     */
    private FragmentActivity getActivity() {
        return this.fragment.getActivity();
    }

    private Context getContext() {
        return this.fragment.getContext();
    }

    private String getString(int resId, Object... formatArgs) {
        return this.fragment.getString(resId, formatArgs);
    }

    private CharSequence getText(int resId) {
        return this.fragment.getText(resId);
    }
}
