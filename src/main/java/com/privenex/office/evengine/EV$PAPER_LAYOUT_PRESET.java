/*
 * Describes one paper layout preset: type, page size ID, dimensions, four margins, gutter and an
 * alert value. clear() zeroes it, and clone() returns a field-by-field copy, which is complete
 * because the fields besides owner are primitives.
 */
package com.privenex.office.evengine;

@SuppressWarnings("CloneableImplementsClone")
public class EV$PAPER_LAYOUT_PRESET implements Cloneable {
	public int nType;		
	public int nPageSizeID;			
	public int nWidth;			
	public int nHeight;				
	public int nMarginTop;				
	public int nMarginLeft;			
	public int nMarginBottom;			
	public int nMarginRight;		
	public int nGutter;				
	public boolean bGutterAtTop;	
	public int nAlert;

	final EV owner;

	public EV$PAPER_LAYOUT_PRESET(EV owner)
	{
		this.owner=owner;
	}

	public void clear()
	{
		nType = 0;				
		nPageSizeID = 0;			
		nWidth = 0;			
		nHeight = 0;				
		nMarginTop = 0;				
		nMarginLeft = 0;			
		nMarginBottom = 0;			
		nMarginRight = 0;		
		nGutter = 0;				
		bGutterAtTop = false;	
		nAlert = 0;
	}

	@Override
	protected EV$PAPER_LAYOUT_PRESET clone() throws CloneNotSupportedException
	{
		return (EV$PAPER_LAYOUT_PRESET)super.clone();
	}
}
