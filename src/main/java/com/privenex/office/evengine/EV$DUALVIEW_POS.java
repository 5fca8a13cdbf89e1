/*
 * Holds one x and y position pair; clear() resets both to 0, and clone() returns an independent
 * copy since both are ints.
 */
package com.privenex.office.evengine;

/** 
   PDF DualView의 좌표를 얻어오기 위한 구조체
 */
public class EV$DUALVIEW_POS implements Cloneable
{
    final EV ev;    
	
	public EV$DUALVIEW_POS( EV ev )
	{
		this.ev = ev;
	}
	
	public int nPosX;
	public int nPosY;

    void clear() { 
        nPosY = 0;
        nPosX = 0;
    }
    
    @Override
    protected EV$DUALVIEW_POS clone() throws CloneNotSupportedException
    {
        return (EV$DUALVIEW_POS)super.clone();
    }
}
