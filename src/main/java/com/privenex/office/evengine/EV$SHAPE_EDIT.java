/*
 * Pairs a shape id with an edit selector; clear() zeroes both, and clone() copies them with the
 * same owner.
 */
package com.privenex.office.evengine;

public class EV$SHAPE_EDIT implements Cloneable
{
	public int nEditShapeSelector;
	public int nShapeID;

	void clear()
	{
		nEditShapeSelector = 0;
		nShapeID = 0;
	}
	final EV owner;
	
	public EV$SHAPE_EDIT(EV editor)
	{
		owner = editor;
		nEditShapeSelector = 0; 
	}
	@Override
	protected EV$SHAPE_EDIT clone() throws CloneNotSupportedException {
		return (EV$SHAPE_EDIT)super.clone();
	}
}
