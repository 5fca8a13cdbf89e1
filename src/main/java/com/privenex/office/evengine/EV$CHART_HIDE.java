/*
 * Holds a short count and an optional short array for chart hide info; the array starts null, and
 * clear() sets it back to null.
 */
package com.privenex.office.evengine;

public class EV$CHART_HIDE implements Cloneable {
    public short    sCount;
    public short[] p_sNumInfo;
    final EV ev;

    public EV$CHART_HIDE(EV ev) {
        this.ev = ev;
        p_sNumInfo = null;
    }

    void clear() {
        sCount = 0;
        p_sNumInfo = null;
    }

    /**
     * Object.clone copies fields, so the copy refers to the same p_sNumInfo array as the original.
     */
    protected EV$CHART_HIDE clone ()
            throws CloneNotSupportedException {
        return (EV$CHART_HIDE)super.clone();
    }
}
