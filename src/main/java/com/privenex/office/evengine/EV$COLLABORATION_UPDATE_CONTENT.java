/*
 * Pairs a content count with one EV$COLLABORATION_CONTENT object built in the constructor so
 * clear() can reset it; clone() copies the reference, so both copies share that object.
 */
package com.privenex.office.evengine;

public class EV$COLLABORATION_UPDATE_CONTENT implements Cloneable
{
    final EV ev;    
	
	public EV$COLLABORATION_UPDATE_CONTENT(EV ev)
	{
		this.ev = ev;
		pContentList = new EV$COLLABORATION_CONTENT( this.ev ); 
	}
	
    public int nContentListCount;
    public EV$COLLABORATION_CONTENT pContentList;

    /**
     * @brief 멤버 변수들을 0으로 초기화 한다.
     */
    void clear() {
    	nContentListCount = 0;
    	pContentList.clear();
    }
    
    @Override
    protected EV$COLLABORATION_UPDATE_CONTENT clone() throws CloneNotSupportedException
    {
        return (EV$COLLABORATION_UPDATE_CONTENT)super.clone();
    }
}
