/*
 * Captures a video clip id and its rectangle at construction and, when run later, reports them to
 * the viewer's listener; if the listener is null at run time nothing happens.
 */
package com.privenex.viewer;

import android.graphics.Rect;

class VideoClipTouchRunnable implements Runnable {
    final Rect clipRect;
    final String videoId;
    final DocumentViewer viewer;

    VideoClipTouchRunnable(DocumentViewer viewer, String videoId, Rect clipRect) {
        this.viewer = viewer;
        this.videoId = videoId;
        this.clipRect = clipRect;
    }

    @Override
    public void run() {
        if (this.viewer.viewerListener != null) {
            this.viewer.viewerListener.onVideoClipTouched(this.videoId, this.clipRect);
        }
    }
}
