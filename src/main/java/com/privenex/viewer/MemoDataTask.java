package com.privenex.viewer;

/**
 * data must be an AnnotationData, or the cast in run() throws.
 */
class MemoDataTask implements Runnable {
    final DocumentViewer owner;
    final Object data;

    MemoDataTask(DocumentViewer owner, Object data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {
        if (owner.viewerListener != null) {
            owner.viewerListener.onMemoTouched("", ((AnnotationData) data).text, "");
        }
    }
}
