/*
 * Holds category axis settings: an axis type, tick mark flags, a crossing type with a custom
 * crossing value, interval mode and value, and reverse order. clear() sets every int to 0 and
 * every flag to false. All fields except owner are primitives, so clone() gives an independent
 * copy.
 */
package com.privenex.office.evengine;

public class EV$CHART_CATEGORY_AXIS implements Cloneable {
    public EV$CHART_CATEGORY_AXIS(EV ev)
    {
        owner = ev;
    }
    
    void clear()
    {
        nAxisType = 0;
        bTickMarkPosEnable = false;
        bOnTickMarkPos = false;
        nAxisCrossesType =0;
        nAxisCustomCrosses = 0;
        bAutoInterval = false;
        nIntervalValue = 0;
        bReverseOrder = false;
    }
    
    protected EV$CHART_CATEGORY_AXIS clone() throws CloneNotSupportedException
    {
        EV$CHART_CATEGORY_AXIS clone = (EV$CHART_CATEGORY_AXIS) super.clone();
        return clone;
    }

    public int nAxisType;
    public boolean bTickMarkPosEnable;
    public boolean bOnTickMarkPos;
    public int nAxisCrossesType;
    public int nAxisCustomCrosses;
    public boolean bAutoInterval;
    public int nIntervalValue;
    public boolean bReverseOrder;

    final EV owner;
}
