/*
 * One border line: a style code, an attribute mask and a color. The constructor creates the color
 * object and clear() resets it in place, while clone() shares that color with the original.
 */
package com.privenex.office.evengine;

//--------------------------------------------------------------------------------------//

public class EV$SHEET_BORDER_INFO implements Cloneable
{
	public int nAttMask;
	public short nStyle;
	public EV$COLOR_INFO stColor;

	void clear()
	{
		nStyle = 0;
		nAttMask = 0;
		stColor.clear();
	}	
	
	public EV$SHEET_BORDER_INFO(EV outer) {
		this.outer = outer;
		stColor = new EV$COLOR_INFO(outer);
	}
	final EV outer;

	protected EV$SHEET_BORDER_INFO clone() throws CloneNotSupportedException {
	        return (EV$SHEET_BORDER_INFO) super.clone();
	    }		
}
