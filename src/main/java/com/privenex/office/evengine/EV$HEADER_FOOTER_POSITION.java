/*
 * Holds a header distance from the top, a footer distance from the bottom and a target page
 * number. All are ints that clear() sets to zero, and clone() is a field-by-field copy.
 */
package com.privenex.office.evengine;

@Deprecated
public class EV$HEADER_FOOTER_POSITION implements Cloneable
{
	final EV ev;

	public EV$HEADER_FOOTER_POSITION(EV env)	{ ev = env; 	}
	
	public int nFooterPositionFromBottom;
	public int nHeaderPositionFromTop;
	public int nTargetPageNum;

	void clear()
	{
		nFooterPositionFromBottom = 0;
		nHeaderPositionFromTop = 0;
		nTargetPageNum = 0;
	}
	
	@Override
	protected EV$HEADER_FOOTER_POSITION clone() throws CloneNotSupportedException
	{
		return (EV$HEADER_FOOTER_POSITION)super.clone();
	}

}
