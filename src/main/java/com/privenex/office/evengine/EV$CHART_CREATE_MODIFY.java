/*
 * Bundles a mask, a chart data object made in the constructor, and two ints nX and nY. clear()
 * zeroes the ints and clears the chart data in place, and clone() shares that chart data object
 * with the copy.
 */
package com.privenex.office.evengine;

public class EV$CHART_CREATE_MODIFY implements Cloneable {
    public EV$CHART_CREATE_MODIFY(EV ev)
    {
        owner = ev;
        if ( chartData == null ) chartData = new EV$CHART_DATA(ev);
    }
    
    void clear()
    {
        nModifyMask = 0;
        chartData.clear();
        nX = 0;
        nY = 0;
    }
    
    protected EV$CHART_CREATE_MODIFY clone() throws CloneNotSupportedException
    {
        EV$CHART_CREATE_MODIFY clone = (EV$CHART_CREATE_MODIFY) super.clone();
        return clone;
    }

    public int nModifyMask;
    public EV$CHART_DATA chartData;
    public int nX;
    public int nY;

    final EV owner;
}
