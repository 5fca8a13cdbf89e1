/*
 * Describes one client's selection on a sheet: sheet index, selection color, draw flag, client key
 * and an EV$RANGE rectangle created with the same EV.
 */
package com.privenex.office.evengine;

public class EV$CLBSHEET_SELECTION implements Cloneable {
    public boolean  bIsDrawSelection;
    public int      nSelectionColor;
    public int      nSheetIndex;
    public String   sClientKey;
    public EV$RANGE oSelectionRect;
    final EV ev;

    public EV$CLBSHEET_SELECTION(EV ev) {
        this.ev = ev;
        if (oSelectionRect == null) {
            oSelectionRect = new EV$RANGE(ev);
        }
    }

    void clear() {
        // A new EV$RANGE is installed before it is cleared, so a range object obtained earlier
        // from this field is left as it was.
        oSelectionRect = new EV$RANGE(ev);
        bIsDrawSelection = false;
        sClientKey = "";
        oSelectionRect.clear();
        nSelectionColor = 0;
    }

    protected EV$CLBSHEET_SELECTION clone ()
            throws CloneNotSupportedException {
        return (EV$CLBSHEET_SELECTION)super.clone();
    }
}
