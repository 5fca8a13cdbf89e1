/*
 * Gives each request an id, puts it in a shared priority queue that three daemon dispatcher
 * threads drain, and tracks it in an id map until it ends. Dispatchers report back through
 * postProgress, postComplete and postFailed. The last two drop the request from the map, then all
 * three hand the listener call to the main looper. cancel handles a queued request by pulling it
 * from the queue and a running one through the flag its dispatcher polls.
 */
package com.fenvidor.netsfere.manager.fileDownloadManager;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The app's download queue: requests wait in priority order and a few dispatcher threads fetch them.
 * One status listener (the last one set) gets every callback, on the main thread.
 */
public class FileDownloadManager implements DownloadManager {

    public static final int ERROR_FILE_ERROR = 1001;
    public static final int ERROR_UNHANDLED_HTTP_CODE = 1002;
    public static final int ERROR_HTTP_DATA_ERROR = 1004;
    public static final int ERROR_TOO_MANY_REDIRECTS = 1005;
    public static final int ERROR_DOWNLOAD_CANCELLED = 1008;

    private static final int DISPATCHER_COUNT = 3;

    private static FileDownloadManager instance;

    private final PriorityBlockingQueue<DownloadRequest> queue = new PriorityBlockingQueue<>();
    /**
     * Holds each request from add until completion, failure or cancel, so cancel can find it by
     * id.
     */
    private final Map<Integer, DownloadRequest> requests = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final AtomicLong nextSequence = new AtomicLong();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile DownloadStatusListener statusListener;

    /**
     * Synchronized so that only one instance, and one set of dispatcher threads, is created.
     */
    public static synchronized FileDownloadManager getSharedInstance() {
        if (instance == null) {
            instance = new FileDownloadManager();
            instance.start();
        }
        return instance;
    }

    private void start() {
        for (int i = 0; i < DISPATCHER_COUNT; i++) {
            DownloadDispatcher dispatcher = new DownloadDispatcher(queue, this);
            dispatcher.setName("FileDownload-" + i);
            // Daemon threads do not keep the process alive.
            dispatcher.setDaemon(true);
            dispatcher.start();
        }
    }

    @Override
    public int add(DownloadRequest request) {
        // Ids start at 1 and only increase, so a returned id is not reused by this instance.
        int id = nextId.getAndIncrement();
        request.setDownloadId(id);
        request.setSequence(nextSequence.getAndIncrement());
        // Registered before queuing, so a dispatcher's removal on completion or failure cannot run
        // ahead of this put and leave a stale entry.
        requests.put(id, request);
        queue.add(request);
        return id;
    }

    /**
     * @return 1 when a pending or running download was cancelled, else 0
     */
    @Override
    public int cancel(int downloadId) {
        DownloadRequest request = requests.remove(downloadId);
        if (request == null) {
            return 0;
        }
        request.cancel();
        // Only a request still in the queue is reported here; a running one is reported by its
        // dispatcher once it sees the flag.
        if (queue.remove(request)) {
            postFailed(request, ERROR_DOWNLOAD_CANCELLED, "Download cancelled");
        }
        return 1;
    }

    @Override
    public void setDownloadStatusListener(DownloadStatusListener listener) {
        statusListener = listener;
    }

    // ---- called by the dispatchers ----

    void postProgress(DownloadRequest request, long totalBytes, long downloadedBytes, int progress) {
        mainHandler.post(() -> {
            // The volatile field is read once, so the null check and the call use the same
            // listener even if another is set meanwhile.
            DownloadStatusListener listener = statusListener;
            // Progress posted before a cancel but run after it is dropped.
            if (listener != null && !request.isCancelled()) {
                listener.onProgress(request, totalBytes, downloadedBytes, progress);
            }
        });
    }

    void postComplete(DownloadRequest request) {
        // Removed on the dispatcher thread before the callback is queued, so cancel with this id
        // returns 0 from then on.
        requests.remove(request.getDownloadId());
        mainHandler.post(() -> {
            DownloadStatusListener listener = statusListener;
            if (listener != null) {
                listener.onDownloadComplete(request);
            }
        });
    }

    void postFailed(DownloadRequest request, int errorCode, String errorMessage) {
        requests.remove(request.getDownloadId());
        mainHandler.post(() -> {
            DownloadStatusListener listener = statusListener;
            if (listener != null) {
                listener.onDownloadFailed(request, errorCode, errorMessage);
            }
        });
    }
}
