/*
 * Carries one array of slide numbers, which clear() resets to null.
 */
package com.privenex.office.evengine;

/**
 * The slide numbers an insert/delete/move of slides applies to.
 */
public class EV$PPTSLIDE_PAGE_LIST implements Cloneable
{
	final EV ev;

	public int[] pPageList;

	public EV$PPTSLIDE_PAGE_LIST(EV ev)
	{
		this.ev = ev;
	}

	void clear()
	{
		pPageList = null;
	}

	@Override
	protected EV$PPTSLIDE_PAGE_LIST clone() throws CloneNotSupportedException
	{
		EV$PPTSLIDE_PAGE_LIST c = (EV$PPTSLIDE_PAGE_LIST)super.clone();
		// Copying the array keeps edits made to the clone's list out of this one; a null list
		// stays null in the copy.
		if (pPageList != null) c.pPageList = pPageList.clone();
		return c;
	}
}
