/*
 * Holds one cell border line as color, width and type ints; clear() zeroes them, and clone() gives
 * an independent copy since all fields are primitive.
 */
package com.privenex.office.evengine;

/** 
   Cell 테두리에 대한 구조체
 */
public class EV$DRAW_CELLLINE implements Cloneable
{
    final EV ev;    
	
	public EV$DRAW_CELLLINE( EV ev )
	{
		this.ev = ev;
	}
	
	public int a_Color;
	public int a_Width;
	public int a_Type;
	
    void clear() {
        a_Color = 0;
        a_Width = 0;
        a_Type  = 0;
    }
    
    @Override
    protected EV$DRAW_CELLLINE clone() throws CloneNotSupportedException
    {
        return (EV$DRAW_CELLLINE)super.clone();
    }
}
