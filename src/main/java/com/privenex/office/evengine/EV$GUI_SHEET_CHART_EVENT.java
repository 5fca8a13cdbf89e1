/*
 * Bundles chart settings for a sheet: a range, three text fields, numeric codes, flags and an
 * nResult slot. clear() resets every field to zero, false or empty, but keeps the same range
 * object and clears it in place. clone() gives the copy its own range.
 */
package com.privenex.office.evengine;

public class EV$GUI_SHEET_CHART_EVENT implements Cloneable
{
	final EV ev;

	public EV$GUI_SHEET_CHART_EVENT(EV env)	{ 
		ev = env; 	
		tRange = new EV$RANGE(ev);
		
		szTitle = new String();
		szXAxis = new String();
		szYAxis = new String();
	}	
	
	public int nChart;
	public int nType;
	public EV$RANGE tRange;
	public int nSeriesIn;
	public String szYAxis;
	public String szXAxis;
	public String szTitle;
	public int nLegend;
	public int nDimension;
	public boolean bStacked;
	public boolean bPercent;
	public boolean bCluster;
	public int nChartStyle;
	public boolean bExternData;
	public boolean bPlotVisOnly;
	public int nResult;

	void clear()
	{
		nChart = 0;
		nType = 0;
		tRange.clear();
		nSeriesIn = 0;
		szYAxis = "";
		szXAxis = "";
		szTitle = "";
		nLegend = 0;
		nDimension = 0;
		bStacked = false;
		bPercent = false;
		bCluster = false;
		nChartStyle = 0;
		bExternData = false;
		bPlotVisOnly = false;
		nResult = 0;
	}
	
	@Override
	protected EV$GUI_SHEET_CHART_EVENT clone() throws CloneNotSupportedException
	{
		EV$GUI_SHEET_CHART_EVENT dst = (EV$GUI_SHEET_CHART_EVENT)super.clone();
		// Without this step, the shallow copy from super.clone() would share one range object with
		// its source, so clearing either side would clear both.
		dst.tRange = this.tRange.clone();
		
		return dst;
	}
}
