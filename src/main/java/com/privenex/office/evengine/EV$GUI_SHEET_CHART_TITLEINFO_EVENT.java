/*
 * Holds chart title and border display settings as int codes and flags. clear() sets bPlotVisOnly
 * to true, but the constructor never sets it. A new instance therefore starts with it false until
 * clear() is first called.
 */
package com.privenex.office.evengine;

public class EV$GUI_SHEET_CHART_TITLEINFO_EVENT implements Cloneable
{
	final EV ev;

	public EV$GUI_SHEET_CHART_TITLEINFO_EVENT(EV env)	{ ev = env; 	}	
	
	public int nShowTitle;
	public int nChartStyle;
	public int nChart;
	public int nType;
	public boolean bShowChartBorder;
	public boolean bShowPlotBorder;
	public boolean bPlotVisOnly;

	void clear()
	{
		nShowTitle = 0;
		nChartStyle = 0;
		nChart = 0;
		nType = 0;
		bShowChartBorder = false;
		bShowPlotBorder = false;
		bPlotVisOnly = true;
	}
	
	@Override
	protected EV$GUI_SHEET_CHART_TITLEINFO_EVENT clone() throws CloneNotSupportedException
	{
		return (EV$GUI_SHEET_CHART_TITLEINFO_EVENT)super.clone();
	}

}
