/*
 * Holds a coworker count and one EV$COLLABORATION_COWORKER object, which the constructor creates,
 * clear() resets and clone() shares rather than copies.
 */
package com.privenex.office.evengine;

public class EV$COLLABORATION_COWORKERS implements Cloneable
{
    final EV ev;    
	
	public EV$COLLABORATION_COWORKERS(EV ev)
	{
		this.ev = ev;
		// The field has no initializer and is still null here, so the object is always created,
		// and clear() can call it without a null check.
		if( pCoworkerInfo == null ) 
        {
			pCoworkerInfo = new EV$COLLABORATION_COWORKER( this.ev ); 
        }
	}
	
    public int nCoworkerCount;
    public EV$COLLABORATION_COWORKER pCoworkerInfo;

    /**
     * @brief 멤버 변수들을 0으로 초기화 한다.
     */
    void clear() {
    	nCoworkerCount = 0;
    	pCoworkerInfo.clear();
    }
    
    @Override
    protected EV$COLLABORATION_COWORKERS clone() throws CloneNotSupportedException
    {
        return (EV$COLLABORATION_COWORKERS)super.clone();
    }
}
