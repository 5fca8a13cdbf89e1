/*
 * Pairs a page style ID with its name; clear() sets them to 0 and an empty string, and clone()
 * copies both.
 */
package com.privenex.office.evengine;

@SuppressWarnings("CloneableImplementsClone")
public class EV$PAGE_STYLE_NAME_LIST implements Cloneable {
	public int nStyleID;
	public String szStyleName;

	final EV owner;

	public EV$PAGE_STYLE_NAME_LIST(EV owner)
	{
		this.owner=owner;
	}

	void clear()
	{
		nStyleID = 0;
		szStyleName = "";
	}

	@Override
	protected EV$PAGE_STYLE_NAME_LIST clone() throws CloneNotSupportedException
	{
		EV$PAGE_STYLE_NAME_LIST c=(EV$PAGE_STYLE_NAME_LIST)super.clone();

		return c;
	}	
}
