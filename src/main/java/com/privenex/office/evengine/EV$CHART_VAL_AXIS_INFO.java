/*
 * Deprecated form of the value-axis settings, holding the same sixteen values as
 * EV$CHART_VALUE_AXIS under Val-prefixed names. clear() sets each flag to false and each number to
 * zero, and clone() is a plain field copy.
 */
package com.privenex.office.evengine;

@Deprecated
public class EV$CHART_VAL_AXIS_INFO implements Cloneable {
    public boolean bValPercented;
    public boolean bValAutoMin;
    public boolean bValAutoMax;
    public boolean bValAutoMajor;
    public boolean bValAutoMinor;
    public double dValCustomMin;
    public double dValCustomMax;
    public double dValCustomMajor;
    public double dValCustomMinor;
    public int nValAxisCrossesType;
    /**
     * Corresponds to dCustomCrosses in EV$CHART_VALUE_AXIS; any code mapping between the two
     * classes must use this exact name.
     */
    public double dValCutomCrosses;
    public int nValUnitType;
    public boolean bValShowUnit;
    public boolean bValLogScale;
    public double dValLogBase;
    public boolean bValReverseOrder;
    final EV ev;

    public EV$CHART_VAL_AXIS_INFO(EV ev) {
        this.ev = ev;
    }

    /**
     * Fields are reset in a different order than they are declared, but each one is covered and no
     * step depends on another, so the order has no effect.
     */
    void clear() {
        bValReverseOrder = false;
        bValLogScale = false;
        bValShowUnit = false;
        bValAutoMinor = false;
        bValAutoMajor = false;
        bValAutoMax = false;
        bValAutoMin = false;
        bValPercented = false;
        nValUnitType = 0;
        nValAxisCrossesType = 0;
        dValLogBase = 0.0D;
        dValCutomCrosses = 0.0D;
        dValCustomMinor = 0.0D;
        dValCustomMajor = 0.0D;
        dValCustomMax = 0.0D;
        dValCustomMin = 0.0D;
    }

    protected EV$CHART_VAL_AXIS_INFO clone ()
            throws CloneNotSupportedException {
        return (EV$CHART_VAL_AXIS_INFO)super.clone();
    }
}
