/*
 * Works as the vertical counterpart of the horizontal ruler info: page top and height with top and
 * bottom margins, zeroed by clear() and fully copied by clone().
 */
package com.privenex.office.evengine;

/**
 * Page and margin positions the vertical ruler bar shows.
 */
public class EV$RULERBAR_VERTICAL implements Cloneable
{
	final EV ev;

	public int nPageTop;
	public int nPageHeight;
	public int nTopMargin;
	public int nBottomMargin;

	public EV$RULERBAR_VERTICAL(EV ev)
	{
		this.ev = ev;
	}

	void clear()
	{
		nPageTop = 0;
		nPageHeight = 0;
		nTopMargin = 0;
		nBottomMargin = 0;
	}

	@Override
	protected EV$RULERBAR_VERTICAL clone() throws CloneNotSupportedException
	{
		EV$RULERBAR_VERTICAL c = (EV$RULERBAR_VERTICAL)super.clone();
		return c;
	}
}
