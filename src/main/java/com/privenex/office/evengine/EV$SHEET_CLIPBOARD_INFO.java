package com.privenex.office.evengine;

/**
 * <p><b>Spreadsheet engine class</b></p> 
 * 
 * 클립보드 (cut, copy, paste, paste special, clipboard)등의 클립보드 사용시 클립보드데이타, 다른노트 붙,파일 삽입 시 데이타 구조를 제공한다.
 * 
 */

public class EV$SHEET_CLIPBOARD_INFO implements Cloneable
{
	final EV ev;
	
	/** 초기화 */
	public EV$SHEET_CLIPBOARD_INFO(EV ev)
	{
		this.ev = ev;
	}
	
	/** 초기화 */
	void clear()
	{
		// After clear() the range is row 0 to 0 and column 0 to 0 on sheet 0.
		nSheetIndex = 0;		
		nRow1 = 0;
		nRow2 = 0;        		   
		nCol1 = 0;			   
		nCol2 = 0;			   
	}
	
	/**
	 * <p><b>Spreadsheet engine class</b></p> 
	 * 이 객체의 clone 메소드.<br>
	 * 이 객체를 clone() 함수를 사용해 복사하면  reference 주소만 복사하므로 clone() 함수를 Override하여. 새로운 EV$SHEET_CLIPBOARD_INFO 객체를 생성한다.
	 */	
	@Override
	protected EV$SHEET_CLIPBOARD_INFO clone() throws CloneNotSupportedException
	{
		// All fields are ints, so the copy from super.clone() is independent of the original.
		EV$SHEET_CLIPBOARD_INFO obj = (EV$SHEET_CLIPBOARD_INFO)super.clone();
		
		return obj;
	}
	public int nSheetIndex;         ///< 현재 활성화된 시트의 인덱스 값을 표시합니다.     
	/**
	 * The start and end indexes of the rows and of the columns form an inclusive pair.
	 */
	public int nRow1;               ///< 시작 행 Index
	public int nRow2;               ///< 끝  행 Index          
	public int nCol1;               ///< 시작 열 Index   
	public int nCol2;               ///< 끝  열 Index
};
