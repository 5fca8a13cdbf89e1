package com.privenex.viewer;

/**
 * Does the same work as HideViewsTask, setting both video views to GONE.
 */
class HideControlsTask implements Runnable {
   final DocumentViewer viewer;

   HideControlsTask(DocumentViewer viewer) {
      this.viewer = viewer;
   }

   @Override
   public void run() {
      viewer.videoView.setVisibility(8);
      viewer.videoFrame.setVisibility(8);
   }
}
