/*
 * Wraps an EV$SHEET_ALIGNMENT together with a bUndo flag. The constructor creates the nested
 * alignment before any use, and clear() depends on that because it resets it in place. clone() is
 * shallow, so a copy shares that nested object.
 */
package com.privenex.office.evengine;

//--------------------------------------------------------------------------------------//

public class EV$SHEET_ALIGNMENT_EX implements Cloneable
{
	public EV$SHEET_ALIGNMENT stAlignment;
	public boolean bUndo;

	void clear()
	{
		stAlignment.clear();
		bUndo = false;
	}	

	public EV$SHEET_ALIGNMENT_EX(EV outer) {
		this.outer = outer;
		if( stAlignment == null)
			stAlignment = new EV$SHEET_ALIGNMENT(outer);
	}
	final EV outer;

	protected EV$SHEET_ALIGNMENT_EX clone() throws CloneNotSupportedException {
	     return (EV$SHEET_ALIGNMENT_EX) super.clone();
	    }
}
