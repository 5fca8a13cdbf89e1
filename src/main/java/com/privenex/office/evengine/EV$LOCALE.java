/*
 * Holds currency, decimal and thousands separator strings, which are null on a new instance until
 * clear() sets each to empty. clone() shares the same String objects.
 */
package com.privenex.office.evengine;

public class EV$LOCALE implements Cloneable
{
	final EV ev;

	public EV$LOCALE(EV env)	{ ev = env; 	}

	public String szCurrency;
	public String szDecimal;
	public String szThousand;
	
	void clear()
	{
		szCurrency = "";
		szDecimal = "";
		szThousand = "";
	}

	@Override
	protected EV$LOCALE clone() throws CloneNotSupportedException
	{
		return (EV$LOCALE)super.clone();
	}
	
}
