/*
 * Holds a header or footer label's text, deletion flag, font name, size, colour and alignment. The
 * constructor starts both strings as empty, non-null values, clear resets them to empty, and clone
 * copies every field with super.clone.
 */
package com.privenex.office.evengine;

public class EV$WORD_HDR_FTR_LABEL implements Cloneable {
	final EV engine;
	public String strContent;
	public boolean bIsDelete;
	public String strFontName;
	public float fFontSize;
	public int nFontColor;
	public int nAlignmentType;
	
	public EV$WORD_HDR_FTR_LABEL(EV engine_) {		
		engine = engine_;
		strContent = new String();
		strFontName = new String();
	}
	
	void clear(){
		bIsDelete = false;
		strContent = "";
		strFontName = "";
		fFontSize = 0.0f;
		nFontColor = 0;
		nAlignmentType = 0;
	}
	
	@Override
	protected Object clone() throws CloneNotSupportedException	{
		return (EV$WORD_HDR_FTR_LABEL)super.clone();
	}
}
