/*
 * Collects a full set of border edits in one object: a mask, style codes for the four outer edges
 * and for the horizontal, vertical and diagonal lines, enable flags for the inner lines, seven
 * colors and an undo flag. The constructor creates all seven color objects. clear() zeroes the
 * styles and flags and resets each color in place, so the same color instances stay in use.
 */
package com.privenex.office.evengine;

//--------------------------------------------------------------------------------------//

// uengine view model state
@Deprecated
public class EV$SHEET_BORDER_INFO_EVENT implements Cloneable
{
	public int nBorderMask;
	public short eBorderLeftStyle;
	public short eBorderTopStyle;
	public short eBorderRightStyle;
	public short eBorderBottomStyle;

	public short eBorderHorizontalStyle;
	public short eBorderVerticalStyle;
	public short eBorderDiagonalStyle;
	public boolean bBorderHorizantalEnabled;
	public boolean bBorderVerticalEnabled;

	public EV$COLOR_INFO nBorderLeftColor;
	public EV$COLOR_INFO nBorderTopColor;
	public EV$COLOR_INFO nBorderRightColor;
	public EV$COLOR_INFO nBorderBottomColor;
	public EV$COLOR_INFO nBorderHorizontalColor;
	public EV$COLOR_INFO nBorderVerticalColor;
	public EV$COLOR_INFO nBorderDiagonalColor;
	public boolean bUndo;
	void clear()
	{
		nBorderMask = 0;

		eBorderLeftStyle = 0;
		eBorderTopStyle = 0;
		eBorderRightStyle = 0;
		eBorderBottomStyle = 0;

		eBorderHorizontalStyle = 0;
		eBorderVerticalStyle = 0;
		eBorderDiagonalStyle = 0;

		// Each color is checked for null because the fields are public and can be set to null
		// after construction; a null color is skipped and stays null rather than being recreated.
		if(nBorderLeftColor!= null)
			nBorderLeftColor.clear();
		
		if(nBorderTopColor!= null)
			nBorderTopColor.clear();
		
		if(nBorderRightColor!= null)
			nBorderRightColor.clear();
		if(nBorderBottomColor!= null)
			nBorderBottomColor.clear();
		if(nBorderHorizontalColor!= null)
			nBorderHorizontalColor.clear();
		if(nBorderVerticalColor!= null)
			nBorderVerticalColor.clear();
		if(nBorderDiagonalColor!= null)
			nBorderDiagonalColor.clear();

		bBorderVerticalEnabled = false;
		bBorderHorizantalEnabled = false;
		
		bUndo = false;
	}

	/**
	 * Package-private, so only code in this package can create it; each null check passes here
	 * because the color fields start out null.
	 */
	EV$SHEET_BORDER_INFO_EVENT(EV outer) {
		this.outer = outer;
		if(nBorderLeftColor == null)
			nBorderLeftColor = new EV$COLOR_INFO(outer);			
		if(nBorderTopColor == null)
			nBorderTopColor = new EV$COLOR_INFO(outer);
		if(nBorderRightColor == null)
			nBorderRightColor = new EV$COLOR_INFO(outer);
		if(nBorderBottomColor == null)
			nBorderBottomColor = new EV$COLOR_INFO(outer);
		if(nBorderHorizontalColor == null)
			nBorderHorizontalColor = new EV$COLOR_INFO(outer);
		if(nBorderVerticalColor == null)
			nBorderVerticalColor = new EV$COLOR_INFO(outer);
		if(nBorderDiagonalColor == null)
			nBorderDiagonalColor = new EV$COLOR_INFO(outer);
	}
	final EV outer;

	/**
	 * Shallow copy: all seven color objects are shared with the original.
	 */
	protected EV$SHEET_BORDER_INFO_EVENT clone() throws CloneNotSupportedException {
	        return (EV$SHEET_BORDER_INFO_EVENT) super.clone();
	    }		
}
