/*
 * Reports a touched video clip's id and rectangle to the viewer listener when run, and does
 * nothing when no listener is set.
 */
package com.privenex.viewer;

import android.graphics.Rect;

class VideoClipTask implements Runnable {
    final DocumentViewer owner;
    final String clipId;
    final Rect clipRect;

    VideoClipTask(DocumentViewer owner, String clipId, Rect clipRect) {
        this.owner = owner;
        this.clipId = clipId;
        this.clipRect = clipRect;
    }

    @Override
    public void run() {
        if (owner.viewerListener != null) {
            owner.viewerListener.onVideoClipTouched(clipId, clipRect);
        }
    }
}
