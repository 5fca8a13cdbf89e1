/*
 * Field holder built with a fresh EV$RANGE and an empty column name, so clear() can reset the
 * range in place without a null check and reset the other fields to zero, false or empty.
 */
package com.privenex.office.evengine;

public class EV$SHEET_FILTER_CANCEL implements Cloneable {
    public int a_pnHandleId;
    public int a_pnIndexedCell;
    public String a_pColumnName;
    public boolean a_pbHasFilterCancel;
    public EV$RANGE a_pFilterRange;
    final EV ev;

    public EV$SHEET_FILTER_CANCEL(final EV a_pParent) {
        this.ev = a_pParent;
        this.a_pFilterRange = new EV$RANGE(this.ev);
        this.a_pColumnName = new String();
    }

    void clear() {
        this.a_pnHandleId = 0;
        this.a_pnIndexedCell = 0;
        this.a_pbHasFilterCancel = false;
        this.a_pFilterRange.clear();
        this.a_pColumnName = "";
    }

    protected EV$SHEET_FILTER_CANCEL clone() throws CloneNotSupportedException {
        // This is a field-by-field copy, so the clone and the original share one a_pFilterRange,
        // and clearing either one resets both.
        return (EV$SHEET_FILTER_CANCEL) super.clone();
    }
}
