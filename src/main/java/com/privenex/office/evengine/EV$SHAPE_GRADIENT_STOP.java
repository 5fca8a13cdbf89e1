/*
 * Holds one gradient stop: a color, a brightness, a transparency and a location. The constructor
 * creates the color and then calls clear(), so each stop starts zeroed. clone() puts
 * nGradientStopColor.clone() into the copy instead of sharing the original color reference.
 */
package com.privenex.office.evengine;

public class EV$SHAPE_GRADIENT_STOP  implements Cloneable
{
	public EV$COLOR_INFO nGradientStopColor;
	public int nGradientStopBright;
	public int nGradientStopTranparency;
	public int nGradientStopLocation;
	final EV owner;
	
	EV$SHAPE_GRADIENT_STOP(EV editor)
	{
		owner = editor;
		nGradientStopColor = null;
		
		if( nGradientStopColor == null )
			nGradientStopColor = new EV$COLOR_INFO(owner);
		
		clear();
	}
	
	void clear()
	{
		nGradientStopColor.clear();
		nGradientStopTranparency = 0;
		nGradientStopBright = 0;
		nGradientStopLocation = 0;
	}
	
	@Override
	protected EV$SHAPE_GRADIENT_STOP clone() throws CloneNotSupportedException {
		EV$SHAPE_GRADIENT_STOP clone = (EV$SHAPE_GRADIENT_STOP)super.clone();
		clone.nGradientStopColor = nGradientStopColor.clone();
		
		return clone;
	}
}
