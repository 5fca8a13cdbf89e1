/*
 * Holds an array of EV$SHEET_FILTER_COLOR_ITEM plus three counts. clear() zeroes the counts and
 * resets each item in place rather than replacing the array, so the array keeps its length.
 */
package com.privenex.office.evengine;

public class EV$SHEET_FILTER_TYPE_COLOR implements Cloneable {
    public EV$SHEET_FILTER_COLOR_ITEM[] pArrColorItem;
    public int nCellColorCount;
    public int nTextColorCount;
    public int nIconCount;
    final EV ev;

    public EV$SHEET_FILTER_TYPE_COLOR(final EV a_pParent) {
        this.ev = a_pParent;
        this.pArrColorItem = null;
    }

    void clear() {
        this.nCellColorCount = 0;
        this.nTextColorCount = 0;
        this.nIconCount = 0;
        if (this.pArrColorItem != null) {
            // Every element must be non-null here, since each one is dereferenced; a null array is
            // skipped entirely.
            for (final EV$SHEET_FILTER_COLOR_ITEM pColorItem : this.pArrColorItem) {
                pColorItem.clear();
            }
        }
    }

    protected EV$SHEET_FILTER_TYPE_COLOR clone() throws CloneNotSupportedException {
        // The clone shares pArrColorItem and the items inside it with the original.
        return (EV$SHEET_FILTER_TYPE_COLOR) super.clone();
    }
}
