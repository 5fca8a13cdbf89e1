/*
 * Collects the settings for creating or changing a sheet chart: type codes, a range given both as
 * an EV$RANGE and as text, series direction, axis and title texts, legend, style and display
 * flags, plus a result code. The constructor builds the range object and empty strings, and
 * clear() resets them in place.
 */
package com.privenex.office.evengine;

public class EV$GUI_SHEET_ALL_CHART_EVENT implements Cloneable
{
    public int	nSubType;
    public int	nMainType;
    public int	nType;
    public EV$RANGE tRange;
    public String szRange;
    public int	nSeriesIn;
    public String szYAxis;
    public String szXAxis;
    public String szTitle;
    public int	nLegend;
    public int	nChartStyle;
    public boolean bExternData;
    public boolean bPlotVisOnly;
    /**
     * Holds the success or error code, and clear() sets it back to 0.
     */
    public int	nResult;				// success or error code

    final EV ev;

    public EV$GUI_SHEET_ALL_CHART_EVENT(EV ev)
    {
        this.ev = ev;

        tRange = new EV$RANGE(ev);
        szRange = new String();
        szTitle = new String();
        szXAxis = new String();
        szYAxis = new String();
    }

    void clear()
    {
        nSubType = 0;
        nMainType = 0;
        nType = 0;
        // Clears tRange in place, so any reference a caller holds to it stays valid.
        tRange.clear();
        szRange = "";
        nSeriesIn = 0;
        szYAxis = "";
        szXAxis = "";
        szTitle = "";
        nLegend = 0;
        nChartStyle = 0;
        bExternData = false;
        bPlotVisOnly = false;
        nResult = 0;
    }

    @Override
    protected EV$GUI_SHEET_ALL_CHART_EVENT clone() throws CloneNotSupportedException
    {
        EV$GUI_SHEET_ALL_CHART_EVENT clone = (EV$GUI_SHEET_ALL_CHART_EVENT)super.clone();

        // The copy gets its own range object, so changing the copy's tRange leaves the original's
        // alone.
        clone.tRange = tRange.clone();

        // Only szRange is rebuilt; szTitle and the axis strings are shared, which does no harm
        // because strings cannot be changed.
        if (szRange != null)
            clone.szRange = new String(szRange);

        return clone;
    }
}
