/*
 * Callbacks for a download request: completion, failure with an error code and message, and
 * progress with byte counts.
 */
package com.fenvidor.netsfere.manager.fileDownloadManager;

public interface DownloadStatusListener {

    public void onDownloadComplete(DownloadRequest downloadRequest);

    public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage);

    public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress);
}
