/*
 * Runnable that asks the viewer's document view to draw a frame when run.
 */
package com.privenex.viewer;

class ViewerRefreshTask implements Runnable {
  final DocumentViewer viewer;

  ViewerRefreshTask(DocumentViewer viewer) {
    this.viewer = viewer;
  }
  @Override
  public void run() {
    viewer.docView.drawFrame();
  }
}
