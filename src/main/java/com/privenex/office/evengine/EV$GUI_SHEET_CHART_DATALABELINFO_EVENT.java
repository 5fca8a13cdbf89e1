/*
 * Holds data-label settings for a chart: label position, number format switch, decimal places,
 * negative style, show options and separator position. Every field is an int, and clear() zeroes
 * them all.
 */
package com.privenex.office.evengine;

public class EV$GUI_SHEET_CHART_DATALABELINFO_EVENT implements Cloneable
{
    public int	nChart;
    public int	nType;
    public int	nFlag;
    public int	nLabelPos;
    /**
     * Holds an int TRUE or FALSE constant rather than a Java boolean.
     */
    public int	bEnableNumFmt;		// TRUE FALSE constant
    public int	nDecPlaces;
    public int	nNegativeType;
    public int	nShowOption;
    public int	nSeperatePos;

    final EV ev;

    public EV$GUI_SHEET_CHART_DATALABELINFO_EVENT(EV ev)
    {
        this.ev = ev;
    }

    void clear()
    {
        nChart = 0;
        nType = 0;
        nFlag = 0;
        nLabelPos = 0;
        bEnableNumFmt = 0;
        nDecPlaces = 0;
        nNegativeType = 0;
        nShowOption = 0;
        nSeperatePos = 0;
    }

    /**
     * A plain field copy; all the fields are ints, so the copy is independent of the original.
     */
    @Override
    protected EV$GUI_SHEET_CHART_DATALABELINFO_EVENT clone() throws CloneNotSupportedException
    {
        return (EV$GUI_SHEET_CHART_DATALABELINFO_EVENT)super.clone();
    }
}
