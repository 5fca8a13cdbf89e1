/*
 * Carries cell alignment settings for a sheet: horizontal and vertical alignment codes, indent,
 * text rotation, wrap, shrink-to-fit, merge, reading order and an nMask int. clear() sets every
 * field to zero or false. Because all these fields are primitives, clone() gives a copy that
 * shares only the outer EV reference.
 */
package com.privenex.office.evengine;

//--------------------------------------------------------------------------------------//

public class EV$SHEET_ALIGNMENT implements Cloneable
{
	public int nHorizontalAlignment;		///< mean euCellAlignment_t
	public int nVerticalAlignment;			///< mean euCellAlignment_t
	public int nIndent;						///< Indent range 0~15
	public boolean bJustifyLastLine;
	public int nTextRoation;					///< << -90~0~90 , 255 = Vertical Text
	public boolean bVerticalText;
	public boolean bWrapText;
	public boolean bShrinkTofit;
	public boolean bMerge;
	public int nReadingOrder;
	public int nMask;

	void clear()
	{
		nHorizontalAlignment = 0;
		nVerticalAlignment= 0;
		nIndent= 0;
		bJustifyLastLine= false;
		nTextRoation= 0;
		bVerticalText= false;
		bWrapText= false;
		bShrinkTofit= false;
		bMerge= false;
		nReadingOrder= 0;
		nMask = 0;
	}	
	
	public EV$SHEET_ALIGNMENT(EV outer) {
		this.outer = outer;
	}
	final EV outer;

	protected EV$SHEET_ALIGNMENT clone() throws CloneNotSupportedException {
	        return (EV$SHEET_ALIGNMENT) super.clone();
	    }
}
