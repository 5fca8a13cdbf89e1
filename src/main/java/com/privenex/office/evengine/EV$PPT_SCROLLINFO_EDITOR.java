/*
 * Stores a left and top position with a width and height. clear() zeroes all four, and clone()
 * copies them in full because they are primitives.
 */
package com.privenex.office.evengine;

/**
 * Scroll position of the slide editor view.
 */
public class EV$PPT_SCROLLINFO_EDITOR implements Cloneable
{
	final EV ev;

	public int nLeft;
	public int nTop;
	public int nWidth;
	public int nHeight;

	public EV$PPT_SCROLLINFO_EDITOR(EV ev)
	{
		this.ev = ev;
	}

	void clear()
	{
		nLeft = 0;
		nTop = 0;
		nWidth = 0;
		nHeight = 0;
	}

	@Override
	protected EV$PPT_SCROLLINFO_EDITOR clone() throws CloneNotSupportedException
	{
		EV$PPT_SCROLLINFO_EDITOR c = (EV$PPT_SCROLLINFO_EDITOR)super.clone();
		return c;
	}
}
