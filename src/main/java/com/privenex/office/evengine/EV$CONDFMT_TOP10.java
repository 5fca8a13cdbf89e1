package com.privenex.office.evengine;

public class EV$CONDFMT_TOP10 implements Cloneable
{
    final EV ev;    
    
    /**
     * Fields keep Java defaults here, which equal the values clear() sets.
     */
    public EV$CONDFMT_TOP10(EV ev)
    {
        this.ev = ev;
    }

    public int nRank;			// 화면에 보여줄 행/열 개수 (N개)
    public int nBorderColor;		// 테두리 색 
    public int nFillColor;		// 채우기 색
    public int nTextColor;		// 글꼴 색
    public boolean bBottom;			// 맨 위에 n 값들 (false), 맨 아래에 n 값들(true)
    public boolean bPercent;		// N 값을 백분율로 (true)

    void clear() 
    {
        nRank = 0;
        nBorderColor = 0;
        nFillColor = 0;
        nTextColor = 0;
        bBottom = false;
        bPercent = false;        
    }
    
    @Override
    protected EV$CONDFMT_TOP10 clone() throws CloneNotSupportedException 
    {
        // All fields but ev are primitives, so the copy shares nothing else with this object.
        return (EV$CONDFMT_TOP10)super.clone();
    }
    
}
