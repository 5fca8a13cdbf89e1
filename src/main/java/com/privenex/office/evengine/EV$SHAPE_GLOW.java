/*
 * Holds glow settings: a preset, a size, a transparency, and a color that the constructor creates
 * and clear() resets in place. clone() is shallow, so a copy shares that color object.
 */
package com.privenex.office.evengine;

public class EV$SHAPE_GLOW  implements Cloneable
{
	
	EV$SHAPE_GLOW(EV editor)
	{
		owner = editor;
		nPreset = 0;
		nColor = null;
		
		if( nColor == null )
			nColor = new EV$COLOR_INFO(owner);
	}
	
	public int	nPreset;
	public EV$COLOR_INFO nColor;
	public float fTransparency;
	public float nSize;
	
	void clear()
	{
		nPreset = 0;
		fTransparency = 0.f;
		nSize = 0.f;
		nColor.clear();
	}
	final EV owner;
	@Override
	protected EV$SHAPE_GLOW clone() throws CloneNotSupportedException {
		return (EV$SHAPE_GLOW)super.clone();
	}
}
