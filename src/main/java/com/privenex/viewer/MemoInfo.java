/*
 * Holds one memo's id and text; the navigation tasks treat id -1 as no memo.
 */
package com.privenex.viewer;

public class MemoInfo {
    final MemoView owner;

    int memoId;
    String text;

    public MemoInfo(MemoView owner) {
        this.owner = owner;
    }
}
