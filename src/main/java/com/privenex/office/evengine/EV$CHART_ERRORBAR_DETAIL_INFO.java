/*
 * Carries the settings of one error bar on a chart series: bar type, direction, value kind, a
 * numeric value, plus and minus strings, an end-cap flag and the series index.
 */
package com.privenex.office.evengine;

public class EV$CHART_ERRORBAR_DETAIL_INFO implements Cloneable {
    public boolean bNoEndCap;
    public double dValue;
    public int nErrBarType;
    public int nErrDir;
    public int nErrValType;
    public int nSeriesIndex;
    public String szMinus;
    public String szPlus;
    final EV ev;

    public EV$CHART_ERRORBAR_DETAIL_INFO(EV ev) {
        this.ev = ev;
    }

    /**
     * The strings are null after construction; clear() sets them to empty and the numbers and flag
     * to zero and false.
     */
    void clear() {
        nErrValType = 0;
        nErrBarType = 0;
        bNoEndCap = false;
        dValue = 0.0D;
        nErrDir = 0;
        szPlus = "";
        szMinus = "";
        nSeriesIndex = 0;
    }

    protected EV$CHART_ERRORBAR_DETAIL_INFO clone ()
            throws CloneNotSupportedException {
        return (EV$CHART_ERRORBAR_DETAIL_INFO)super.clone();
    }
}
