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
     * Field copy, then a separate copy of tIndicatorPos, so the copy and the original do not share it.
     */
    protected EV$SHEET_FORMULA_ERR_INFO clone() throws CloneNotSupportedException {
        EV$SHEET_FORMULA_ERR_INFO clone = (EV$SHEET_FORMULA_ERR_INFO) super.clone();
        clone.tIndicatorPos = this.tIndicatorPos.clone();
        return clone;
    }
}
