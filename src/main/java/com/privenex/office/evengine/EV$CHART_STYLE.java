/*
 * Holds a chart style number and an effect number as shorts; clear() sets both to zero.
 */
package com.privenex.office.evengine;

public class EV$CHART_STYLE implements Cloneable {
    public short    nChartEffect;
    public short    nChartStyle;
    final EV ev;

    public EV$CHART_STYLE(EV ev) {
        this.ev = ev;
    }

    void clear() {
        nChartStyle = 0;
        nChartEffect = 0;
    }

    protected EV$CHART_STYLE clone ()
            throws CloneNotSupportedException {
        return (EV$CHART_STYLE)super.clone();
    }
}
