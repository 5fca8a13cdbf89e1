/*
 * Moves the MemoView to its previous memo and reopens the dialog with that memo's text unless its
 * id is -1.
 */
package com.privenex.viewer;

class PrevMemoTask implements Runnable {
    final MemoView owner;

    PrevMemoTask(MemoView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        final MemoInfo memo = owner.moveToPrevMemo();
        if (memo.memoId != -1) {
            owner.memoDialog.show(memo.text, -1, owner.docType);
        }
    }
}
