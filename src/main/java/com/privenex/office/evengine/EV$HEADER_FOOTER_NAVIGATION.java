/*
 * Pairs a header/footer navigation code with a target page number; clear() zeroes both, and
 * clone() is a plain field copy.
 */
package com.privenex.office.evengine;

public class EV$HEADER_FOOTER_NAVIGATION implements Cloneable
{
	final EV ev;

	public EV$HEADER_FOOTER_NAVIGATION(EV env)	{ ev = env; 	}
	
	public int eHeaderFooterNavigation;
	public int nTargetPageNum;

	void clear()
	{
		eHeaderFooterNavigation = 0;
		nTargetPageNum = 0;
	}
	
	@Override
	protected EV$HEADER_FOOTER_NAVIGATION clone() throws CloneNotSupportedException
	{
		return (EV$HEADER_FOOTER_NAVIGATION)super.clone();
	}
}
