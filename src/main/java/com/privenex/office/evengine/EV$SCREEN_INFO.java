/*
 * Holds an x and y position with a width and height. clear() zeroes them, and clone() copies them
 * fully because all four are ints.
 */
package com.privenex.office.evengine;

/**
 * Position and size of the visible screen area in document pixels.
 */
public class EV$SCREEN_INFO implements Cloneable
{
	final EV ev;

	public int nX;
	public int nY;
	public int nWidth;
	public int nHeight;

	public EV$SCREEN_INFO(EV ev)
	{
		this.ev = ev;
	}

	void clear()
	{
		nX = 0;
		nY = 0;
		nWidth = 0;
		nHeight = 0;
	}

	@Override
	protected EV$SCREEN_INFO clone() throws CloneNotSupportedException
	{
		EV$SCREEN_INFO c = (EV$SCREEN_INFO)super.clone();
		return c;
	}
}
