/*
 * Same body as HideControlsTask; using GONE rather than INVISIBLE also frees the layout space that
 * both views took.
 */
package com.privenex.viewer;

import android.view.View;

/**
 * Hides the video view and its frame.
 */
class HideViewsTask implements Runnable {
   final DocumentViewer viewer;

   HideViewsTask(DocumentViewer viewer) {
      this.viewer = viewer;
   }

   @Override
   public void run() {
      viewer.videoView.setVisibility(View.GONE);
      viewer.videoFrame.setVisibility(View.GONE);
   }
}
