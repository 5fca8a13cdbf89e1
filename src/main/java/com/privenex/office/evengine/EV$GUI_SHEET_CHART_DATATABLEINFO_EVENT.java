/*
 * Holds a one-element char array that clear() zeroes in place rather than replacing. clone()
 * copies fields shallowly, so the copy and its source share one array.
 */
package com.privenex.office.evengine;

@Deprecated
public class EV$GUI_SHEET_CHART_DATATABLEINFO_EVENT implements Cloneable
{
	final EV ev;

	public EV$GUI_SHEET_CHART_DATATABLEINFO_EVENT(EV env)	{ ev = env; 	bDatatableInfo = new char[1];	}
	
	public char[] bDatatableInfo;

	void clear()
	{
		for ( int loop = 0; loop < bDatatableInfo.length; loop++ )
			bDatatableInfo[loop] = 0;
	}
	
	@Override
	protected EV$GUI_SHEET_CHART_DATATABLEINFO_EVENT clone() throws CloneNotSupportedException
	{
		return (EV$GUI_SHEET_CHART_DATATABLEINFO_EVENT)super.clone();
	}
}
