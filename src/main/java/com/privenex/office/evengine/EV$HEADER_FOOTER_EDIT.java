/*
 * Holds a target page, a header/footer type code, an action code and a create-mode flag. clear()
 * zeroes all four, which is the same state a new instance starts in.
 */
package com.privenex.office.evengine;

public class EV$HEADER_FOOTER_EDIT implements Cloneable
{
	final EV ev;

	public EV$HEADER_FOOTER_EDIT(EV env)	{ ev = env; 	eHeaderFooterType = 0; eFrameHeaderFooterAction = 0; bCreateMode = false;}
	
	public int nTargetPageNum;
	public int eHeaderFooterType;
	public int eFrameHeaderFooterAction;
	public boolean bCreateMode;

	void clear()
	{
		nTargetPageNum = 0;
		eHeaderFooterType = 0;
		eFrameHeaderFooterAction = 0;
		bCreateMode = false;
	}
	
	@Override
	protected EV$HEADER_FOOTER_EDIT clone() throws CloneNotSupportedException
	{
		return (EV$HEADER_FOOTER_EDIT)super.clone();
	}
}
