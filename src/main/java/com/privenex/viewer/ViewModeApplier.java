/*
 * Office types switch to view mode 1, sized to the document view, and notify an optional ribbon
 * observer. PDFs make annotations immovable, and viewable types get a memo icon size. It then
 * shows memos and draws a frame.
 */
package com.privenex.viewer;

import com.privenex.office.common.OfficeUtils;

class ViewModeApplier implements Runnable {
  final DocumentViewer viewer;

  ViewModeApplier(DocumentViewer viewer) {
    this.viewer = viewer;
  }

  @Override
  public void run() {
    if (OfficeUtils.isOfficeType(viewer.docType)) {
      viewer.evInterface.IChangeViewMode(1, viewer.docView.getWidth(), viewer.docView.getHeight(), 1, 1, 1);
      if (viewer.ribbonObserver != null)
        viewer.ribbonObserver.setViewMode(1);
    }

    if (OfficeUtils.isPdfType(viewer.docType))
      viewer.evInterface.ISetPDFAnnotationMovable(false);

    if (OfficeUtils.isViewableType(viewer.docType)) {
      // 30 dp in pixels; at density 2.0 this is 60, and the int cast drops any fraction, so 52.5
      // at density 1.75 becomes 52.
      float size = 30 * viewer.context.getResources().getDisplayMetrics().density;
      viewer.evInterface.ISetMemoIconSize((int) size);
    }

    viewer.memoView.showMemoMode();
    viewer.docView.drawFrame();
  }
}
