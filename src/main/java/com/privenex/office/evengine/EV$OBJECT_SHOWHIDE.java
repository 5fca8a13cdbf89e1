/*
 * Small record of show/hide state, made of a show type, a current index and two flags, zeroed by
 * clear() and copied field by field by clone().
 */
package com.privenex.office.evengine;

@SuppressWarnings("CloneableImplementsClone")
@Deprecated
public class EV$OBJECT_SHOWHIDE implements Cloneable {
	public short nShowType;
	public int nCurrentIndex;
	public boolean bMulSelected;
	public boolean bEndCommand;

	final EV owner;

	public EV$OBJECT_SHOWHIDE(EV owner)
	{
		this.owner=owner;
	}

	void clear()
	{
		nShowType	= 0;
		nCurrentIndex = 0;
		bMulSelected  = false;
		bEndCommand   = false;
	}

	@Override
	protected EV$OBJECT_SHOWHIDE clone() throws CloneNotSupportedException
	{
		return (EV$OBJECT_SHOWHIDE)super.clone();
	}
}
