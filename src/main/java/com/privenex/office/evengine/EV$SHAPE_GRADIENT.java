/*
 * Describes a gradient: its type, direction, angle, stops, offsets, blur, center and a mask. The
 * constructor fills a fixed array of ten stops, and clear() resets every stop in it whatever
 * nGradientStopNumbers holds. clone() copies the array and clones each stop, so the copy holds its
 * own stop objects.
 */
package com.privenex.office.evengine;

public class EV$SHAPE_GRADIENT implements Cloneable
{
	public int nGradientType;
	public int nGradientDirection;
	public float	fGradientAngle;
	public int nGradientStopNumbers;
	public EV$SHAPE_GRADIENT_STOP[] stGradientStop;
	public boolean	bGradientRotateWithShape;
	public int  nXOffset;     
	public int  nYOffset;     
	public int	nGBlurCenter;     
	public int	nGBlur;     
	public long  lGCenterPosY;     
	public long  lGCenterPosX;     
	public int	nUseMask;

	EV$SHAPE_GRADIENT(EV editor)
	{
		owner = editor;
		nGradientType = 0;
		nGradientDirection = 0;

		stGradientStop = new EV$SHAPE_GRADIENT_STOP[10];
		for (int i = 0; i < 10; i++)
			stGradientStop[i] = new EV$SHAPE_GRADIENT_STOP(owner);
	}

	void clear()
	{
		nGradientType = 0;
		nGradientDirection = 0;
		fGradientAngle = 0.f;
		nGradientStopNumbers = 0;
		bGradientRotateWithShape = false;
		nPreset = 0;
		nXOffset = 0;
		nYOffset = 0;
		nGBlurCenter = 0;
		nGBlur = 0;
		lGCenterPosY = 0;
		lGCenterPosX = 0;
		nUseMask = 0;
		for( EV$SHAPE_GRADIENT_STOP i : stGradientStop )
			i.clear();	
	}
	
	public int	nPreset;
	final EV owner;
	@Override
	protected EV$SHAPE_GRADIENT clone() throws CloneNotSupportedException {
		EV$SHAPE_GRADIENT clone = (EV$SHAPE_GRADIENT)super.clone();
		clone.stGradientStop = stGradientStop.clone();
		// The loop runs over indexes 0 to 9, so stGradientStop must hold at least ten entries,
		// which the constructor provides.
		for (int i = 0; i < 10; i++) {
			clone.stGradientStop[i] = stGradientStop[i].clone(); 
		}
		
		return clone;
	}	
}
