/*
 * Sends the memo view's comment text to the viewer listener, if one is set, with an empty author
 * and date.
 */
package com.privenex.viewer;

class MemoTouchTask implements Runnable {
    final DocumentViewer owner;

    MemoTouchTask(DocumentViewer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.viewerListener != null) {
            owner.viewerListener.onMemoTouched("", owner.memoView.getCommentText(), "");
        }
    }
}
