package com.fenvidor.netsfere.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.ViewModelProvider;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.cloudFileBrowser.CloudFileBrowserActivity;
import com.fenvidor.netsfere.cloudFileBrowser.CloudStorageAccountModel;
import com.fenvidor.netsfere.cloudFileBrowser.CloudStorageManager;
import com.fenvidor.netsfere.cloudFileBrowser.FileModel;
import com.fenvidor.netsfere.data.MessageDataManager;
import com.fenvidor.netsfere.databinding.LayoutViewerBaseBinding;
import com.fenvidor.netsfere.databinding.LayoutViewerDownloadProgressBinding;
import com.fenvidor.netsfere.databinding.LayoutViewerFileMetadataBinding;
import com.fenvidor.netsfere.databinding.LayoutViewerThumbBinding;
import com.fenvidor.netsfere.manager.AttachmentPolicyManager;
import com.fenvidor.netsfere.model.ErrorModel;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.modules.conversation.chat.ChatUtils;
import com.fenvidor.netsfere.modules.conversation.chat.CloudStorageOptionsDialog;
import com.fenvidor.netsfere.utility.AttachmentUtility;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.FileUtility;
import com.fenvidor.netsfere.utility.SystemUtility;
import com.fenvidor.netsfere.viewmodel.BaseViewerViewModel;

import java.io.File;
import java.util.List;

/**
 * Base of the attachment viewers. The file comes as the intent data (a file Uri), its shown name
 * in "FileDisplayName", and the message it belongs to, when there is one, in "ConversationId" and
 * "MessageId" (see AttachmentUtility.openFileInViewer). Subclasses inflate their own layout, call
 * initializeViews() and fill the screen in setUpAttachmentContent().
 */
public abstract class BaseViewerActivity extends NSHomeUpActivity {

    private BaseViewerViewModel baseViewerViewModel;
    private MessageModel messageModel;
    /**
     * Save cloud: the folder picked in the cloud file browser gets the file; after an account is
     * added, the accounts are listed again.
     */
    private final ActivityResultLauncher pickCloudFolderLauncher = getLauncherForNonNullResultOk(this::saveToCloudFolder);
    private final ActivityResultLauncher loginToCloudLauncher = getLauncherForResultOk(intent -> chooseCloudAccount());

    /**
     * Shows the file in the subclass's views; runs once the file is on the device.
     */
    protected abstract void setUpAttachmentContent();

