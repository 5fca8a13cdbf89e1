/*
 * Describes one object entry with its name, state flags and level; clear() resets it, and clone()
 * gives the copy its own name String.
 */
package com.privenex.office.evengine;

@SuppressWarnings("CloneableImplementsClone")
@Deprecated
public class EV$OBJECT_LISTS implements	Cloneable {
	public String szObjectName;
	public boolean	bActive;
	public boolean	bHidden;
	public boolean	bSwitchHidden;
	public boolean	bDisplay;
	public int		bGroup;
	public int		nLevel;

	final EV owner;

	public EV$OBJECT_LISTS(EV owner)
	{
		this.owner=owner;
	}

	void clear()
	{
		szObjectName = "";
		bActive = false;
		bHidden = false;
		bSwitchHidden = false;
		bDisplay = false;
		bGroup = 0;
		nLevel = 0;
	}

	@Override
	protected EV$OBJECT_LISTS clone() throws CloneNotSupportedException
	{
		EV$OBJECT_LISTS c=(EV$OBJECT_LISTS)super.clone();

		// A null name stays null in the copy; otherwise the copy gets a new String with the same
		// characters.
		c.szObjectName=szObjectName==null ? null : new String(szObjectName);

		return c;
	}	
}
