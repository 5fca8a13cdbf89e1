/*
 * Holds category axis settings that serve as the category part of the deprecated axes layout: a
 * type, a crossing type with a custom value, an interval value, and auto-interval and tick mark
 * flags. clear() zeroes every int and sets every flag to false. All fields except owner are
 * primitives, so clone() gives an independent copy.
 */
package com.privenex.office.evengine;

@Deprecated
public class EV$CHART_CAT_AXIS_INFO implements Cloneable {
    public EV$CHART_CAT_AXIS_INFO(EV ev)
    {
        owner = ev;
    }
    
    void clear()
    {
        nCaAxisCutomCrosses = 0;
        nCaAxisCrossesType = 0;
        nCaIntervalValue = 0;
        nCaAxisType = 0;
        bCaAutoInterval = false;
        bCaOnTickMarkPos = false;
        bCaTickMarkPosEnable = false;
    }
    
    protected EV$CHART_CAT_AXIS_INFO clone() throws CloneNotSupportedException
    {
        EV$CHART_CAT_AXIS_INFO clone = (EV$CHART_CAT_AXIS_INFO) super.clone();
        return clone;
    }

    public int nCaAxisCutomCrosses;
    public int nCaAxisCrossesType; // AxisCrosses
    public int nCaIntervalValue;
    public int nCaAxisType;
    public boolean bCaAutoInterval;
    public boolean bCaOnTickMarkPos;
    public boolean bCaTickMarkPosEnable;

    final EV owner;
}
