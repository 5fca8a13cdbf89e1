/*
 * Pairs a copied flag with a range created in the constructor. clear() resets both and keeps the
 * same range object, and clone() copies the range too.
 */
package com.privenex.office.evengine;

/**
 * Whether a sheet range is on the copy clipboard, and which one.
 */
public class EV$RANGE_COPY_STATE implements Cloneable
{
	final EV ev;

	public boolean bCopied;
	public EV$RANGE tCopyRange;

	public EV$RANGE_COPY_STATE(EV ev)
	{
		this.ev = ev;
		tCopyRange = new EV$RANGE(ev);
	}

	void clear()
	{
		bCopied = false;
		tCopyRange.clear();
	}

	@Override
	protected EV$RANGE_COPY_STATE clone() throws CloneNotSupportedException
	{
		EV$RANGE_COPY_STATE c = (EV$RANGE_COPY_STATE)super.clone();
		c.tCopyRange = tCopyRange.clone();
		return c;
	}
}
