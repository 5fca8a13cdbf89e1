package com.fenvidor.netsfere.manager.fileDownloadManager;

/**
 * Contract for a download engine that queues requests and reports status through one listener.
 */
public interface DownloadManager {

    /**
     * Adds a new request to the queue of downloads
     */
    public int add(DownloadRequest request);

    /**
     * Cancels a download request for the given download ID
     */
    public int cancel(int downloadId);

    /**
     * Registers a listener for status of downloads
     */
    public void setDownloadStatusListener(DownloadStatusListener listener);
}
