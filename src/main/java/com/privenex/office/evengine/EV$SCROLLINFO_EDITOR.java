/*
 * Holds a current x and y scroll position with a width and height. clear() zeroes all four, and
 * clone() copies them in full.
 */
package com.privenex.office.evengine;

/**
 * Scroll position and scrollable size of the document view.
 */
public class EV$SCROLLINFO_EDITOR implements Cloneable
{
	final EV ev;

	public int nCurPosX;
	public int nCurPosY;
	public int nWidth;
	public int nHeight;

	public EV$SCROLLINFO_EDITOR(EV ev)
	{
		this.ev = ev;
	}

	void clear()
	{
		nCurPosX = 0;
		nCurPosY = 0;
		nWidth = 0;
		nHeight = 0;
	}

	@Override
	protected EV$SCROLLINFO_EDITOR clone() throws CloneNotSupportedException
	{
		EV$SCROLLINFO_EDITOR c = (EV$SCROLLINFO_EDITOR)super.clone();
		return c;
	}
}
