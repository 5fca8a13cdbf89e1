/*
 * Holds a width and height pair that clear() zeroes; clone() copies both fields.
 */
package com.privenex.office.evengine;

@Deprecated
public class EV$MANAGER_PPT_SIZE implements Cloneable
{
	final EV ev;

	public EV$MANAGER_PPT_SIZE(EV env)	{ ev = env; 	}
	
	public int a_Width;
	public int a_Height;

	void clear()
	{
		a_Width = 0;
		a_Height = 0;
	}
	
	@Override
	protected EV$MANAGER_PPT_SIZE clone() throws CloneNotSupportedException
	{
		return (EV$MANAGER_PPT_SIZE)super.clone();
	}
}
