/*
 * Gives the current timeout and a retry step that may throw RetryError.
 */
package com.fenvidor.netsfere.manager.fileDownloadManager;

public interface RetryPolicy {

    int getCurrentTimeout();

    void retry() throws RetryError;
}
