/*
 * Holds an effect code, a style code and a bevel flag; clear() returns them to zero and false, and
 * clone() is a plain field-by-field copy.
 */
package com.privenex.office.evengine;

public class EV$GUI_SHEET_CHART_STYLEINFO_EVENT implements Cloneable
{
	final EV ev;

	public EV$GUI_SHEET_CHART_STYLEINFO_EVENT(EV env)	{ ev = env; 	}	
	
	public int nCharteffect;
	public int nChartStyle;
	public boolean bChartSupportBevel;

	void clear()
	{
		nCharteffect = 0;
		nChartStyle = 0;
		bChartSupportBevel = false;
	}
	
	@Override
	protected EV$GUI_SHEET_CHART_STYLEINFO_EVENT clone() throws CloneNotSupportedException
	{
		return (EV$GUI_SHEET_CHART_STYLEINFO_EVENT)super.clone();
	}
}
