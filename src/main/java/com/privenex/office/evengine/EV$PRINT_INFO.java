/*
 * Holds a paper size and a start and end page. clear() zeroes all three, and clone() copies them
 * in full.
 */
package com.privenex.office.evengine;

/**
 * Print settings handed to ISetPrintEx.
 */
public class EV$PRINT_INFO implements Cloneable
{
	final EV ev;

	public int nPaperSize;
	public int nStartPage;
	public int nEndPage;

	public EV$PRINT_INFO(EV ev)
	{
		this.ev = ev;
	}

	void clear()
	{
		nPaperSize = 0;
		nStartPage = 0;
		nEndPage = 0;
	}

	@Override
	protected EV$PRINT_INFO clone() throws CloneNotSupportedException
	{
		EV$PRINT_INFO c = (EV$PRINT_INFO)super.clone();
		return c;
	}
}
