/*
 * Pushes the viewer's documentLoaded flag to the document view's layout flag and to the slide show
 * view, and, when the action bar exists and its root is visible, to its enabled state.
 */
package com.privenex.viewer;

class PageUpdateTask implements Runnable {
   final DocumentViewer viewer;

   PageUpdateTask(DocumentViewer viewer) {
      this.viewer = viewer;
   }

   @Override
   public void run() {
      viewer.docView.setLayoutFlag(viewer.documentLoaded);
      viewer.slideShowView.onDocumentLoaded(viewer.documentLoaded);

      if (viewer.actionBarView != null && viewer.actionBarView.isShown())
         viewer.actionBarView.setEnabledState(viewer.documentLoaded);
   }
}
