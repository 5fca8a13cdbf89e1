/*
 * Holds a column count and a column spacing. clear() zeroes them, and clone() gives an independent
 * copy because both fields are primitives.
 */
package com.privenex.office.evengine;

/**
 * Column layout of a slide text box.
 */
public class EV$PPTTEXT_BOX_COLUMN implements Cloneable
{
	final EV ev;

	public int nColumnCount;
	public int nColumnSpacing;

	public EV$PPTTEXT_BOX_COLUMN(EV ev)
	{
		this.ev = ev;
	}

	void clear()
	{
		nColumnCount = 0;
		nColumnSpacing = 0;
	}

	@Override
	protected EV$PPTTEXT_BOX_COLUMN clone() throws CloneNotSupportedException
	{
		EV$PPTTEXT_BOX_COLUMN c = (EV$PPTTEXT_BOX_COLUMN)super.clone();
		return c;
	}
}
