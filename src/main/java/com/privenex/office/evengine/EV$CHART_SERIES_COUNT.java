/*
 * Pairs a chart type with a total series count; clear() zeroes both and clone() copies both.
 */
package com.privenex.office.evengine;

public class EV$CHART_SERIES_COUNT implements Cloneable {
    public short nChartType;
    public int nTotalCount;
    final EV ev;

    public EV$CHART_SERIES_COUNT(EV ev) {
        this.ev = ev;
    }

    void clear() {
        nTotalCount = 0;
        nChartType = 0;
    }

    protected EV$CHART_SERIES_COUNT clone ()
            throws CloneNotSupportedException {
        return (EV$CHART_SERIES_COUNT)super.clone();
    }
}
