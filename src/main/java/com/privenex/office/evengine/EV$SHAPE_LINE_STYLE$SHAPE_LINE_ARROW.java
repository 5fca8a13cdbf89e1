/*
 * Holds the begin and end arrowhead types and sizes of a line style, and all four are -1 after
 * construction or clear(). Its owner is an EV$SHAPE_LINE_STYLE rather than an EV.
 */
package com.privenex.office.evengine;

public class EV$SHAPE_LINE_STYLE$SHAPE_LINE_ARROW implements Cloneable
{
	public int nBeginType;
	public int nEndType;
	public int nBeginSize;
	public int nEndSize;
	final EV$SHAPE_LINE_STYLE owner;

	public EV$SHAPE_LINE_STYLE$SHAPE_LINE_ARROW(EV$SHAPE_LINE_STYLE editor)
	{
		owner = editor;
		nBeginType = -1;
		nEndType = -1;
		nBeginSize = -1;
		nEndSize = -1;
	}
	
	void clear()
	{
		nEndType = -1;
		nBeginType = -1;
		nEndSize = -1;
		nBeginSize = -1;
	}
	
	@Override
	protected EV$SHAPE_LINE_STYLE$SHAPE_LINE_ARROW clone() throws CloneNotSupportedException {
		return (EV$SHAPE_LINE_STYLE$SHAPE_LINE_ARROW)super.clone();
	}
}
