/*
 * Each thread runs a blocking loop: it takes requests from the shared priority queue and drives
 * each through connect, redirect and retry. execute owns each attempt's connection and decides on
 * redirects and retries. transfer writes the body to disk and reports progress, completion or
 * failure. addSessionHeader decides for every hop whether the session id goes along. The request's
 * retry policy is the only state carried between attempts, and outcomes go back through the
 * manager's post methods.
 */
package com.fenvidor.netsfere.manager.fileDownloadManager;

import android.net.Uri;

import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.utility.NetsfereLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.concurrent.BlockingQueue;

/**
 * A worker thread of FileDownloadManager: takes the next request and streams it over HTTP(S) into its
 * destination file, reporting progress; time-outs and server errors (5xx) are retried as the request's
 * retry policy allows. Requests to the app's own server carry the session id.
 */
class DownloadDispatcher extends Thread {

    private static final String TAG = "DownloadDispatcher";
    /**
     * Hops are counted per request across all attempts, since the counter is not reset on retry,
     * so the sixth redirect fails the download.
     */
    private static final int MAX_REDIRECTS = 5;
    private static final int BUFFER_SIZE = 16 * 1024;

    private final BlockingQueue<DownloadRequest> queue;
    private final FileDownloadManager manager;

    DownloadDispatcher(BlockingQueue<DownloadRequest> queue, FileDownloadManager manager) {
        this.queue = queue;
        this.manager = manager;
    }

    @Override
    public void run() {
        while (true) {
            DownloadRequest request;
            try {
                // Blocks until a request is queued; the queue hands out the order
                // DownloadRequest.compareTo defines, highest priority first. An interrupt ends the
                // thread.
                request = queue.take();
            } catch (InterruptedException e) {
                return;
            }
            // A request cancelled before this thread starts it is skipped without opening a
            // connection.
            if (!request.isCancelled()) {
                execute(request);
            }
        }
    }

    private void execute(DownloadRequest request) {
        String url = request.getUri().toString();
        int redirects = 0;
        while (true) {
            // Checked on every pass, so a cancel between redirects or retries stops before the
            // next connection opens.
            if (request.isCancelled()) {
                manager.postFailed(request, FileDownloadManager.ERROR_DOWNLOAD_CANCELLED, "Download cancelled");
                return;
            }
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                // Read again on each attempt, so a retry after a time-out uses the enlarged
                // timeout; the same value bounds both connecting and each read.
                int timeout = request.getRetryPolicy().getCurrentTimeout();
                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
                // Redirects are followed here rather than by the connection, so each hop counts
                // against MAX_REDIRECTS and gets its own session-header decision.
                connection.setInstanceFollowRedirects(false);
                addSessionHeader(connection, url);
                int code = connection.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    transfer(request, connection);
                    return;
                }
                // A response without a Location header ends the download with the same code as
                // going over the redirect limit.
                if (code == 301 || code == 302 || code == 303 || code == 307 || code == 308) {
                    String location = connection.getHeaderField("Location");
                    if (location == null || ++redirects > MAX_REDIRECTS) {
                        manager.postFailed(request, FileDownloadManager.ERROR_TOO_MANY_REDIRECTS, "Too many redirects");
                        return;
                    }
                    url = new URL(new URL(url), location).toString();
                    continue;
                }
                // Server errors retry at once, with no delay between attempts; once the policy is
                // used up, its RetryError reaches the catch below. Codes other than 200, redirects
                // and 5xx fail without retry.
                if (code >= 500) {
                    request.getRetryPolicy().retry();
                    continue;
                }
                manager.postFailed(request, FileDownloadManager.ERROR_UNHANDLED_HTTP_CODE, "HTTP " + code);
                return;
            } catch (SocketTimeoutException e) {
                try {
                    request.getRetryPolicy().retry();
                } catch (RetryError retryError) {
                    manager.postFailed(request, FileDownloadManager.ERROR_HTTP_DATA_ERROR, "Timed out: " + e.getMessage());
                    return;
                }
            } catch (RetryError e) {
                manager.postFailed(request, FileDownloadManager.ERROR_HTTP_DATA_ERROR, e.getMessage());
                return;
            } catch (IOException e) {
                NetsfereLog.e(TAG, "download of " + request.getUri() + " failed: " + e, false);
                manager.postFailed(request, FileDownloadManager.ERROR_HTTP_DATA_ERROR, e.toString());
                return;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }

    /**
     * Called only after a 200 response; the body overwrites any existing file at the destination
     * path, and a missing parent directory is created first.
     */
    private void transfer(DownloadRequest request, HttpURLConnection connection) throws IOException {
        File destination = new File(request.getDestinationURI().getPath());
        File parent = destination.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            manager.postFailed(request, FileDownloadManager.ERROR_FILE_ERROR, "Cannot create " + parent);
            return;
        }
        // The value is -1 when the server sends no length; then no progress is posted and the
        // final length check is skipped.
        long total = connection.getContentLengthLong();
        long done = 0L;
        int lastProgress = -1;
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(destination)) {
            byte[] buffer = new byte[BUFFER_SIZE];
            int read;
            while ((read = in.read(buffer)) != -1) {
                // Checked after each read, so a cancel stops within one buffer; the partial file
                // is deleted below.
                if (request.isCancelled()) {
                    break;
                }
                out.write(buffer, 0, read);
                done += read;
                if (total > 0) {
                    // Whole percent, posted only when it changes: 8 MB read of 16 MB gives 50, and
                    // later chunks still at 50 post nothing.
                    int progress = (int) (done * 100 / total);
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        manager.postProgress(request, total, done, progress);
                    }
                }
            }
        } catch (IOException e) {
            // Removes the partial file before the error goes back to execute, which retries a
            // time-out or reports any other failure.
            destination.delete();
            throw e;
        }
        if (request.isCancelled()) {
            destination.delete();
            manager.postFailed(request, FileDownloadManager.ERROR_DOWNLOAD_CANCELLED, "Download cancelled");
        } else if (total > 0 && done != total) {
            destination.delete();
            manager.postFailed(request, FileDownloadManager.ERROR_HTTP_DATA_ERROR, "Received " + done + " of " + total + " bytes");
        } else {
            manager.postComplete(request);
        }
    }

    /**
     * Only the app's own server gets the session id, not e.g. a map tile server.
     */
    private static void addSessionHeader(HttpURLConnection connection, String url) {
        SharedPreferenceManager preferences = SharedPreferenceManager.getSharedInstance();
        String targetHost = preferences.getTargetHost(0);
        String sessionId = preferences.getSessionID();
        // No header is added when no server host is configured or there is no session.
        if (targetHost == null || sessionId == null || sessionId.isEmpty()) {
            return;
        }
        String serverHost = Uri.parse(targetHost).getHost();
        // Only the host is compared, ignoring case; scheme and port are not checked. Because this
        // runs for every hop, a redirect to another host drops the header.
        if (serverHost != null && serverHost.equalsIgnoreCase(Uri.parse(url).getHost())) {
            connection.setRequestProperty("NetSfere-Session-Id", sessionId);
        }
    }
}
