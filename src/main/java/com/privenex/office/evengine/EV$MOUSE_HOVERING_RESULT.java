/*
 * Holds a guide type, start and end x/y points, and a slide guide position and direction, all as
 * ints. The package-private constructor calls clear(), so a new instance is zeroed; clone() copies
 * each field.
 */
package com.privenex.office.evengine;

public class EV$MOUSE_HOVERING_RESULT implements Cloneable
{
	final EV ev;
	
	EV$MOUSE_HOVERING_RESULT(EV env)
	{
		ev = env;
		clear();
	}
	
	public int nGuideType;
	public int nSPosX;
	public int nSPosY;
	public int nEPosX;
	public int nEPosY;
	public int nSlideGuidePos;
	public int nSlideGuidePosDir;
	
	
	void clear()
	{
		nGuideType = 0;
		nSPosX = 0;
		nSPosY = 0;
		nEPosX = 0;
		nEPosY = 0;
		nSlideGuidePos = 0;
		nSlideGuidePosDir = 0;
	}
	
	@Override
	protected EV$MOUSE_HOVERING_RESULT clone() throws CloneNotSupportedException
	{
		return (EV$MOUSE_HOVERING_RESULT)super.clone();
	}
}
