/*
 * Starts attachment, thumbnail and map-thumbnail downloads through the shared FileDownloadManager
 * and passes their progress, completion and failure on to a DownloadQueueListener. Two static
 * DownloadQueues map message IDs to download IDs. Every helper shares them, so a message already
 * in the matching queue is not downloaded again. Each request carries an AttachmentDownloadModel
 * as its context. The callbacks read its download type to choose which queue to clear, ask the
 * listener for an up-to-date message through updateMessage, and then hand that message to
 * updateView.
 */
package com.fenvidor.netsfere.manager.fileDownloadManager;

import android.net.Uri;

import com.fenvidor.netsfere.data.MessageDataManager;
import com.fenvidor.netsfere.manager.api.APIRequestGenerator;
import com.fenvidor.netsfere.model.AttachmentDownloadModel;
import com.fenvidor.netsfere.model.AttachmentMetaDataModel;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.utility.AttachmentUtility;

public class DownloadHelper implements DownloadStatusListener {

    /**
     * Tracks full attachment downloads, which the callbacks see as download type 2; it is static,
     * so its entries are shared by all helpers.
     */
    private static DownloadQueue mDownloadQueue = new DownloadQueue();
    /**
     * Tracks regular and map thumbnails in one static map keyed by message ID, so only one of the
     * two can be in flight per message.
     */
    private static DownloadQueue mThumbnailQueue = new DownloadQueue();

    private FileDownloadManager downloadManager;
    private RetryPolicy retryPolicy;
    private DownloadQueue.DownloadQueueListener listener;

    /**
     * Registers this helper as the status listener of the shared manager, so callbacks for the
     * requests it adds arrive here.
     */
    public DownloadHelper(DownloadQueue.DownloadQueueListener downloadQueueListener) {

        this.retryPolicy = new DefaultRetryPolicy();

        downloadManager = FileDownloadManager.getSharedInstance();
        downloadManager.setDownloadStatusListener(this);

        listener = downloadQueueListener;
    }

    public boolean downloadThumbnail(MessageModel messageModel) {
        return download(mThumbnailQueue, messageModel, true);
    }

    public boolean isDownloadingAttachment(MessageModel messageModel) {
        // Stays true from a successful add until updateDownloadProgress removes the entry after
        // completion or failure.
        return mDownloadQueue.contains(messageModel.messageId);
    }

    public boolean cancelDownloadingAttachment(MessageModel messageModel) {

        // Returns false when nothing is queued for the message or when the manager's cancel result
        // is not 1; the queue entry is left in place here.
        Integer downloadId = mDownloadQueue.get(messageModel.messageId);
        if (downloadId != null && 1 == downloadManager.cancel(downloadId)) {
            return  true;
        }
        return false;
    }

    public boolean downloadAttachment(MessageModel messageModel) {
        return download(mDownloadQueue, messageModel, false);
    }

    public boolean downloadMapThumbnail(MessageModel messageModel) {

        if (mThumbnailQueue.contains(messageModel.messageId)) {
            return false;
        }

        // A null result means no coordinates were found in the message text, so no download is
        // started.
        double[] latLang = AttachmentUtility.getLatitudeLongitude(messageModel.messageText);
        if (latLang == null) {
            return false;
        }

        double latitude = latLang[0];
        double longitude = latLang[1];

        // Type 1 sends the callbacks down the thumbnail branch instead of the attachment branch.
        AttachmentDownloadModel attachmentDownloadModel = new AttachmentDownloadModel(1, messageModel);

        String mapsThumbFilePath = AttachmentUtility.getAttachmentFilePath(AttachmentUtility.getLocationMapFileName(latitude, longitude));
        // Uses the same ".tempData" suffix that getFilePath adds for other downloads.
        Uri destinationURI = Uri.parse(mapsThumbFilePath + ".tempData");
        Uri sourceURI = Uri.parse(AttachmentUtility.getMapsThumbnailURL(messageModel, latitude, longitude));
        return download(mThumbnailQueue, attachmentDownloadModel, sourceURI, destinationURI, messageModel, true);
    }

    @Override
    public void onDownloadComplete(DownloadRequest request) {

        // The context is the model set in download(); without a message, nothing is saved or
        // reported.
        AttachmentDownloadModel attachmentDownloadModel = (AttachmentDownloadModel) request.getDownloadContext();
        MessageModel messageModel = attachmentDownloadModel.getMessageModel();
        if (messageModel == null) {
            return;
        }

        String fileDestinationPath = request.getDestinationURI().getPath();

        // The listener receives the ".tempData" destination path, and status -2 is reported
        // afterwards.
        listener.saveDownloadedFile(messageModel, fileDestinationPath);
        updateDownloadProgress(request, -2);
    }

    @Override
    public void onDownloadFailed(DownloadRequest request, int errorCode, String errorMessage) {

        // a cancelled download gets its own status, every other failure is reported as -1
        if (errorCode == FileDownloadManager.ERROR_DOWNLOAD_CANCELLED) {
            updateDownloadProgress(request, -6);
        } else {
            updateDownloadProgress(request, -1);
        }
    }

