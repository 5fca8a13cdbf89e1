/*
 * Describes one chart series for filtering: an index, name and values strings with their matching
 * data strings, line and fill colors, a filtered flag and a last-ordered flag. clear() resets all
 * of them; clone() copies every field and gives only szSeriesName its own String object.
 */
package com.privenex.office.evengine;

public class EV$CHART_SERIES_FILTER_INFO implements Cloneable {
    public int nIdx;
    public String szSeriesName;
    public String szSeriesValues;
    public String szSeriesNameData;
    public String szSeriesValuesData;
    public int nLineColor;
    public int nFillColor;
    public boolean bFiltered;
    public boolean bLastOrderedSeries;
    final EV ev;

    public EV$CHART_SERIES_FILTER_INFO(EV ev) {
        this.ev = ev;
    }

    void clear() {
        nIdx = 0;
        szSeriesName = "";
        szSeriesValues = "";
        szSeriesNameData = "";
        szSeriesValuesData = "";
        nLineColor = 0;
        nFillColor = 0;
        bFiltered = false;
        bLastOrderedSeries = false;
    }

    protected EV$CHART_SERIES_FILTER_INFO clone ()
            throws CloneNotSupportedException {
        EV$CHART_SERIES_FILTER_INFO obj = (EV$CHART_SERIES_FILTER_INFO)super.clone ();

        if (szSeriesName != null)
            obj.szSeriesName = new String (szSeriesName);

        return obj;
    }
}
