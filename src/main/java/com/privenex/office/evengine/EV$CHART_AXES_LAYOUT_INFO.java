/*
 * Holds a chart axis layout: chart and layout type ints, category and horizontal flags, and nested
 * category axis, value axis and label objects that the constructor builds with the same EV owner.
 * clear() resets the scalars and clears each nested object that is non-null. clone() replaces each
 * non-null nested reference in the copy with that object's own clone, so the two no longer share
 * those objects.
 */
package com.privenex.office.evengine;

@Deprecated
public class EV$CHART_AXES_LAYOUT_INFO implements Cloneable {
    public EV$CHART_AXES_LAYOUT_INFO(EV ev)
    {
        owner = ev;
        // for Alloc
        pCatAxisInfo = new EV$CHART_CAT_AXIS_INFO(ev);
        pValAxisInfo = new EV$CHART_VAL_AXIS_INFO(ev);
        pLabelInfo = new EV$CHART_LABEL_AXIS_INFO(ev);
    }
    
    void clear()
    {
        nChartType = 0;
        nType = 0;
        bCategoryAxis = false;
        bHorzAxis = false;

        if ( pCatAxisInfo != null )
            pCatAxisInfo.clear();
        if ( pValAxisInfo != null )
            pValAxisInfo.clear();
        if ( pLabelInfo != null )
            pLabelInfo.clear();
    }
    
    protected EV$CHART_AXES_LAYOUT_INFO clone() throws CloneNotSupportedException
    {
        EV$CHART_AXES_LAYOUT_INFO clone = (EV$CHART_AXES_LAYOUT_INFO) super.clone();
        
        // The field copy has already put this object's reference in the clone, so this test on the
        // clone matches a test on this object.
        if ( clone.pCatAxisInfo != null )
            clone.pCatAxisInfo = pCatAxisInfo.clone();
        if ( clone.pValAxisInfo != null )
            clone.pValAxisInfo = pValAxisInfo.clone();
        if ( clone.pLabelInfo != null )
            clone.pLabelInfo = pLabelInfo.clone();
        
        return clone;
    }

    public int nChartType;  // ChartViewType
    public int nType;
    public boolean bCategoryAxis;
    public boolean bHorzAxis;
    public EV$CHART_CAT_AXIS_INFO pCatAxisInfo;
    public EV$CHART_VAL_AXIS_INFO pValAxisInfo;
    public EV$CHART_LABEL_AXIS_INFO pLabelInfo;

    final EV owner;
}
