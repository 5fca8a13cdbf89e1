/*
 * Holds four int line-numbering settings: a start number, a distance, a count step and a restart
 * code. clear() zeroes them, and clone() copies each field.
 */
package com.privenex.office.evengine;

public class EV$LINE_NUMBER implements Cloneable
{
	final EV ev;

	public EV$LINE_NUMBER(EV env)	{ ev = env; 	}

	public int nLineStartNum;
	public int nLineDistance;
	public int nLineCountBy;
	public int eLineReStart;

	void clear()
	{
		nLineStartNum = 0;
		nLineDistance = 0;
		nLineCountBy = 0;
		eLineReStart = 0;
	}
	
	@Override
	protected EV$LINE_NUMBER clone() throws CloneNotSupportedException
	{
		return (EV$LINE_NUMBER)super.clone();
	}
	
}
