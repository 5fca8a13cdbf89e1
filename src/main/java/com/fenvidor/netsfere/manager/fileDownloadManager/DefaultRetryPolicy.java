/*
 * Tracks one request's retry budget and connection timeout. getCurrentTimeout gives the timeout
 * for the next attempt. Each retry call enlarges that timeout and throws RetryError once the count
 * passes the limit. The counters are mutable, so each request needs its own instance.
 */
package com.fenvidor.netsfere.manager.fileDownloadManager;

/**
 * Retries a download a number of times, the timeout growing by the backoff multiplier each time.
 */
public class DefaultRetryPolicy implements RetryPolicy {

    public static final int DEFAULT_TIMEOUT_MS = 5000;
    public static final int DEFAULT_MAX_RETRIES = 1;
    public static final float DEFAULT_BACKOFF_MULT = 1f;

    private int currentTimeoutMs;
    private int currentRetryCount;
    private final int maxNumRetries;
    private final float backoffMultiplier;

    public DefaultRetryPolicy() {
        this(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULT);
    }

    public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        this.currentTimeoutMs = initialTimeoutMs;
        this.maxNumRetries = maxNumRetries;
        this.backoffMultiplier = backoffMultiplier;
    }

    @Override
    public int getCurrentTimeout() {
        return currentTimeoutMs;
    }

    @Override
    public void retry() throws RetryError {
        currentRetryCount++;
        // The timeout grows before the limit check, so even the call that throws enlarges it. With
        // the defaults, 5000 + 5000 * 1 = 10000 ms for the second attempt, and a second retry call
        // throws.
        currentTimeoutMs += (int) (currentTimeoutMs * backoffMultiplier);
        if (currentRetryCount > maxNumRetries) {
            throw new RetryError();
        }
    }
}
