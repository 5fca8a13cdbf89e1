/*
 * Holds integer layout settings, text strings, a font name and a fixed array of MAX_CONCUR_BUF_LEN
 * (30) strings. The constructor leaves every array slot and String field null until clear() fills
 * them with empty strings, and clone() gives the copy its own array and String objects.
 */
package com.privenex.office.evengine;

@Deprecated
public class EV$ConCurInfo implements Cloneable {
    final EV ev;
	public EV$ConCurInfo( EV ev )
	
	{
		this.ev = ev;
		strDestCharText   = new String[MAX_CONCUR_BUF_LEN];
	}
	
	public static final int MAX_CONCUR_BUF_LEN = 30;
	public int nFontSizeForConCur;
	public int nAlignBaseConCur;
	public int nPositionForConCur;
	public int nSpaceForConCur;
	public int nAlignForConCur;
	
	public int nCurOrgLen;
	public String strOrgText;
	public String strDestWordText;
	public String [] strDestCharText;
	public String szFontName;
	public boolean bAlreadyConCur; 
    /**
     * @brief 멤버 변수들을 0으로 초기화 한다.
     */
    void clear() {
        nFontSizeForConCur = 0;
        nAlignBaseConCur   = 0;
        nPositionForConCur = 0;
        nSpaceForConCur    = 0;
        nAlignForConCur    = 0;

        nCurOrgLen              = 0;
        strOrgText = "";
        for(int i = 0; i < strDestCharText.length; i++) strDestCharText[i] = "";
        strDestWordText    = "";
        szFontName         = "";
        bAlreadyConCur     = false;
    }

    @Override
    protected EV$ConCurInfo clone() throws CloneNotSupportedException {
	    EV$ConCurInfo conCurInfo = (EV$ConCurInfo)super.clone();
	    if (strOrgText != null)     conCurInfo.strOrgText = new String(strOrgText);
	    if (strDestWordText != null)    conCurInfo.strDestWordText = new String(strDestWordText);

	    if (strDestCharText != null) {
	        // The new array always has MAX_CONCUR_BUF_LEN slots and is filled over the source
	        // array's length, and a null source slot becomes an empty string, so a never-cleared
	        // object clones into 30 empty strings rather than nulls.
	        conCurInfo.strDestCharText = new String[MAX_CONCUR_BUF_LEN];
	        for (int i=0; i<strDestCharText.length; i++) {
	            if ( strDestCharText[i] != null)
	                conCurInfo.strDestCharText[i] = new String(strDestCharText[i]);
	            else
	                conCurInfo.strDestCharText[i] = new String();
	        }
	    }

	    if (szFontName != null)     conCurInfo.szFontName = new String(szFontName);

	    return conCurInfo;
    }
    
}
