/*
 * Four integer settings for an outline layout, set to 0 by clear() and copied field by field by
 * clone(); the owner is fixed at construction.
 */
package com.privenex.office.evengine;

@SuppressWarnings("CloneableImplementsClone")
@Deprecated
public class EV$OUTLINEMODE_LAYOUT_INFO implements Cloneable {
	public int a_nFirstLine;
	public int a_nTextAtt;			
	public int a_nShowLevel;	
	public int a_nLevel;	

	final EV owner;

	public EV$OUTLINEMODE_LAYOUT_INFO(EV owner)
	{
		this.owner=owner;
	}

	void clear()
	{
		a_nFirstLine = 0;
		a_nTextAtt = 0;
		a_nShowLevel = 0;
		a_nLevel = 0;
	}

	@Override
	protected EV$OUTLINEMODE_LAYOUT_INFO clone() throws CloneNotSupportedException
	{
		EV$OUTLINEMODE_LAYOUT_INFO c=(EV$OUTLINEMODE_LAYOUT_INFO)super.clone();

		return c;
	}
}
