/*
 * Holds position and count values for characters, paragraphs, pages, lines, columns and words,
 * plus a rate. The constructor does not call clear(), but Java starts every int at 0, so a new
 * object already matches a cleared one.
 */
package com.privenex.office.evengine;

public class EV$CURRENT_CHAR_POS_INFO implements Cloneable
{
    final EV ev;    
	
	public EV$CURRENT_CHAR_POS_INFO(EV ev)
	{
		this.ev = ev;
	}
	
    public int nCharPosInDoc;
    public int nCharsInDoc;
    public int nCharPosInPara;
    public int nCharsInPara;

    public int nPagePos;
    public int nLinePos;
    public int nColumnPos;
    public int nPosRateInDoc;
    
    public int nWordPos;
    public int nTotalWords;
    public int nParaPos;
    public int nTotalParas;
    public int nTotalLines;
    /**
     * @brief 멤버 변수들을 0으로 초기화 한다.
     */
    void clear() {
    	nCharPosInDoc = 0;
    	nCharsInDoc = 0;
    	nCharPosInPara = 0;
    	nCharsInPara = 0;
        nPagePos = 0;
        nLinePos = 0;
        nColumnPos = 0;
        nPosRateInDoc = 0;
        nWordPos = 0;
        nTotalWords = 0;
        nParaPos = 0;
        nTotalParas = 0;
        nTotalLines = 0;
    }
    
    @Override
    protected EV$CURRENT_CHAR_POS_INFO clone() throws CloneNotSupportedException
    {
        // All fields are primitive, so this shallow copy is independent apart from the shared ev
        // reference.
        return (EV$CURRENT_CHAR_POS_INFO)super.clone();
    }    
}
