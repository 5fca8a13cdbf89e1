/*
 * Describes a line: a width, compound, dash, cap and join types, and an arrow object that gets
 * this style as its owner. Both the constructor and clear() set the four types to -1 and leave the
 * width at 0.
 */
package com.privenex.office.evengine;

public class EV$SHAPE_LINE_STYLE implements Cloneable
{
	EV$SHAPE_LINE_STYLE(EV editor)
	{
		owner = editor;
		nCompoundType = -1;
		nDashType = -1;
		nCapType = -1;
		nJoinType = -1;
		stArrow = new EV$SHAPE_LINE_STYLE$SHAPE_LINE_ARROW(this);
	}

	public int nWidth;
	public int nCompoundType;
	public int nDashType;
	public int nCapType;
	public int nJoinType;
	public EV$SHAPE_LINE_STYLE$SHAPE_LINE_ARROW stArrow;

	void clear()
	{
		nWidth = 0;
		nCompoundType = -1;
		nDashType = -1;
		nCapType = -1;
		nJoinType = -1;

		stArrow.clear();
	}
	
	final EV owner;
	@Override
	protected EV$SHAPE_LINE_STYLE clone() throws CloneNotSupportedException {
		// The copy is shallow and shares stArrow, whose owner still points to the original style.
		return (EV$SHAPE_LINE_STYLE)super.clone();
	}
}
