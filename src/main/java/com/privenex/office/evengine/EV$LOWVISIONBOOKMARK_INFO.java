/*
 * Holds a zoom value, x and y screen offsets and a view mode code. All are ints that clear()
 * resets to zero, and clone() is a plain field copy.
 */
package com.privenex.office.evengine;

public class EV$LOWVISIONBOOKMARK_INFO implements Cloneable
{
	final EV ev;

	public EV$LOWVISIONBOOKMARK_INFO(EV env) { ev = env; }
	
	public int nZoom;
	public int nScreenOffsetX;
	public int nScreenOffsetY;
	public int nViewMode;
	
	void clear()
	{
		nZoom = 0;
		nScreenOffsetX = 0;
		nScreenOffsetY = 0;
		nViewMode = 0;
	}
	
	@Override
	protected EV$LOWVISIONBOOKMARK_INFO clone() throws CloneNotSupportedException
	{
		return (EV$LOWVISIONBOOKMARK_INFO)super.clone();
	}
}
