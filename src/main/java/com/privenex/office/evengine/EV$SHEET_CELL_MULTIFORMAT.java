package com.privenex.office.evengine;

/**
 * <p><b>Spreadsheet engine class</b></p> 
 * 
 * 
 * 시트 Cell의 폰트 속성의 MultiFormat 적용 정보 구조를 제공한다.
 * Not use explicitly for engine class.
 * 
 */
@Deprecated
public class EV$SHEET_CELL_MULTIFORMAT implements Cloneable
{	
	final EV ev;
	
	public EV$SHEET_CELL_MULTIFORMAT(EV ev)
	{
        this.ev = ev;
	}
		
	/** 초기화 */
	void clear()
	{
		nStartIndex = 0;
		nFontAtt = 0;		
		nFSize = 0;
		nFColor = 0;
		// The font name is reset to an empty string, not null.
		strFontName = "";
	}
	
	/**
	 * <p><b>Spreadsheet engine class</b></p> 
	 * 이 객체의 clone 메소드.<br>
	 * 이 객체를 clone() 함수를 사용해 복사하면  reference 주소만 복사하므로 clone() 함수를 Override하여. 새로운 EV$SHEET_CELL_MULTIFORMAT객체를 생성한다.
	 */	
	@Override
	protected EV$SHEET_CELL_MULTIFORMAT clone() throws CloneNotSupportedException
	{	
		EV$SHEET_CELL_MULTIFORMAT obj = (EV$SHEET_CELL_MULTIFORMAT) super.clone();
		// The copy gets its own String for the font name. A null name stays null in the copy.
		if(this.strFontName != null) obj.strFontName = new String(this.strFontName);
		
		return obj;
	}
	
	public int nStartIndex;           ///< 글자 위치
	public int nFontAtt;              ///< 글꼴 스타일 표시. 정렬 방향, 테두리, 글꼴 스타일에 정의된 FONT ATTR.
	public int nFSize;                ///< Font와 관련된 글자의 크기 정보 
	/**
	 * The colour is held as a long, unlike the other int fields.
	 */
	public long nFColor;              ///< Text Color 
	public String strFontName;          ///< Font Name 
};