    /**
     * For type 2 it removes the attachment queue entry and stores the status on downloadProgress;
     * any other type only leaves the thumbnail queue. The message returned by
     * listener.updateMessage is then passed to updateView.
     */
    private void updateDownloadProgress(DownloadRequest request, int downloadStatus) {

        AttachmentDownloadModel downloadModel = (AttachmentDownloadModel) request.getDownloadContext();
        int downloadType = downloadModel.getDownloadType();
        MessageModel messageModel = downloadModel.getMessageModel();

        if (downloadType == 2) {
            mDownloadQueue.remove(messageModel.messageId);
            messageModel.downloadProgress = downloadStatus;
        } else {
            mThumbnailQueue.remove(messageModel.messageId);
        }

        MessageModel uptodateMessageModel = listener.updateMessage(messageModel, downloadType);
        updateView(uptodateMessageModel, downloadType, downloadStatus);
    }

    @Override
    public void onProgress(DownloadRequest request, long totalBytes, long downloadedBytes, int progress) {

        AttachmentDownloadModel downloadModel = (AttachmentDownloadModel) request.getDownloadContext();
        int downloadType = downloadModel.getDownloadType();
        MessageModel messageModel = downloadModel.getMessageModel();

        // Thumbnail progress is ignored, and attachment progress that arrives after its queue
        // entry is removed is dropped.
        if (downloadType == 2 && mDownloadQueue.contains(messageModel.messageId)) {

            messageModel.downloadProgress = progress;
            MessageModel uptoDateMessageModel = listener.updateMessage(messageModel, downloadType);
            updateView(uptoDateMessageModel, downloadType, progress);
        }
    }

    /**
     * Returns false without starting anything if the message is already queued; otherwise it
     * builds the context, the ".tempData" destination and the API source URI.
     */
    private boolean download(DownloadQueue downloadQueue, MessageModel messageModel, boolean isThumbImage) {

        if (downloadQueue.contains(messageModel.messageId)) {
            return false;
        }

        AttachmentDownloadModel attachmentDownloadModel = AttachmentDownloadModel.create(messageModel, isThumbImage);
        Uri destinationURI = Uri.parse(getFilePath(messageModel, isThumbImage));
        Uri sourceURI = getSourceUri(messageModel, isThumbImage);
        return download(downloadQueue, attachmentDownloadModel, sourceURI, destinationURI, messageModel, isThumbImage);
    }

    /**
     * If the request builder throws IllegalArgumentException, status -1 is reported through
     * updateMessage and updateView, nothing is queued, and false is returned.
     */
    private boolean download(DownloadQueue downloadQueue, AttachmentDownloadModel attachmentDownloadModel, Uri sourceURI, Uri destinationURI, MessageModel messageModel, boolean isThumb) {

        DownloadRequest downloadRequest;

        try {

            downloadRequest = new DownloadRequest(sourceURI)
                    .setDestinationURI(destinationURI)
                    .setPriority(getPriority(isThumb))
                    .setRetryPolicy(this.retryPolicy)
                    .setDownloadContext(attachmentDownloadModel);

        } catch (IllegalArgumentException e) {
            int downloadType = attachmentDownloadModel.getDownloadType();
            messageModel.downloadProgress = -1;
            MessageModel uptodateMessageModel = listener.updateMessage(messageModel, downloadType);
            updateView(uptodateMessageModel, downloadType, -1);
            return false;
        }

        // The manager's ID is stored under the message ID so that cancelDownloadingAttachment can
        // find it later.
        int downloadingId = downloadManager.add(downloadRequest);
        downloadQueue.add(messageModel.messageId, downloadingId);
        return true;
    }

    private void updateView(MessageModel messageModel, int downloadType, int progress) {

        // Only for attachment messages with type 1: status -3 clears hasThumbnail, saves the
        // metadata JSON and deletes the thumbnail file, and -1 just deletes the file; every status
        // is then forwarded.
        if (messageModel.isAttachment() && downloadType == 1) {

            switch (progress) {

                case -3:
                    AttachmentMetaDataModel metaDataModel = messageModel.attachmentMetadata;
                    if (metaDataModel != null) {
                        metaDataModel.setHasThumbnail(false);
                        MessageDataManager.getSharedInstance().updateAttachmentMetadata(messageModel.messageId, messageModel.attachmentMetadata.toJsonString());
                    }
                    AttachmentUtility.deleteThumbIfExistsForMessage(messageModel);
                    break;

                case -1:
                    AttachmentUtility.deleteThumbIfExistsForMessage(messageModel);
                    break;
            }
        }

        listener.updateView(messageModel, downloadType, progress);
    }

    private String getFilePath(MessageModel messageModel, boolean isThumbImage) {

        String fileFullPath;

        if (isThumbImage) {
            fileFullPath = AttachmentUtility.getThumbnailFilePath(messageModel);
        } else {
            fileFullPath = AttachmentUtility.getAttachmentFilePath(messageModel);
        }
        // For example, "/files/a.jpg" becomes "/files/a.jpg.tempData".
        fileFullPath += ".tempData";
        return fileFullPath;
    }

    private DownloadRequest.Priority getPriority(boolean isThumbImage) {
        // Thumbnails are requested at IMMEDIATE priority and attachments at LOW.
        if (isThumbImage) {
            return DownloadRequest.Priority.IMMEDIATE;
        } else {
            return DownloadRequest.Priority.LOW;
        }
    }

    private Uri getSourceUri(MessageModel messageModel, boolean isThumbImage) {
        // The thumbnail flag chooses which API URL is generated for the same message.
        String url = APIRequestGenerator.getUrlForDownloadAttachment(messageModel, isThumbImage);
        return Uri.parse(url);
    }
}
