package com.privenex.viewer;

/**
 * Unlocks the document view's touch handling, which OnSheetAutoFilterMenuEx locks while the
 * filter popup opens.
 */
class DelayedHideTask implements Runnable {
    final DocumentViewer owner;

    DelayedHideTask(DocumentViewer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.docView.setRenderFlag(false);
    }
}
