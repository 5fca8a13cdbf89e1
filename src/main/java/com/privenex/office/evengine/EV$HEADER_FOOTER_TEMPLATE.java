/*
 * Holds a type code, a template type code and a target page. The constructor zeroes the two codes
 * and clear() zeroes all three, so both leave an instance in the same state.
 */
package com.privenex.office.evengine;

public class EV$HEADER_FOOTER_TEMPLATE implements Cloneable
{
	final EV ev;

	public EV$HEADER_FOOTER_TEMPLATE(EV env)	{ ev = env; 	eHeaderFooterType = 0; eHeaderFooterTemplateType = 0;}
	
	public int eHeaderFooterType;
	public int eHeaderFooterTemplateType;
	public int nTargetPageNum;
	
	void clear()
	{
		nTargetPageNum = 0;
		eHeaderFooterType = 0;
		eHeaderFooterTemplateType = 0;
	}
	
	@Override
	protected EV$HEADER_FOOTER_TEMPLATE clone() throws CloneNotSupportedException
	{
		return (EV$HEADER_FOOTER_TEMPLATE)super.clone();
	}

}
