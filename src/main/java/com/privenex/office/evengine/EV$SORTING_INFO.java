/*
 * Holds a sort request as ints, flags, an int key array and an EV$SHEET_SORT_DETAIL_INFO array.
 * clear() sets nHandle to -2 and nulls both arrays.
 */
package com.privenex.office.evengine;

public class EV$SORTING_INFO implements Cloneable {
    public boolean bCaseSensitive;
    public boolean bColumnSort;

    final EV ev;
    public int nHandle;
    public int nHeaderCellStatus;
    public int[] nKeyArray;
    public int nKeyCount;
    public EV$SHEET_SORT_DETAIL_INFO[] pSortDetailInfoArray;

    public EV$SORTING_INFO(EV ev) {
        this.ev = ev;
    }

    public void clear() {
        this.nHandle = -2;
        this.nKeyCount = 0;
        this.nHeaderCellStatus = 0;
        this.bColumnSort = false;
        this.bCaseSensitive = false;
        this.nKeyArray = null;
        this.pSortDetailInfoArray = null;
    }

    @Override
    protected EV$SORTING_INFO clone() throws CloneNotSupportedException {
        EV$SORTING_INFO info = (EV$SORTING_INFO) super.clone();
        // The copy's key array has nKeyCount slots whatever nKeyArray holds: nKeyCount 3 with a
        // two-entry nKeyArray gives {a, b, 0}, and a null nKeyArray gives all zeros.
        // pSortDetailInfoArray stays shared with the original.
        info.nKeyArray = new int[this.nKeyCount];
        if (this.nKeyArray != null) {
            for (int i = 0; i < this.nKeyCount && i < this.nKeyArray.length; i++) {
                info.nKeyArray[i] = this.nKeyArray[i];
            }
        }
        return info;
    }
}
