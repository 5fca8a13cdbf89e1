/*
 * Describes a cell border as seven EV$SHEET_BORDER_INFO parts (left, right, top, bottom, diagonal,
 * inner vertical and inner horizontal), plus diagonal direction flags, an outline flag and nMask.
 * The constructor creates all seven parts, and clear() depends on that because it resets each part
 * in place instead of replacing it.
 */
package com.privenex.office.evengine;

//--------------------------------------------------------------------------------------//

public class EV$SHEET_BORDER implements Cloneable
{
	public EV$SHEET_BORDER_INFO stLeft;
	public EV$SHEET_BORDER_INFO stRight;
	public EV$SHEET_BORDER_INFO stTop;
	public EV$SHEET_BORDER_INFO stBottom;
	public EV$SHEET_BORDER_INFO stDiagonal;
	public EV$SHEET_BORDER_INFO stVertical;
	public EV$SHEET_BORDER_INFO stHorizontal;
	public boolean bDiagonalUp;
	public boolean bDiagonalDown;
	public boolean bOutLine;
	public int nMask;

	void clear()
	{
		stLeft.clear();
		stRight.clear();
		stTop.clear();
		stBottom.clear();
		stDiagonal.clear();
		stVertical.clear();
		stHorizontal.clear();
		bDiagonalUp = false;
		bDiagonalDown= false;
		bOutLine= false;
		nMask= 0;
	}	
	
	public EV$SHEET_BORDER(EV outer) {
		this.outer = outer;
		stLeft = new EV$SHEET_BORDER_INFO(outer);
		stRight = new EV$SHEET_BORDER_INFO(outer);
		stTop = new EV$SHEET_BORDER_INFO(outer);
		stBottom = new EV$SHEET_BORDER_INFO(outer);
		stDiagonal = new EV$SHEET_BORDER_INFO(outer);
		stVertical = new EV$SHEET_BORDER_INFO(outer);
		stHorizontal = new EV$SHEET_BORDER_INFO(outer);
	}
	final EV outer;

	/**
	 * Shallow copy: the seven border parts stay shared with the original.
	 */
	protected EV$SHEET_BORDER clone() throws CloneNotSupportedException {
	        return (EV$SHEET_BORDER) super.clone();
	    }
}
