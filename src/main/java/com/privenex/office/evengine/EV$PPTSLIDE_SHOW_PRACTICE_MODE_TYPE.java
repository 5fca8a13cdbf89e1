/*
 * Pairs a practice mode type with a page number. clear() zeroes both, and clone() makes a full
 * copy because both fields are primitives.
 */
package com.privenex.office.evengine;

/**
 * Slide show practice (rehearsal) mode passed to IGuiPPTSlideShowPracticeModeType.
 */
public class EV$PPTSLIDE_SHOW_PRACTICE_MODE_TYPE implements Cloneable
{
	final EV ev;

	public int nPracticeModeType;
	public int nPageNum;

	public EV$PPTSLIDE_SHOW_PRACTICE_MODE_TYPE(EV ev)
	{
		this.ev = ev;
	}

	void clear()
	{
		nPracticeModeType = 0;
		nPageNum = 0;
	}

	@Override
	protected EV$PPTSLIDE_SHOW_PRACTICE_MODE_TYPE clone() throws CloneNotSupportedException
	{
		EV$PPTSLIDE_SHOW_PRACTICE_MODE_TYPE c = (EV$PPTSLIDE_SHOW_PRACTICE_MODE_TYPE)super.clone();
		return c;
	}
}
