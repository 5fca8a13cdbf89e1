/*
 * Runnable that sets the viewer's video view and video frame to GONE, so both leave the layout.
 */
package com.privenex.viewer;

import android.view.View;

class HideControlsTask implements Runnable {
   final DocumentViewer viewer;

   HideControlsTask(DocumentViewer viewer) {
      this.viewer = viewer;
   }

   @Override
   public void run() {
      viewer.videoView.setVisibility(View.GONE);
      viewer.videoFrame.setVisibility(View.GONE);
   }
}
