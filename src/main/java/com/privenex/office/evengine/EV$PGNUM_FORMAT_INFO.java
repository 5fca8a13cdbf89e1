package com.privenex.office.evengine;

/** This function gets settings info of Page Number & Heading Number
 * 
 * @see EV
 * @deprecated
 */
public class EV$PGNUM_FORMAT_INFO implements Cloneable {
	
	/**
	 * All fields start at 0, the same state clear() restores.
	 */
	public EV$PGNUM_FORMAT_INFO(EV parent) {
		ev = parent;
	}
	
	final EV ev;
	public int nPgnumFormat;
	public int nChapStyle;
	public int nChapSeperator;
	public int nStartPgNum;

	/**
	 * Resets the page number format and the chapter settings to 0.
	 */
	void clear()
	{
		nPgnumFormat = 0;
		nChapStyle = 0;
		nChapSeperator = 0;
		nStartPgNum = 0;
	}
	
	@Override
	protected EV$PGNUM_FORMAT_INFO clone() throws CloneNotSupportedException {
	return (EV$PGNUM_FORMAT_INFO)super.clone();
	}
}
