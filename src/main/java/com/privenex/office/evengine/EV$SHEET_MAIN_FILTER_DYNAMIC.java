/*
 * Wraps a single int, eDynamicType, that starts at 0 and returns to 0 on clear(); clone() gives a
 * separate copy.
 */
package com.privenex.office.evengine;

public class EV$SHEET_MAIN_FILTER_DYNAMIC implements Cloneable {
    public int eDynamicType;
    final EV ev;

    public EV$SHEET_MAIN_FILTER_DYNAMIC(final EV a_pParent) {
        this.ev = a_pParent;
    }

    void clear() {
        this.eDynamicType = 0;
    }

    protected EV$SHEET_MAIN_FILTER_DYNAMIC clone() throws CloneNotSupportedException {
        return (EV$SHEET_MAIN_FILTER_DYNAMIC) super.clone();
    }
}
