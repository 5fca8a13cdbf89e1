/*
 * Holds four int edges. clear() zeroes them, and clone() makes a full copy, which the classes that
 * embed a range rely on for their own deep copies.
 */
package com.privenex.office.evengine;

/**
 * A block of sheet cells or a screen rectangle as the engine reports it: left, top, right and bottom.
 */
public class EV$RANGE implements Cloneable
{
	final EV ev;

	public int nLeft;
	public int nTop;
	public int nRight;
	public int nBottom;

	public EV$RANGE(EV ev)
	{
		this.ev = ev;
	}

	void clear()
	{
		nLeft = 0;
		nTop = 0;
		nRight = 0;
		nBottom = 0;
	}

	@Override
	protected EV$RANGE clone() throws CloneNotSupportedException
	{
		EV$RANGE c = (EV$RANGE)super.clone();
		return c;
	}
}
