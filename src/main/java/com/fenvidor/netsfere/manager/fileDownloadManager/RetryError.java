/*
 * Checked exception with a fixed message, declared by RetryPolicy.retry.
 */
package com.fenvidor.netsfere.manager.fileDownloadManager;

public class RetryError extends Exception {
    public RetryError() {
        super("Maximum retry exceeded");
    }
}
