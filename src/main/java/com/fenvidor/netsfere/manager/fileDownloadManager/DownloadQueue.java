/*
 * Holds the download IDs of downloads in flight, keyed by message ID. The remove, add and get
 * methods are synchronized on the instance.
 */
package com.fenvidor.netsfere.manager.fileDownloadManager;

import com.fenvidor.netsfere.model.MessageModel;

import java.util.HashMap;
import java.util.Map;

public class DownloadQueue {

    /**
     * A raw map whose keys are boxed message IDs and whose values are Integer download IDs, which
     * get casts back.
     */
    private Map downloadQueue;

    public DownloadQueue() {
        downloadQueue = new HashMap();
    }

    public synchronized void remove(long messageID) {
        downloadQueue.remove(messageID);
    }

    public synchronized void add(long messageID, int downloadingId) {
        downloadQueue.put(messageID, downloadingId);
    }

    public synchronized Integer get(long messageID) {
        return (Integer) downloadQueue.get(messageID);
    }

    /**
     * True only when a non-null download ID is stored for the message.
     */
    public boolean contains(long messageID) {
        return (downloadQueue.get(messageID) != null);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("DownloadQueue");
        stringBuilder.append(downloadQueue);
        return stringBuilder.toString();
    }

    /**
     * Callbacks DownloadHelper uses to save files, refresh messages and update views.
     */
    public interface DownloadQueueListener {
        void saveDownloadedFile(MessageModel messageModel, String filePath);
        MessageModel updateMessage(MessageModel messageModel, int downloadType);
        void updateView(MessageModel messageModel, int downloadType, int downloadProgress);
    }
}
