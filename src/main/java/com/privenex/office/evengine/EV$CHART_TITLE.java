/*
 * Holds chart, X-axis and Y-axis title strings with a modify mask; clear() resets the mask to 0
 * and each title to empty.
 */
package com.privenex.office.evengine;

public class EV$CHART_TITLE implements Cloneable {
    public int nModifyMask;
    public String szTitle;
    public String szXTitle;
    public String szYTitle;
    final EV ev;

    public EV$CHART_TITLE(EV ev) {
        this.ev = ev;
    }

    void clear() {
        nModifyMask = 0;
        szTitle = "";
        szXTitle = "";
        szYTitle = "";
    }

    protected EV$CHART_TITLE clone ()
            throws CloneNotSupportedException {
        return (EV$CHART_TITLE)super.clone();
    }
}
