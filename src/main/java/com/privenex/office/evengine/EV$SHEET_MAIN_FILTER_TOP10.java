/*
 * Three ints. clear() sets eTop and eItem to 0 but nVal to 10, whereas a new object has nVal 0
 * until clear() runs.
 */
package com.privenex.office.evengine;

public class EV$SHEET_MAIN_FILTER_TOP10 implements Cloneable {
    public int eTop;
    public int eItem;
    public int nVal;
    final EV ev;

    public EV$SHEET_MAIN_FILTER_TOP10(final EV a_pParent) {
        this.ev = a_pParent;
    }

    void clear() {
        this.eTop = 0;
        this.eItem = 0;
        this.nVal = 10;
    }

    protected EV$SHEET_MAIN_FILTER_TOP10 clone() throws CloneNotSupportedException {
        return (EV$SHEET_MAIN_FILTER_TOP10) super.clone();
    }
}
