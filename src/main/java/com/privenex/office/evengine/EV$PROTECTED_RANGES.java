/*
 * Pairs a title with an EV$RANGE of its own, created in the constructor, so tRange starts out
 * non-null and clear() can reset it in place.
 */
package com.privenex.office.evengine;

/**
 * One protected sheet range: its title and cells.
 */
public class EV$PROTECTED_RANGES implements Cloneable
{
	final EV ev;

	public String szTitle;
	public EV$RANGE tRange;

	public EV$PROTECTED_RANGES(EV ev)
	{
		this.ev = ev;
		tRange = new EV$RANGE(ev);
	}

	void clear()
	{
		szTitle = null;
		tRange.clear();
	}

	@Override
	protected EV$PROTECTED_RANGES clone() throws CloneNotSupportedException
	{
		EV$PROTECTED_RANGES c = (EV$PROTECTED_RANGES)super.clone();
		// The range is cloned as well, so changing the copy's cells leaves the original's
		// untouched.
		c.tRange = tRange.clone();
		return c;
	}
}
