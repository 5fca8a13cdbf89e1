/*
 * Holds two ints, eIconType and nIconId, both 0 after construction and after clear(). clone()
 * copies them into a new object.
 */
package com.privenex.office.evengine;

public class EV$SHEET_MAIN_FILTER_ICON implements Cloneable {
    public int eIconType;
    public int nIconId;
    final EV ev;

    public EV$SHEET_MAIN_FILTER_ICON(final EV a_pParent) {
        this.ev = a_pParent;
    }

    void clear() {
        this.eIconType = 0;
        this.nIconId = 0;
    }

    protected EV$SHEET_MAIN_FILTER_ICON clone() throws CloneNotSupportedException {
        return (EV$SHEET_MAIN_FILTER_ICON) super.clone();
    }
}
