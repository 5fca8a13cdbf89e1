/*
 * Holds guide display switches for sides, centre, gaps, page, margins and paragraphs, a snap
 * switch and snap distance, and per-object-type visibility for SmartArt, tables and charts.
 * clear() turns every switch off and sets the snap distance to 0.
 */
package com.privenex.office.evengine;

public class EV$GUIDES_INFO implements Cloneable
{
    public boolean bShow;
    public boolean bSides;
    public boolean bCenter;
    public boolean bGap;
    public boolean bPage;			// Page guide visibility.
    public boolean bMargin;
    public boolean bPara;
    public boolean bSnap2Other;
    /**
     * A short, so any value outside -32768 to 32767 has to be narrowed by the caller before it is
     * stored.
     */
    public short   nSnapUnitPixel;
    public boolean bSmartArt;		// Guide visibility per object type
    public boolean bTable;
    public boolean bChart;

    final EV ev;

    public EV$GUIDES_INFO(EV ev)
    {
        this.ev = ev;
    }

    /**
     * Resets all eleven booleans to false and nSnapUnitPixel to 0.
     */
    void clear()
    {
        bShow = false;
        bSides = false;
        bCenter = false;
        bGap = false;
        bPage = false;
        bMargin = false;
        bPara = false;
        bSnap2Other = false;
        nSnapUnitPixel = 0;
        bSmartArt = false;
        bTable = false;
        bChart = false;
    }

    @Override
    protected EV$GUIDES_INFO clone() throws CloneNotSupportedException
    {
        return (EV$GUIDES_INFO)super.clone();
    }
}
