/*
 * Holds a note type, a number and a text. clear() zeroes the numbers and nulls the text, and
 * clone() copies all three.
 */
package com.privenex.office.evengine;

/**
 * The footnote or endnote at the selection (see E$EV_REF_NOTE_TYPE).
 */
public class EV$REF_NOTE implements Cloneable
{
	final EV ev;

	public int nNoteType;
	public int nNoteNum;
	public String szNoteText;

	public EV$REF_NOTE(EV ev)
	{
		this.ev = ev;
	}

	void clear()
	{
		nNoteType = 0;
		nNoteNum = 0;
		szNoteText = null;
	}

	@Override
	protected EV$REF_NOTE clone() throws CloneNotSupportedException
	{
		EV$REF_NOTE c = (EV$REF_NOTE)super.clone();
		return c;
	}
}
