/*
 * Describes a shape fill: a selector, a solid color with its transparency, nested gradient,
 * picture and pattern fills, and cell and border values. The constructor builds every nested
 * object, so clear() can reset each of them in place.
 */
package com.privenex.office.evengine;

public class EV$SHAPE_FILL  implements Cloneable
{
	public boolean blikeOneCell;
	public boolean isBorderShading;
	public int nApplyTo;
	
	EV$SHAPE_FILL(EV editor)
	{
		owner = editor;
		nFillSelector = 0;
		nSolidColor = null;
		stGradientFill = new EV$SHAPE_GRADIENT(owner);
		stPictureFill = new EV$SHAPE_PICTURE(owner);
		stPatternFill = new EV$SHAPE_PATTERN(owner);
		
		if( nSolidColor == null )
			nSolidColor = new EV$COLOR_INFO(owner);
	}
	
	public int	nFillSelector;
	public EV$COLOR_INFO nSolidColor;
	public int	nSolidTransparency;
	public EV$SHAPE_GRADIENT stGradientFill;
	public EV$SHAPE_PICTURE stPictureFill;
	public EV$SHAPE_PATTERN stPatternFill;

	void clear()
	{
		nFillSelector = 0;
		// Unlike the nested fills below, this is not null-checked, so it relies on the constructor
		// having set nSolidColor.
		nSolidColor.clear();
		nSolidTransparency = 0;
		if(stGradientFill != null)
			stGradientFill.clear();
		if(stPictureFill != null)
			stPictureFill.clear();
		if(stPatternFill != null)
			stPatternFill.clear();
		
		blikeOneCell = false;
		isBorderShading = false;
		nApplyTo = 0;
	}
	final EV owner;
	@Override
	protected EV$SHAPE_FILL clone() throws CloneNotSupportedException {
		return (EV$SHAPE_FILL)super.clone();
	}
	
}
