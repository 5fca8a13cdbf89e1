/*
 * Five primitive fields are reset to zero or false by clear(). The constructor also calls clear(),
 * so a new item starts in the same state as a cleared one.
 */
package com.privenex.office.evengine;

public class EV$SHEET_FILTER_COLOR_ITEM implements Cloneable {
    public int eItemType;
    public int nColor;
    public int eIconSet;
    public int nIconId;
    public boolean bIsDefault;
    final EV ev;

    EV$SHEET_FILTER_COLOR_ITEM(final EV a_pParent) {
        this.ev = a_pParent;
        this.clear();
    }

    void clear() {
        this.eItemType = 0;
        this.nColor = 0;
        this.eIconSet = 0;
        this.nIconId = 0;
        this.bIsDefault = false;
    }

    protected EV$SHEET_FILTER_COLOR_ITEM clone() throws CloneNotSupportedException {
        // With only primitive fields, the copy is fully independent of the original.
        return (EV$SHEET_FILTER_COLOR_ITEM) super.clone();
    }
}
