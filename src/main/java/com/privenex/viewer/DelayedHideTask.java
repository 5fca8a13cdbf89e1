package com.privenex.viewer;

/**
 * Pauses the document view's drawing when the task runs.
 */
class DelayedHideTask implements Runnable {
    final DocumentViewer owner;

    DelayedHideTask(DocumentViewer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.docView.pauseDrawing();
    }
}
