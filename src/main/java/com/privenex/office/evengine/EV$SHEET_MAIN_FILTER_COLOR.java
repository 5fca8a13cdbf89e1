/*
 * Two flags and an RGB int, all zero or false both on construction and after clear(). With no
 * reference fields, clone() yields an independent copy.
 */
package com.privenex.office.evengine;

public class EV$SHEET_MAIN_FILTER_COLOR implements Cloneable {
    public boolean bIsCellColor;
    public boolean bIsDefault;
    public int nColorRGB;
    final EV ev;

    public EV$SHEET_MAIN_FILTER_COLOR(final EV a_pParent) {
        this.ev = a_pParent;
    }

    void clear() {
        this.bIsCellColor = false;
        this.bIsDefault = false;
        this.nColorRGB = 0;
    }

    protected EV$SHEET_MAIN_FILTER_COLOR clone() throws CloneNotSupportedException {
        return (EV$SHEET_MAIN_FILTER_COLOR) super.clone();
    }
}
