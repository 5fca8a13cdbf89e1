/*
 * Groups the values of a zoom request: a scale, a start and end point, a zoom center, offsets and
 * several mode values. clear() zeroes all of them, and clone() copies them with the same owner.
 */
package com.privenex.office.evengine;

public class EV$SET_ZOOM implements Cloneable
{
	public int nScale;
	public int nSx;
	public int nSy;
	public int nEx;
	public int nEy;
	/**
	 * Though named like flags, this and bHaveZoomCenter are ints and bUseReleaseOffset is a short,
	 * so they are compared with zero, not true or false.
	 */
	public int bStepByStep;
	public int nReleaseKeyMode;
	public int bHaveZoomCenter;
	public int nZoomCenterX;
	public int nZoomCenterY;
	public short bUseReleaseOffset;
	public int nOffsetX;
	public int nOffsetY;
	public boolean bPinchZoom;
	final EV owner;
	
	public EV$SET_ZOOM(EV editor)
	{
		owner = editor;
	}
	
	void clear()
	{
		nScale = 0;
		nSx = 0;
		nSy = 0;
		nEx = 0;
		nEy = 0;
		bStepByStep = 0;
		nReleaseKeyMode = 0;
		bHaveZoomCenter = 0;
		nZoomCenterX = 0;
		nZoomCenterY = 0;
		bUseReleaseOffset = 0;
		nOffsetX = 0;
		nOffsetY = 0;
		bPinchZoom = false;
	}
	
	@Override
	protected EV$SET_ZOOM clone() throws CloneNotSupportedException {
		return (EV$SET_ZOOM)super.clone();
	}
}
