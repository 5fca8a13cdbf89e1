/*
 * Detaches the slide show view from the viewer's root layout when run.
 */
package com.privenex.viewer;

class RemoveViewTask implements Runnable {
    final DocumentViewer owner;

    RemoveViewTask(DocumentViewer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.rootLayout.removeView(owner.slideShowView.getView());
    }
}
