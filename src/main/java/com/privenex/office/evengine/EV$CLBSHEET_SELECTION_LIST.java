/*
 * Holds a selection count with one EV$CLBSHEET_SELECTION that the constructor creates, so
 * pSelectionInfo starts non-null and clear() can reset it in place.
 */
package com.privenex.office.evengine;

public class EV$CLBSHEET_SELECTION_LIST implements Cloneable {
    public int nSelectionCount;
    public EV$CLBSHEET_SELECTION pSelectionInfo;
    final EV ev;

    public EV$CLBSHEET_SELECTION_LIST(EV ev) {
        this.ev = ev;
        if (pSelectionInfo == null) {
            pSelectionInfo = new EV$CLBSHEET_SELECTION(ev);
        }
    }

    void clear() {
        nSelectionCount = 0;
        pSelectionInfo.clear();
    }

    /**
     * The copy shares the same pSelectionInfo object with the original.
     */
    protected EV$CLBSHEET_SELECTION_LIST clone ()
            throws CloneNotSupportedException {
        return (EV$CLBSHEET_SELECTION_LIST)super.clone();
    }
}
