/*
 * Carries engine memo data to the viewer's listener when run, passing author, memo text and date
 * to onMemoTouched. Nothing happens when no listener is set.
 */
package com.privenex.viewer;

import com.privenex.office.evengine.EV$MEMO_CMD_DATA;

class MemoCmdTask implements Runnable {
    final DocumentViewer owner;
    final EV$MEMO_CMD_DATA memoData;

    MemoCmdTask(DocumentViewer owner, EV$MEMO_CMD_DATA memoData) {
        this.owner = owner;
        this.memoData = memoData;
    }

    @Override
    public void run() {
        if (owner.viewerListener != null) {
            owner.viewerListener.onMemoTouched(memoData.szAuthor, memoData.strMemo, memoData.szDate);
        }
    }
}
