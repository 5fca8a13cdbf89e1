/*
 * Holds text box layout settings: rotation, resize and wrap flags, four float margins and an int
 * mask. clear() sets all of them to zero or false, and clone() gives a flat copy that keeps the
 * same owner.
 */
package com.privenex.office.evengine;

public class EV$SET_TEXTBOX_LAYOUT implements Cloneable
{
	public boolean bDoNotRotateText;
	public boolean bResizeShapeToFitText;
	public boolean bWrapTextInShape;
	public float fLMargin;
	public float fRMargin;
	public float fTMargin;
	public float fBMargin;
	public int nUseMask;
	final EV owner;
	
	public EV$SET_TEXTBOX_LAYOUT(EV editor)
	{
		owner = editor;
	}
	
	void clear()
	{
		bDoNotRotateText = false;
		bResizeShapeToFitText = false;
		bWrapTextInShape = false;
		fLMargin = 0;
		fRMargin = 0;
		fTMargin = 0;
		fBMargin = 0;
		nUseMask = 0;
	}
	
	@Override
	protected EV$SET_TEXTBOX_LAYOUT clone() throws CloneNotSupportedException {
		return (EV$SET_TEXTBOX_LAYOUT)super.clone();
	}
}
