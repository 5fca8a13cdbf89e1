package com.privenex.viewer;

/**
 * Hides the document view when the task runs.
 */
class DelayedHideTask implements Runnable {
    final DocumentViewer owner;

    DelayedHideTask(DocumentViewer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.docView.setVisible(false);
    }
}
