/*
 * Holds data label settings: a flag, a label position, a number-format switch, decimal places, a
 * negative-number type, a separator position and a show option. clear() zeroes each one. Every
 * field except owner is a primitive, so clone() gives an independent copy.
 */
package com.privenex.office.evengine;

public class EV$CHART_DATALABEL implements Cloneable {
    public EV$CHART_DATALABEL(EV ev)
    {
        owner = ev;
    }

    void clear()
    {
        nFlag =0;
        nLabelPos = 0;
        bEnableNumFmt = 0;
        nDecPlaces = 0;
        nNegativeType = 0;
        nSeperatePos =0;
        nShowOption = 0;
    }
    
    protected EV$CHART_DATALABEL clone() throws CloneNotSupportedException
    {
        EV$CHART_DATALABEL clone = (EV$CHART_DATALABEL) super.clone();
        return clone;
    }

    public short nFlag;
    public short nLabelPos;
    public char   bEnableNumFmt;
    public short nDecPlaces;
    public short nNegativeType;
    public short nSeperatePos;
    public short nShowOption;

    final EV owner;
}