    /**
     * The download progress views of the subclass's layout.
     */
    abstract LayoutViewerDownloadProgressBinding getLayoutDownloadProgressBinding();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseViewerViewModel = new ViewModelProvider(this).get(BaseViewerViewModel.class);
        long conversationId = getIntent().getLongExtra("ConversationId", 0L);
        long messageId = getIntent().getLongExtra("MessageId", 0L);
        if (conversationId != 0L && messageId != 0L) {
            messageModel = MessageDataManager.getSharedInstance().getMessageModel(conversationId, messageId);
        }
    }

    /**
     * Sets the title and shows the content, or the progress views while the file is being prepared.
     */
    protected void initializeViews() {
        setActionBarTitle(getFileDisplayName());
        LayoutViewerDownloadProgressBinding progressBinding = getLayoutDownloadProgressBinding();
        if (baseViewerViewModel.isDownloading()) {
            progressBinding.getRoot().setVisibility(View.VISIBLE);
            return;
        }
        progressBinding.getRoot().setVisibility(View.GONE);
        setUpAttachmentContent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The viewing policy can be turned off while the file is open.
        String filePath = getFilePath();
        if (filePath != null && !AttachmentPolicyManager.getSharedInstance().isPolicyEnabled(filePath, 0)) {
            onViewingPermissionDisabled();
            DialogUtility.showInfoMessage(this, R.string.attach_viewingDisabled_alertText, true);
            finish();
        }
    }

    /**
     * Stops showing the content once viewing is no longer allowed.
     */
    protected void onViewingPermissionDisabled() {
    }

    /**
     * Share and forward are offered only for a message the policies let leave the app.
     */
    protected boolean isShareEnabled() {
        return AttachmentUtility.isMessageShareable(messageModel);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem shareItem = menu.findItem(R.id.action_share);
        if (shareItem != null) {
            shareItem.setVisible(isShareEnabled());
        }
        MenuItem forwardItem = menu.findItem(R.id.forward_item);
        if (forwardItem != null) {
            forwardItem.setVisible(isShareEnabled());
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_viewer, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_share) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType(FileUtility.getMimeTypeForFilePath(getFilePath()));
            shareIntent.putExtra(Intent.EXTRA_STREAM, SystemUtility.getFileUri(this, new File(getFilePath())));
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, getFileDisplayName()));
            return true;
        } else if (id == R.id.forward_item) {
            if (messageModel != null && !ChatUtils.showSendWarningIfNeeded(this, messageModel)) {
                startActivity(ChatUtils.getForwardIntent(this, messageModel));
            }
            return true;
        } else if (id == R.id.action_save_cloud) {
            chooseCloudAccount();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The cloud account is chosen as for the chat's attach from cloud (an account to add signs in
     * first, one can be removed); then a folder of it, in the browser's folder mode.
     */
    private void chooseCloudAccount() {
        CloudStorageManager cloudStorageManager = CloudStorageManager.getInstance();
        showProgressDialog(getText(R.string.cloud_gettingAccounts_loadingText), false);
        cloudStorageManager.requestForCloudAccounts(new CloudStorageManager.OnAccountsDownloadedListener() {
            @Override
            public void onExistingCloudAccountsDownloaded(List<CloudStorageAccountModel> accounts) {
                hideProgressDialog();
                CloudStorageOptionsDialog.openCloudStorageDialog(BaseViewerActivity.this, accounts, new CloudStorageOptionsDialog.CallbackListener() {
                    @Override
                    public void onExistingAccountSelected(CloudStorageAccountModel account) {
                        cloudStorageManager.setCurrentAccount(account);
                        pickCloudFolderLauncher.launch(CloudFileBrowserActivity.getStartIntent(BaseViewerActivity.this, false));
                    }

                    @Override
                    public void onAddNewAccountSelected(CloudStorageAccountModel account) {
                        Intent intent = CloudStorageManager.getLoginToCloudStorageIntent(BaseViewerActivity.this, account);
                        if (intent == null) {
                            showCloudStorageError(null);
                        } else {
                            loginToCloudLauncher.launch(intent);
                        }
                    }

                    @Override
                    public void onRemoveExistingAccount(CloudStorageAccountModel account, CloudStorageOptionsDialog dialog) {
                        cloudStorageManager.removeExistingCloudStorageAccount(account, new CloudStorageManager.OnAccountRemovedListener() {
                            @Override
                            public void onRemoved(boolean removed) {
                                if (removed) {
                                    dialog.removeAccount(account);
                                }
                            }

                            @Override
                            public void onFailed(ErrorModel error) {
                                showCloudStorageError(error);
                            }
                        });
                    }
                }, getClass().getSimpleName(), getSupportFragmentManager().isStateSaved());
            }

            @Override
            public void onFailed(ErrorModel error) {
                showCloudStorageError(error);
            }
        });
    }

    /** The file goes up to the picked folder under its shown name. */
    private void saveToCloudFolder(Intent result) {
        showProgressDialog();
        String folderId = CloudFileBrowserActivity.getFolderIdFromIntent(result);
        CloudStorageManager.getInstance().uploadFile(folderId, getFilePath(), getFileDisplayName(), new CloudStorageManager.OnFileUploadedListener() {
            @Override
            public void onUpload(FileModel file) {
                hideProgressDialog();
                DialogUtility.showInfoMessage(BaseViewerActivity.this, R.string.cloud_fileSaved_toastText);
            }

            @Override
            public void onFailed(ErrorModel error) {
                showCloudStorageError(error);
            }
        });
    }

    /** The storage service's refusal; a name the folder holds already is refused with 409. */
    private void showCloudStorageError(ErrorModel error) {
        hideProgressDialog();
        DialogUtility.showInfoMessage(this, error != null && error.isCode("409")
                ? R.string.cloud_fileExists_toastText : R.string.cloud_storageError_toastText);
    }

    protected MessageModel getMessageModel() {
        return messageModel;
    }

    protected Uri getUri() {
        return getIntent().getData();
    }

    protected String getFilePath() {
        Uri uri = getUri();
        return uri != null ? uri.getPath() : null;
    }

    protected String getFileDisplayName() {
        String displayName = getIntent().getStringExtra("FileDisplayName");
        if (TextUtils.isEmpty(displayName) && getFilePath() != null) {
            displayName = new File(getFilePath()).getName();
        }
        return displayName;
    }

    /**
     * Shows the file's icon, name and size in place of content the app cannot show.
     */
    protected void showUnsupportedFileInfo(LayoutViewerBaseBinding binding) {
        binding.getRoot().setVisibility(View.VISIBLE);
        binding.audioControlsGroup.setVisibility(View.GONE);
        binding.noticeTextView.setVisibility(View.VISIBLE);
        binding.noticeTextView.setText(R.string.attach_viewFileCannotView_alertText);
        showFileThumb(binding.viewerThumbLayout);
        showFileMetadata(binding.fileMetadataLayout);
    }

    protected void showFileMetadata(LayoutViewerFileMetadataBinding binding) {
        binding.fileNameTextView.setText(getFileDisplayName());
        String filePath = getFilePath();
        if (filePath != null) {
            binding.fileSizeTextView.setText(FileUtility.getHumanReadableFileSize(new File(filePath).length()));
        }
    }

    protected void showFileThumb(LayoutViewerThumbBinding binding) {
        binding.thumbImageView.setVisibility(View.INVISIBLE);
        String displayName = getFileDisplayName();
        AttachmentUtility.setAttachmentTextThumbnail(this, displayName != null ? displayName : "", binding.thumbTextView);
    }
}
