/*
 * Holds a page's left edge and width with its left and right margins. clear() zeroes them, and
 * clone() gives an independent copy.
 */
package com.privenex.office.evengine;

/**
 * Page and margin positions the horizontal ruler bar shows.
 */
public class EV$RULERBAR_PAGE_INFO implements Cloneable
{
	final EV ev;

	public int nPageLeft;
	public int nPageWidth;
	public int nLeftMargin;
	public int nRightMargin;

	public EV$RULERBAR_PAGE_INFO(EV ev)
	{
		this.ev = ev;
	}

	void clear()
	{
		nPageLeft = 0;
		nPageWidth = 0;
		nLeftMargin = 0;
		nRightMargin = 0;
	}

	@Override
	protected EV$RULERBAR_PAGE_INFO clone() throws CloneNotSupportedException
	{
		EV$RULERBAR_PAGE_INFO c = (EV$RULERBAR_PAGE_INFO)super.clone();
		return c;
	}
}
