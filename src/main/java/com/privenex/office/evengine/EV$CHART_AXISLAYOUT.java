/*
 * Holds a chart axis layout: horizontal and category flags, a short chart type, and category axis,
 * value axis and label format objects built with the same EV owner. clear() resets the flags and
 * type and clears the three objects in place.
 */
package com.privenex.office.evengine;

public class EV$CHART_AXISLAYOUT implements Cloneable {
    public EV$CHART_AXISLAYOUT(EV ev)
    {
        owner = ev;
        if ( catAxisInfo == null ) catAxisInfo = new EV$CHART_CATEGORY_AXIS(ev);
        if ( valAxisInfo == null ) valAxisInfo = new EV$CHART_VALUE_AXIS(ev);
        if ( labelInfo == null ) labelInfo = new EV$CHART_LABEL_FORMAT(ev);
    }
    
    void clear()
    {
        bHorzAxis = false;
        bCategoryAxis = false;
        nChartType = 0;
        catAxisInfo.clear();
        valAxisInfo.clear();
        labelInfo.clear();
    }
    
    protected EV$CHART_AXISLAYOUT clone() throws CloneNotSupportedException
    {
        // Object.clone copies references only, so the copy shares the three nested objects with
        // this one.
        EV$CHART_AXISLAYOUT clone = (EV$CHART_AXISLAYOUT) super.clone();
        return clone;
    }

    public boolean bHorzAxis;
    public boolean bCategoryAxis;
    public short nChartType;
    public EV$CHART_CATEGORY_AXIS catAxisInfo;
    public EV$CHART_VALUE_AXIS valAxisInfo;
    public EV$CHART_LABEL_FORMAT labelInfo;

    final EV owner;
}
