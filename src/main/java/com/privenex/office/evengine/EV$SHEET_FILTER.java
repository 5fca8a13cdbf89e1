/*
 * Plain field holder for one sheet filter, tied to the parent passed to the constructor. clear()
 * zeroes its numbers, flag and type fields in place, and clone() copies the fields one by one.
 */
package com.privenex.office.evengine;

public class EV$SHEET_FILTER implements Cloneable {
    public int eFilterType;
    public int eFilterSubType;
    public int nHandleId;
    public String[] sCommandString;
    public int nIndexOfIndexCell;
    public short nRecvedEvt;
    public short nSize;
    public boolean bFixedItem;
    final EV ev;

    public EV$SHEET_FILTER(final EV a_pParent) {
        this.ev = a_pParent;
        // This stays null until a caller sets it. clear() keeps this reference, and a clone shares
        // the same array.
        this.sCommandString = null;
    }

    void clear() {
        this.nSize = 0;
        this.nRecvedEvt = 0;
        this.nHandleId = 0;
        this.nIndexOfIndexCell = 0;
        this.bFixedItem = false;
        if (this.sCommandString != null) {
            for (final String str : this.sCommandString) {
            }
        }
        this.eFilterType = 0;
        this.eFilterSubType = 0;
    }

    protected EV$SHEET_FILTER clone() throws CloneNotSupportedException {
        return (EV$SHEET_FILTER) super.clone();
    }
}
