package com.privenex.office.evengine;

/**
 * <p><b>Spreadsheet engine class</b></p> 
 * 
 * Chart sheet insert, insert dlg, chart dlg에서 사용되는 시트의 데이타를 제공하는 구조를 제공한다.
 * 
 */

public class EV$SHEET_CHARTSHEET implements Cloneable
{
	final EV ev;
	
	/** 초기화 */
	public EV$SHEET_CHARTSHEET(EV ev)
	{
		this.ev = ev;
		// The name starts as an empty string, so it is never null before clear() is called.
		szSheetName = new String();
	}
	
	/** 초기화 */
	void clear()
	{
		nMode = 0;
		// Mode 0 is the empty chart-sheet case described on nMode.
		szSheetName = "";
		nSheetIndex = 0;
	}
	
	/**
	 * <p><b>Spreadsheet engine class</b></p> 
	 * 이 객체의 clone 메소드.<br>
	 * 이 객체를 clone() 함수를 사용해 복사하면  reference 주소만 복사하므로 clone() 함수를 Override하여. 새로운 EV$SHEET_CHARTSHEET 객체를 생성한다.
	 */	
	@Override
	protected EV$SHEET_CHARTSHEET clone() throws CloneNotSupportedException
	{
		// The fields are primitives and a String, so super.clone() is a full copy.
		EV$SHEET_CHARTSHEET obj = (EV$SHEET_CHARTSHEET)super.clone();
		
		return obj;
	}
	
	/**
	 * Only 1 and 0 are documented values for this field.
	 */
	public short	nMode;				///< 1=현재사용중인 시트, 0=내용없는 차트시트 데이타입니다.
	public short	nSheetIndex;		///< 현재 활성화된 시트의 인덱스 값 입니다. 
	public String	szSheetName;	///< 차트를 이동할 시트 명입니다. 나중에 비교 다이얼로그에서는 신규시트등에서 사용.
};
