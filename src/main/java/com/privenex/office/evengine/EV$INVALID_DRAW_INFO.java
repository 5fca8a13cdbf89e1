/*
 * Holds an int flag and four edge values named left, right, top and bottom. clear() zeroes all
 * five, and clone() is a plain field copy.
 */
package com.privenex.office.evengine;

public class EV$INVALID_DRAW_INFO implements Cloneable
{
	final EV ev;

	public EV$INVALID_DRAW_INFO(EV env)	{ ev = env; 	}
	
	public int bInvalidFlag;
	public int nLeft;
	public int nRight;
	public int nTop;
	public int nBottom;
	
	void clear()
	{
		bInvalidFlag = 0;
		nLeft = 0;
		nRight = 0;
		nTop = 0;
		nBottom = 0;
	}
	
	@Override
	protected EV$INVALID_DRAW_INFO clone() throws CloneNotSupportedException
	{
		return (EV$INVALID_DRAW_INFO)super.clone();
	}
	
}
