/*
 * Describes a line color: a selector, a solid color with its transparency, and a gradient line.
 * clear() checks both objects for null before resetting them in place. clone() is shallow, so a
 * copy shares both objects with the original.
 */
package com.privenex.office.evengine;

public class EV$SHAPE_LINE_COLOR  implements Cloneable
{
	EV$SHAPE_LINE_COLOR(EV editor)
	{
		owner = editor;
		nLineColorSelector = 0;
		nSolidColor = null;
		stGradientLine = new EV$SHAPE_GRADIENT(owner);
		
		if( nSolidColor == null )
			nSolidColor = new EV$COLOR_INFO(owner);
	}
	
	public int	nLineColorSelector;
	public EV$COLOR_INFO nSolidColor;
	public int	nSolidTransparency;
	public EV$SHAPE_GRADIENT stGradientLine;

	void clear()
	{
		nLineColorSelector = 0;
		nSolidTransparency = 0;
		if(stGradientLine != null)
			stGradientLine.clear();
		if(nSolidColor != null)
			nSolidColor.clear();
	}
	final EV owner;
	@Override
	protected EV$SHAPE_LINE_COLOR clone() throws CloneNotSupportedException {
		return (EV$SHAPE_LINE_COLOR)super.clone();
	}
}
