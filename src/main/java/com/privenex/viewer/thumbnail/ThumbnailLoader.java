/*
 * Fills the shared request queue from its own thread with "internal" thumbnail requests of a fixed
 * width and height. It walks forward from the pivot page to the last page, then from page 1 up to
 * just before the pivot. The counters only increase, so each page is queued once. Because the
 * queue is bounded, put blocks while it is full, and the loader only advances as responses remove
 * requests from its head.
 */
package com.privenex.viewer.thumbnail;

import android.os.Bundle;

import java.util.concurrent.BlockingDeque;

public class ThumbnailLoader implements Runnable {

    private BlockingDeque requests;
    private volatile boolean running = true;

    private int totalPages;
    private int currentPage;

    private int pivotPage = 0;
    private int forwardPage = 0;
    private int backwardPage = 0;

    public ThumbnailLoader(BlockingDeque requests, int currentPage, int totalPages) {
        this.requests = requests;

        this.currentPage = currentPage;
        this.totalPages = totalPages;

        pivotPage = Math.min(1, Math.abs(currentPage - 5));
        if(pivotPage <= 0) pivotPage = 1;

        forwardPage = pivotPage;
        backwardPage = 1;
    }

    /**
     * "type" and "current-page" are the keys isSamePage compares when matching a rendered response
     * to the queue head.
     */
    private Bundle createRequestBundle(int page) {
        Bundle request = new Bundle();
        request.putString("type", "internal");
        request.putInt("current-page", page);
        request.putInt("width", 148);
        request.putInt("height", 148);
        return request;
    }

    public void stop() {
        this.running = false;
    }

    @Override
    public void run() {
        while(running) {
            try {
                // Pages from the pivot to the end first, then the pages before the pivot
                while(running && forwardPage <= totalPages) {
                    requests.put(createRequestBundle(forwardPage++));
                }

                while(running && backwardPage < pivotPage) {
                    requests.put(createRequestBundle(backwardPage++));
                }
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
