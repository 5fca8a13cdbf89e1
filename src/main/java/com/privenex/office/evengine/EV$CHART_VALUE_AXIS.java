/*
 * Holds the settings of a chart value axis: percent mode, auto flags for minimum, maximum, major
 * and minor units with matching custom values, crossing type and position, unit type and display,
 * log scale with its base, and reverse order. clear() sets every flag to false and every number to
 * zero, and clone() copies all sixteen setting fields.
 */
package com.privenex.office.evengine;

public class EV$CHART_VALUE_AXIS implements Cloneable {
    public boolean bPercented;
    public boolean bAutoMin;
    public boolean bAutoMax;
    public boolean bAutoMajor;
    public boolean bAutoMinor;
    public double dCustomMin;
    public double dCustomMax;
    public double dCustomMajor;
    public double dCustomMinor;
    public int nAxisCrossesType;
    public double dCustomCrosses;
    public int nUnitType;
    public boolean bShowUnit;
    public boolean bLogScale;
    public double dLogBase;
    public boolean bReverseOrder;
    final EV ev;

    public EV$CHART_VALUE_AXIS(EV ev) {
        this.ev = ev;
    }

    void clear() {
        bPercented = false;
        bAutoMin = false;
        bAutoMax = false;
        bAutoMajor = false;
        bAutoMinor = false;
        dCustomMin = 0.0D;
        dCustomMax = 0.0D;
        dCustomMajor = 0.0D;
        dCustomMinor = 0.0D;
        nAxisCrossesType = 0;
        dCustomCrosses = 0.0D;
        nUnitType = 0;
        bShowUnit = false;
        bLogScale = false;
        dLogBase = 0.0D;
        bReverseOrder = false;
    }

    protected EV$CHART_VALUE_AXIS clone ()
            throws CloneNotSupportedException {
        return (EV$CHART_VALUE_AXIS)super.clone();
    }
}
