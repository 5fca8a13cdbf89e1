package com.privenex.office.evengine;

public class EV$SHEET_SPARKLINE_COLOR_INFO implements Cloneable
{
	final EV ev;
	
	public int nMaskInfo;			//  0 해당 type은 not valid!, 1 해당 type은 matching common!, 2 해당 type은 not matching!, 3 해당 type은 해당 type은 matching color!(* 색상값 부여)
	public EV$COLOR_INFO oSeries;		//BGR enum to long
	public EV$COLOR_INFO oNegativePoint;		//BGR
	public EV$COLOR_INFO oMarker;		//BGR
	public EV$COLOR_INFO oHighPoint;		//BGR
	public EV$COLOR_INFO oLowPoint;		//BGR
	public EV$COLOR_INFO oFirstPoint;		//BGR
	public EV$COLOR_INFO oLastPoint;		//BGR
	
	EV$SHEET_SPARKLINE_COLOR_INFO( EV _ev )
	{
		ev = _ev;
		// Every color object is created here, so clear() and readers can use them without a null
		// check.
		oSeries = new EV$COLOR_INFO(ev);
		oNegativePoint = new EV$COLOR_INFO(ev);
		oMarker = new EV$COLOR_INFO(ev);
		oHighPoint = new EV$COLOR_INFO(ev);
		oLowPoint = new EV$COLOR_INFO(ev);
		oFirstPoint = new EV$COLOR_INFO(ev);
		oLastPoint = new EV$COLOR_INFO(ev);
	}
	
	void clear() {
		nMaskInfo = 0;			//  0 해당 type은 not valid!, 1 해당 type은 matching common!, 2 해당 type은 not matching!, 3 해당 type은 해당 type은 matching color!(* 색상값 부여)
		oSeries.clear();		//BGR enum to long
		oNegativePoint.clear();		//BGR
		oMarker.clear();		//BGR
		oHighPoint.clear();		//BGR
		oLowPoint.clear();		//BGR
		oFirstPoint.clear();		//BGR
		oLastPoint.clear();		//BGR
	}
	
	@Override
	protected EV$SHEET_SPARKLINE_COLOR_INFO clone() throws CloneNotSupportedException
	{
		// This is a shallow copy: all seven color objects are shared with the original, so
		// changing one changes both.
		return (EV$SHEET_SPARKLINE_COLOR_INFO)super.clone();
	}
}
