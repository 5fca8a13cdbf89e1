package com.privenex.office.evengine;

/** 정의된 셀스타일을 나타내는 구조체 */
public class EV$SHEET_CELL_STYLE implements Cloneable
{
	final EV ev;
	
	public EV$SHEET_CELL_STYLE(EV ev)
	{
        this.ev = ev;
	}
	
	/** 초기화 */
	void clear()
	{
		// Every field goes back to zero, false or an empty name, so no field is left null after
		// clear().
		nIndex = 0;
		nBuiltinId=0;
		szCellstyleName ="";
		nXfId=0;
		bBuiltIn =false;
		bCustomBuiltIn=false;
		bHidden=false;
		nILevel= 0;
		nCategory = 0;
	}
	
	/**
	 * <p><b>Spreadsheet engine class</b></p> 
	 * 이 객체의 clone 메소드.<br>
	 */	
	@Override
	protected EV$SHEET_CELL_STYLE clone() throws CloneNotSupportedException
	{
		// Every field is a primitive or a String, so the field-by-field copy from super.clone() is
		// enough.
		EV$SHEET_CELL_STYLE obj = (EV$SHEET_CELL_STYLE)super.clone();
		
		return obj;
	}
	
	public int 		nIndex;			///< 시스템 고유 스타일 인덱스
	public int		nBuiltinId;		///< 빌트인 인덱스
	public String 	szCellstyleName;	///< 셀스타일 이름
	public int 		nXfId;			///< 적용할 셀포맷의 인덱스
	public boolean 	bBuiltIn;		///< 빌트인 여부
	public boolean 	bCustomBuiltIn;	///< 빌트인 custom 여부
	public boolean 	bHidden;		///< hidden 여부
	public int 		nILevel;		///< 레벨
	public int		nCategory;		///< 클래시피케이션 인덱스 (ECMA 참조)
};
