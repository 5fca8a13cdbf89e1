/*
 * When run, removes the slide-show view from the viewer's root layout; as a Runnable it can be
 * posted to run later.
 */
package com.privenex.viewer;

class RemoveViewRunnable implements Runnable {
    final DocumentViewer viewer;

    RemoveViewRunnable(DocumentViewer documentViewer) {
        this.viewer = documentViewer;
    }

    @Override
    public void run() {
        this.viewer.rootLayout.removeView(this.viewer.slideShowView.getView());
    }
}
