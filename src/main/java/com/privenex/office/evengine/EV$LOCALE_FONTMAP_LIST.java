/*
 * Holds a pair of name strings that start empty: the package-private constructor assigns new
 * Strings and then calls clear(), which replaces both with empty literals.
 */
package com.privenex.office.evengine;

public class EV$LOCALE_FONTMAP_LIST implements Cloneable
{
	final EV ev;
	
	EV$LOCALE_FONTMAP_LIST(EV env)
	{
		ev = env;
		pEName = new String();
		pLName = new String();
		clear();
	}
		
	public String pEName;
	public String pLName;
	
	void clear()
	{
		pEName = "";
		pLName = "";
	}
	
	@Override
	protected EV$LOCALE_FONTMAP_LIST clone() throws CloneNotSupportedException
	{
		return (EV$LOCALE_FONTMAP_LIST)super.clone();
	}
	
}
