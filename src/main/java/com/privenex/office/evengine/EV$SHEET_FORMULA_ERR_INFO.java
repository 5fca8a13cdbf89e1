package com.privenex.office.evengine;

/**
 * Formula error data; the indicator range is created once and reset in place.
 */
public class EV$SHEET_FORMULA_ERR_INFO implements Cloneable {
    public int nErrorType;
    public EV$RANGE tIndicatorPos;
    final EV ev;

    public EV$SHEET_FORMULA_ERR_INFO(final EV a_pParent) {
        this.ev = a_pParent;
        this.tIndicatorPos = new EV$RANGE(this.ev);
    }

    void clear() {
        this.nErrorType = 0;
        this.tIndicatorPos.clear();
    }

    /**
     * Shallow copy: tIndicatorPos is shared between the copy and the original.
     */
    protected EV$SHEET_FORMULA_ERR_INFO clone() throws CloneNotSupportedException {
        return (EV$SHEET_FORMULA_ERR_INFO) super.clone();
    }
}
