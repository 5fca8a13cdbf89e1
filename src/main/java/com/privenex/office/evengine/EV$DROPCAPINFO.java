/*
 * Holds drop cap settings: the margin, line count, type and a font name.
 */
package com.privenex.office.evengine;

/**
 * @brief 드롭캡 정보를 저장한 형태의 구조체<br>
 */
@Deprecated
public class EV$DROPCAPINFO implements Cloneable 
{
    final EV ev;    
    
	public EV$DROPCAPINFO( EV ev )
	{
		this.ev = ev;
	}
	
	public int nMarginWithText;
	public int nLineCnt;
	public int nDropCapType;
	public String szFontName;

    void clear() 
    {
    	nMarginWithText = 0;
    	nLineCnt = 0;
    	nDropCapType = 0;
    	// szFontName is null after construction and becomes an empty string only here; clone()
    	// copies it into a new String when it is non-null.
    	szFontName = "";
    }

    @Override
    protected EV$DROPCAPINFO clone() throws CloneNotSupportedException 
    {
        EV$DROPCAPINFO dropCapInfo = (EV$DROPCAPINFO)super.clone();
        if (szFontName != null) dropCapInfo.szFontName = new String(szFontName);
        return dropCapInfo;
    }
}
