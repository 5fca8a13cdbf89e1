/*
 * Singleton that runs cloud account and file operations over an event bus of observable
 * singletons. Each request method stores its caller's listener in a field, builds a RequestModel
 * and raises the matching RequestInitiated event. The result comes back through update(), which
 * picks a handler by the type of observable that fired and forwards the response data to the
 * stored listener. Each operation keeps one listener field, so a newer request replaces the
 * listener of an older one still in flight. Downloads go straight to the shared
 * FileDownloadManager instead, and folder listing and downloads need setCurrentAccount to have
 * been called first.
 */
package com.fenvidor.netsfere.cloudFileBrowser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fenvidor.netsfere.AppDelegate;
import com.fenvidor.netsfere.manager.api.APIRequestGenerator;
import com.fenvidor.netsfere.manager.api.CloudStorageAPIManager;
import com.fenvidor.netsfere.manager.fileDownloadManager.DefaultRetryPolicy;
import com.fenvidor.netsfere.manager.fileDownloadManager.DownloadManager;
import com.fenvidor.netsfere.manager.fileDownloadManager.DownloadRequest;
import com.fenvidor.netsfere.manager.fileDownloadManager.DownloadStatusListener;
import com.fenvidor.netsfere.manager.fileDownloadManager.FileDownloadManager;
import com.fenvidor.netsfere.model.ErrorModel;
import com.fenvidor.netsfere.model.NotificationModel;
import com.fenvidor.netsfere.model.RequestModel;
import com.fenvidor.netsfere.model.ResponseModel;
import com.fenvidor.netsfere.observer.CreateFolderInCloudFailureResponse;
import com.fenvidor.netsfere.observer.CreateFolderInCloudRequestInitiated;
import com.fenvidor.netsfere.observer.CreateFolderInCloudSuccessResponse;
import com.fenvidor.netsfere.observer.GetCloudStorageAccountsFailureResponse;
import com.fenvidor.netsfere.observer.GetCloudStorageAccountsRequestInitiated;
import com.fenvidor.netsfere.observer.GetCloudStorageAccountsSuccessResponse;
import com.fenvidor.netsfere.observer.GetFolderItemsFailureResponse;
import com.fenvidor.netsfere.observer.GetFolderItemsRequestInitiated;
import com.fenvidor.netsfere.observer.GetFolderItemsSuccessResponse;
import com.fenvidor.netsfere.observer.RemoveCloudAccountFailureResponse;
import com.fenvidor.netsfere.observer.RemoveCloudAccountRequestInitiated;
import com.fenvidor.netsfere.observer.RemoveCloudAccountSuccessResponse;
import com.fenvidor.netsfere.observer.UploadFileToCloudFailureResponse;
import com.fenvidor.netsfere.observer.UploadFileToCloudRequestInitiated;
import com.fenvidor.netsfere.observer.UploadFileToCloudSuccessResponse;
import com.fenvidor.netsfere.utility.AttachmentUtility;
import com.fenvidor.netsfere.utility.NetsfereLog;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class CloudStorageManager implements Observer {

    /**
     * Created by getInstance on first use and never cleared here.
     */
    private static CloudStorageManager instance;
    /**
     * Account passed to folder listing, download, upload and folder creation. The browser screen
     * also reads it to decide whether the root folder is writable.
     */
    private CloudStorageAccountModel currentAccount;
    /**
     * One listener per operation. Each is overwritten by the next request of its kind and never
     * cleared after a response, so a late response reaches whichever listener was registered last.
     */
    private OnAccountsDownloadedListener onAccountsDownloadedListener;
    private OnFolderItemsDownloadedListener onFolderItemsDownloadedListener;
    private OnFileUploadedListener onFileUploadedListener;
    private OnCreateFolderListener onCreateFolderListener;
    private OnAccountRemovedListener onAccountRemovedListener;
    private DownloadManager fileDownloadManager;

    // last requested upload
    private String parentFolderIdToUpload;
    private String filePathToUpload;
    private String fileNameToUpload;

    /**
     * Registers with every response observable once, at construction, so no response is handled
     * before the first getInstance call.
     */
    private CloudStorageManager() {
        CloudStorageAPIManager.getSharedInstance();
        fileDownloadManager = FileDownloadManager.getSharedInstance();
        addObservers();
    }

    /**
     * Creates the instance on the first call; later calls return the same object.
     */
    public static CloudStorageManager getInstance() {
        if (instance == null) {
            instance = new CloudStorageManager();
        }
        return instance;
    }

    @Override
    protected void finalize() throws Throwable {
        // Removes this instance from the same observables that addObservers registered it with.
        deleteObservers();
        super.finalize();
    }

    /**
     * Failure callback shared by every listener type below. Handlers pass a fresh empty
     * ErrorModel, except upload failures, which can carry a status-based or server-supplied error.
     */
    public interface onFailedListener {
        void onFailed(final ErrorModel errorModel);
    }

    public interface OnAccountsDownloadedListener extends onFailedListener {
        void onExistingCloudAccountsDownloaded(final List<CloudStorageAccountModel> accounts);
    }

    /**
     * Used only by downloadFile, which reports through the download manager's callbacks rather
     * than the event observables.
     */
    public interface OnFileDownloadedListener extends onFailedListener {
        void onProgress(final int progress);

        void onDownload(final File file);
    }

    public interface OnCreateFolderListener extends onFailedListener {
        void onCreated(final FileModel folder);
    }

    public interface OnAccountRemovedListener extends onFailedListener {
        void onRemoved(final boolean removed);
    }

    public interface OnFolderItemsDownloadedListener extends onFailedListener {
        void onFolderItemsDownloaded(final FolderListModel folderModel);
    }

    public interface OnFileUploadedListener extends onFailedListener {
        void onUpload(final FileModel file);
    }

    /**
     * Get intent to launch UI for login
     *
     * @param cloudStorageAcModel model object
     * @return Intent represents webViewUI within which UI is opened
     */
    public static Intent getLoginToCloudStorageIntent(Context context, CloudStorageAccountModel cloudStorageAcModel) {
        // Returns null when no OAuth URL can be built for the account. Otherwise the integration
        // is upper-cased and passed to WebViewActivity with the URL, so getIntegration() must not
        // be null here.
        String url = APIRequestGenerator.getOAuthUrlForCloudAccountCreation(cloudStorageAcModel);
        if (url == null) {
            return null;
        }
        return WebViewActivity.getStartIntent(context, cloudStorageAcModel.getIntegration().toUpperCase(), url);
    }

    /**
     * Request to download already setup cloud storage accounts
     *
     * @param downloadListener Listener to inform result
     */
    public void requestForCloudAccounts(OnAccountsDownloadedListener downloadListener) {
        // Stored before raising, so the listener is in place when the response event arrives.
        onAccountsDownloadedListener = downloadListener;
        // Needs only the app context, so this call works even when currentAccount is not set.
        RequestModel reqModel = new RequestModel.Builder().setContext(AppDelegate.getAppContext()).create();
        GetCloudStorageAccountsRequestInitiated.INSTANCE.raise(reqModel);
    }

    /**
     * Request to download list of contents of folder in loggedin cloud acc
     *
     * @param folderId id of the folder to list
     * @param callback Listener to inform result
     */
    public void requestForFolderItems(String folderId, OnFolderItemsDownloadedListener callback) throws Exception {
        // must set current account before calling this method
        if (currentAccount == null) {
            // Throws a plain Exception rather than raising a request with no account.
            throw new Exception("Invalid account");
        }
        onFolderItemsDownloadedListener = callback;
        // Only the folder id is set on the FileModel that the request carries; the browser screen
        // passes "0" for the root.
        FileModel folderModel = new FileModel(folderId);
        RequestModel reqModel = new RequestModel.Builder()
                .setContext(AppDelegate.getAppContext())
                .setCloudStorageAccount(currentAccount)
                .setCloudFile(folderModel)
                .create();
        GetFolderItemsRequestInitiated.INSTANCE.raise(reqModel);
    }

    public int downloadFile(final FileModel clickedFile, final OnFileDownloadedListener listener) {
        // Returns -1 for any failure before queuing: no account, no file, a local file that cannot
        // be created, or a rejected download URI. Otherwise it returns the id from the download
        // manager, which is what cancelOngoingDownload takes.
        if (currentAccount == null || clickedFile == null) {
            return -1;
        }
        String filePath = AttachmentUtility.getExternalFilePathForName(clickedFile.getName());
        File file = new File(filePath);
        if (!file.exists()) {
            try {
                // createNewFile returns false when the file already exists; that case is only
                // logged and the download still goes ahead into it.
                if (!file.createNewFile()) {
                    NetsfereLog.e("CloudStorageManager", "Failed to create file : " + filePath, false);
                }
            } catch (IOException e) {
                e.printStackTrace();
                return -1;
            }
        }

        Uri destinationUri = Uri.parse(filePath);
        Uri downloadUri = Uri.parse(APIRequestGenerator.getUrlForCloudDownloadFileRequest(currentAccount, clickedFile));

        DownloadRequest request;

        // The DownloadRequest chain can reject the URI with IllegalArgumentException, which is
        // reported as -1.
        try {
            request = new DownloadRequest(downloadUri)
                    .setDestinationURI(destinationUri).setPriority(DownloadRequest.Priority.LOW)
                    .setRetryPolicy(new DefaultRetryPolicy(30000, 5, 1.0f));
        } catch (IllegalArgumentException ex) {
            return -1;
        }

        DownloadStatusListener statusListener = new DownloadStatusListener() {
            @Override
            public void onDownloadComplete(DownloadRequest request) {
                if (listener != null) {
                    // Hands back a File built from the request's destination path, which is the
                    // filePath set above.
                    listener.onDownload(new File(request.getDestinationURI().getPath()));
                }
            }

            @Override
            public void onDownloadFailed(DownloadRequest request, int errorCode, String errorMessage) {
                // Cancellations, such as those from cancelOngoingDownload, produce no callback.
                // Any other failure reaches the listener as an empty ErrorModel, dropping both
                // errorCode and errorMessage.
                if (errorCode != FileDownloadManager.ERROR_DOWNLOAD_CANCELLED) {
                    if (listener != null) {
                        listener.onFailed(new ErrorModel());
                    }
                }
            }

            @Override
            public void onProgress(final DownloadRequest request, long totalBytes, long downloadedBytes, int progress) {
                if (listener != null) {
                    // Only the percentage is forwarded; totalBytes and downloadedBytes are
                    // dropped.
                    listener.onProgress(progress);
                }
            }
        };

        // Set on the shared download manager just before the request is added.
        fileDownloadManager.setDownloadStatusListener(statusListener);
        return fileDownloadManager.add(request);
    }

    public void cancelOngoingDownload(final int downloadId) {
        fileDownloadManager.cancel(downloadId);
    }

    public void uploadFile(final String parentFolderId, final String filePath, final String fileName, final OnFileUploadedListener listener) {
        // A null argument returns silently without calling the listener, unlike createNewFolder,
        // which reports such a failure.
        if (parentFolderId == null || filePath == null || fileName == null) {
            return;
        }

        parentFolderIdToUpload = parentFolderId;
        filePathToUpload = filePath;
        fileNameToUpload = fileName;
        // The FileModel carries the parent folder id and the name the upload should get; the local
        // file travels separately as the path to upload.
        FileModel folderModel = new FileModel(parentFolderId);
        folderModel.setName(fileNameToUpload);
        // currentAccount goes in as it is, without the null check that folder listing and
        // downloads make.
        RequestModel reqModel = new RequestModel.Builder()
                .setContext(AppDelegate.getAppContext())
                .setCloudStorageAccount(currentAccount)
                .setCloudFile(folderModel)
                .setLocalFileToUpload(filePath)
                .create();
        onFileUploadedListener = listener;
        UploadFileToCloudRequestInitiated.INSTANCE.raise(reqModel);
    }

    public void createNewFolder(FileModel parentFolderModel, final String folderName, final OnCreateFolderListener listener) {
        // A missing parent or name is reported at once through onFailed, and no request is raised.
        if (parentFolderModel == null || folderName == null) {
            if (listener != null) {
                listener.onFailed(new ErrorModel());
            }
            return;
        }
        // As with uploads, this FileModel holds the parent's id and the new folder's name, not an
        // id for the folder being created.
        FileModel folderModel = new FileModel(parentFolderModel.getId());
        folderModel.setName(folderName);
        RequestModel reqModel = new RequestModel.Builder()
                .setContext(AppDelegate.getAppContext())
                .setCloudStorageAccount(currentAccount)
                .setCloudFile(folderModel)
                .create();
        onCreateFolderListener = listener;
        CreateFolderInCloudRequestInitiated.INSTANCE.raise(reqModel);
    }

    public void removeExistingCloudStorageAccount(CloudStorageAccountModel cloudStorageAccount, final OnAccountRemovedListener accountRemovedListener) {
        // Unlike the other operations, the account comes from the argument here, not from
        // currentAccount.
        onAccountRemovedListener = accountRemovedListener;
        RequestModel reqModel = new RequestModel.Builder()
                .setContext(AppDelegate.getAppContext())
                .setCloudStorageAccount(cloudStorageAccount)
                .create();
        RemoveCloudAccountRequestInitiated.INSTANCE.raise(reqModel);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Dispatches on the concrete observable type. data is the NotificationModel the observable
        // was raised with, and each handler casts its responseData to the type its listener
        // expects. Notifications from any other observable are ignored.
        if (observable instanceof GetCloudStorageAccountsSuccessResponse) {
            handleCloudStorageAccountsSuccessResponse(data);

        } else if (observable instanceof GetCloudStorageAccountsFailureResponse) {
            handleCloudStorageAccountsFailureResponse();

        } else if (observable instanceof GetFolderItemsSuccessResponse) {
            handleGetFolderItemsSuccessResponse(data);

        } else if (observable instanceof GetFolderItemsFailureResponse) {
            handleGetFolderItemsFailureResponse();

        } else if (observable instanceof UploadFileToCloudSuccessResponse) {
            handleUploadFileToCloudSuccessResponse(data);

        } else if (observable instanceof UploadFileToCloudFailureResponse) {
            handleUploadFileToCloudFailureResponse(data);

        } else if (observable instanceof CreateFolderInCloudSuccessResponse) {
            handleCreateFolderInCloudSuccessResponse(data);

        } else if (observable instanceof CreateFolderInCloudFailureResponse) {
            handleCreateFolderInCloudFailureResponse();

        } else if (observable instanceof RemoveCloudAccountSuccessResponse) {
            handleRemoveCloudAccountSuccessResponse(data);

        } else if (observable instanceof RemoveCloudAccountFailureResponse) {
            handleRemoveCloudAccountFailureResponse();
        }
    }

    private void handleRemoveCloudAccountSuccessResponse(Object data) {
        NotificationModel notificationModel = (NotificationModel) data;
        if (onAccountRemovedListener != null) {
            // responseData must be a Boolean here, since it is unboxed when passed to onRemoved.
            onAccountRemovedListener.onRemoved((Boolean) notificationModel.responseModel.responseData);
        }
    }

    private void handleRemoveCloudAccountFailureResponse() {
        if (onAccountRemovedListener != null) {
            onAccountRemovedListener.onFailed(new ErrorModel());
        }
    }

    private void handleCreateFolderInCloudSuccessResponse(Object data) {
        NotificationModel notificationModel = (NotificationModel) data;
        if (onCreateFolderListener != null) {
            onCreateFolderListener.onCreated((FileModel) notificationModel.responseModel.responseData);
        }
    }

    private void handleCreateFolderInCloudFailureResponse() {
        if (onCreateFolderListener != null) {
            onCreateFolderListener.onFailed(new ErrorModel());
        }
    }

    private void handleGetFolderItemsFailureResponse() {
        if (onFolderItemsDownloadedListener != null) {
            onFolderItemsDownloadedListener.onFailed(new ErrorModel());
        }
    }

    private void handleGetFolderItemsSuccessResponse(Object data) {
        NotificationModel notificationModel = (NotificationModel) data;
        if (onFolderItemsDownloadedListener != null) {
            onFolderItemsDownloadedListener.onFolderItemsDownloaded((FolderListModel) notificationModel.responseModel.responseData);
        }
    }

    private void handleCloudStorageAccountsFailureResponse() {
        if (onAccountsDownloadedListener != null) {
            onAccountsDownloadedListener.onFailed(new ErrorModel());
        }
    }

    private void handleCloudStorageAccountsSuccessResponse(Object data) {
        NotificationModel notificationModel = (NotificationModel) data;
        if (onAccountsDownloadedListener != null) {
            // The raw ArrayList cast takes the elements as CloudStorageAccountModel without
            // checking them.
            onAccountsDownloadedListener.onExistingCloudAccountsDownloaded((ArrayList) notificationModel.responseModel.responseData);
        }
    }

    private void handleUploadFileToCloudSuccessResponse(Object data) {
        NotificationModel notificationModel = (NotificationModel) data;
        if (onFileUploadedListener != null) {
            onFileUploadedListener.onUpload((FileModel) notificationModel.responseModel.responseData);
        }
    }

    private void handleUploadFileToCloudFailureResponse(Object data) {
        // Unlike the other failure handlers, this one reads data: the HTTP status code arrives as
        // an Integer in responseData.
        ResponseModel responseModel = NotificationModel.getResponseModel(data);
        int statusCode = (Integer) responseModel.responseData;
        // A 409 status becomes ErrorModel(null, "409"), so the caller can recognise a name that
        // already exists. Any other status, such as 500, forwards the response's own
        // errorModelObj.
        if (statusCode == HttpURLConnection.HTTP_CONFLICT) {
            // Already exist
            ErrorModel error = new ErrorModel(null, String.valueOf(HttpURLConnection.HTTP_CONFLICT));
            if (onFileUploadedListener != null) {
                onFileUploadedListener.onFailed(error);
            }
        } else {
            if (onFileUploadedListener != null) {
                onFileUploadedListener.onFailed(responseModel.errorModelObj);
            }
        }
    }

    /**
     * Kept one to one with deleteObservers; a new response type needs an entry in both methods and
     * a branch in update.
     */
    private void addObservers() {
        GetFolderItemsSuccessResponse.INSTANCE.addObserver(this);
        GetFolderItemsFailureResponse.INSTANCE.addObserver(this);
        GetCloudStorageAccountsSuccessResponse.INSTANCE.addObserver(this);
        GetCloudStorageAccountsFailureResponse.INSTANCE.addObserver(this);
        UploadFileToCloudSuccessResponse.INSTANCE.addObserver(this);
        UploadFileToCloudFailureResponse.INSTANCE.addObserver(this);
        CreateFolderInCloudSuccessResponse.INSTANCE.addObserver(this);
        CreateFolderInCloudFailureResponse.INSTANCE.addObserver(this);
        RemoveCloudAccountSuccessResponse.INSTANCE.addObserver(this);
        RemoveCloudAccountFailureResponse.INSTANCE.addObserver(this);
    }

    private void deleteObservers() {
        GetFolderItemsSuccessResponse.INSTANCE.deleteObserver(this);
        GetFolderItemsFailureResponse.INSTANCE.deleteObserver(this);
        GetCloudStorageAccountsSuccessResponse.INSTANCE.deleteObserver(this);
        GetCloudStorageAccountsFailureResponse.INSTANCE.deleteObserver(this);
        UploadFileToCloudSuccessResponse.INSTANCE.deleteObserver(this);
        UploadFileToCloudFailureResponse.INSTANCE.deleteObserver(this);
        CreateFolderInCloudSuccessResponse.INSTANCE.deleteObserver(this);
        CreateFolderInCloudFailureResponse.INSTANCE.deleteObserver(this);
        RemoveCloudAccountSuccessResponse.INSTANCE.deleteObserver(this);
        RemoveCloudAccountFailureResponse.INSTANCE.deleteObserver(this);
    }

    public CloudStorageAccountModel getCurrentAccount() {
        return currentAccount;
    }

    /**
     * Must be set before listing folders or downloading, which otherwise throw or return -1.
     * Passing null disables both again.
     */
    public void setCurrentAccount(CloudStorageAccountModel currentAccount) {
        this.currentAccount = currentAccount;
    }
}
