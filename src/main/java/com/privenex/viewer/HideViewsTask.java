package com.privenex.viewer;

/**
 * Hides the video view and its frame; 8 is View.GONE.
 */
class HideViewsTask implements Runnable {
   final DocumentViewer viewer;

   HideViewsTask(DocumentViewer viewer) {
      this.viewer = viewer;
   }

   @Override
   public void run() {
      viewer.videoView.setVisibility(8);
      viewer.videoFrame.setVisibility(8);
   }
}
