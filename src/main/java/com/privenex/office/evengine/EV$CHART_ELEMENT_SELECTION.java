/*
 * Holds an axis, selection type and series index for a chart element selection, tied to an EV
 * instance fixed at construction; clear() zeroes all three values.
 */
package com.privenex.office.evengine;

public class EV$CHART_ELEMENT_SELECTION implements Cloneable {
    public short    nAxis;
    public short    nSelectionType;
    public int      nSeriesIndex;
    final EV ev;

    public EV$CHART_ELEMENT_SELECTION(EV ev) {
        this.ev = ev;
    }

    void clear() {
        nSelectionType = 0;
        nAxis = 0;
        nSeriesIndex = 0;
    }

    protected EV$CHART_ELEMENT_SELECTION clone ()
            throws CloneNotSupportedException {
        return (EV$CHART_ELEMENT_SELECTION) super.clone();
    }
}
