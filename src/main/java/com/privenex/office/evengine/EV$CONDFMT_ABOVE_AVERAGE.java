package com.privenex.office.evengine;

/**
 * @brief 조건부 서식 Above average 조건
 * 
 */
public class EV$CONDFMT_ABOVE_AVERAGE implements Cloneable
{
    final EV ev;
    
    /**
     * Fields keep Java defaults here, which equal the values clear() sets.
     */
    public EV$CONDFMT_ABOVE_AVERAGE(EV ev)
    {
        this.ev = ev;
    }
    
    public int nStdDev;
    public int nBorderColor;		// 테두리 색 
    public int nFillColor;		// 채우기 색
    public int nTextColor;		// 글꼴 색
    public boolean bEqualAverage;		// 같은 값 포함 옵션
    public boolean bAboveAverage;		// 평균 이상 값 (true)/ 이하 값 (false) 옵션

    void clear() 
    {
        nStdDev = 0;
        nBorderColor = 0;
        nFillColor = 0;
        nTextColor = 0;
        bEqualAverage = false;
        bAboveAverage = false;        
    }
    
    @Override
    protected EV$CONDFMT_ABOVE_AVERAGE clone() throws CloneNotSupportedException 
    {
        // All fields but ev are primitives, so the shallow copy is independent.
        return (EV$CONDFMT_ABOVE_AVERAGE)super.clone();
    }
}
