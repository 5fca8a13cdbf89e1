/*
 * Carries one download from the caller through FileDownloadManager to a dispatcher and orders
 * itself in the priority queue. The caller sets destination, priority, policy and context before
 * adding. The manager assigns id and sequence on add, and cancel sets a flag that dispatcher
 * threads poll.
 */
package com.fenvidor.netsfere.manager.fileDownloadManager;

import android.net.Uri;

/**
 * One file to fetch over HTTP(S) into a local path, built with the setters below.
 */
public class DownloadRequest implements Comparable<DownloadRequest> {

    public enum Priority {
        LOW,
        NORMAL,
        HIGH,
        IMMEDIATE
    }

    private final Uri uri;
    private Uri destinationURI;
    private Priority priority = Priority.NORMAL;
    /**
     * Each request gets its own policy object, because the default one counts retries and grows
     * its timeout.
     */
    private RetryPolicy retryPolicy = new DefaultRetryPolicy();
    private Object downloadContext;
    private int downloadId;
    /**
     * Assigned from a counter shared by the whole manager on add; it breaks priority ties, so
     * requests of equal priority run first in, first out.
     */
    private long sequence;
    /**
     * Volatile because cancel runs on the caller's thread while a dispatcher thread polls the
     * flag.
     */
    private volatile boolean cancelled;

    /**
     * @throws IllegalArgumentException when the uri is not an http(s) address
     */
    public DownloadRequest(Uri uri) {
        if (uri == null) {
            throw new IllegalArgumentException("no download uri");
        }
        String scheme = uri.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            throw new IllegalArgumentException("can only download http(s) uris: " + uri);
        }
        this.uri = uri;
    }

    /**
     * @throws IllegalArgumentException when the destination has no path
     */
    public DownloadRequest setDestinationURI(Uri destinationURI) {
        if (destinationURI == null || destinationURI.getPath() == null || destinationURI.getPath().isEmpty()) {
            throw new IllegalArgumentException("no destination path");
        }
        // Must be set before a dispatcher takes the request, since transfer opens a file at this
        // path.
        this.destinationURI = destinationURI;
        return this;
    }

    public DownloadRequest setPriority(Priority priority) {
        this.priority = priority;
        return this;
    }

    public DownloadRequest setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public DownloadRequest setDownloadContext(Object downloadContext) {
        this.downloadContext = downloadContext;
        return this;
    }

    public Uri getUri() { return uri; }
    public Uri getDestinationURI() { return destinationURI; }
    public Priority getPriority() { return priority; }
    public RetryPolicy getRetryPolicy() { return retryPolicy; }
    public Object getDownloadContext() { return downloadContext; }
    public int getDownloadId() { return downloadId; }

    void setDownloadId(int downloadId) { this.downloadId = downloadId; }
    void setSequence(long sequence) { this.sequence = sequence; }

    void cancel() { cancelled = true; }
    public boolean isCancelled() { return cancelled; }

    /**
     * Higher priority first; the same priority in the order added.
     */
    @Override
    public int compareTo(DownloadRequest other) {
        // The ordinal difference is reversed so higher priority sorts first: this HIGH (2) against
        // other LOW (0) gives 0 - 2 = -2, placing this request ahead.
        int byPriority = other.priority.ordinal() - priority.ordinal();
        return byPriority != 0 ? byPriority : Long.compare(sequence, other.sequence);
    }
}
