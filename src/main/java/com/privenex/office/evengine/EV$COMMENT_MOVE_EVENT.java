/*
 * Carries a single nFindMode value; clear() sets it to 0 and clone() gives an independent copy,
 * since the field is primitive.
 */
package com.privenex.office.evengine;

public class EV$COMMENT_MOVE_EVENT implements Cloneable 
{
	
	final EV ev;
	public EV$COMMENT_MOVE_EVENT( EV ev ) 
	{
		this.ev = ev;
	}
	
    public short nFindMode;
    void clear() 
    {
        nFindMode = 0;
    }
    
    @Override
    protected EV$COMMENT_MOVE_EVENT clone() throws CloneNotSupportedException 
    {
        return (EV$COMMENT_MOVE_EVENT)super.clone();
    }
}
