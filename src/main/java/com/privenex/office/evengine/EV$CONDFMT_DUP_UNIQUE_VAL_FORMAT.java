package com.privenex.office.evengine;

/**
 * @brief 조건부 서식 Duplicate value 조건
 * 
 */
public class EV$CONDFMT_DUP_UNIQUE_VAL_FORMAT implements Cloneable
{
    final EV ev;    
    
    public EV$CONDFMT_DUP_UNIQUE_VAL_FORMAT(EV ev)
    {
        this.ev = ev;
    }

    public int nBorderColor;		// 테두리 색 
    public int nFillColor;		// 채우기 색
    public int nTextColor;		// 글꼴 색    
    
    void clear()
    {
        nBorderColor = 0;
	nFillColor = 0;
	nTextColor = 0;
    }
	   
    @Override
    protected EV$CONDFMT_DUP_UNIQUE_VAL_FORMAT clone() throws CloneNotSupportedException
    {
        // Only int color fields, so the shallow copy is independent, and a fresh instance already
        // equals a cleared one.
        return (EV$CONDFMT_DUP_UNIQUE_VAL_FORMAT)super.clone();
    }
}
