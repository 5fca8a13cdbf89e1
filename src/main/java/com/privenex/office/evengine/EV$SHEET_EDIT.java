package com.privenex.office.evengine;

/**
 * <p><b>Spreadsheet engine class</b></p> 
 * 
 * Delete & Insert Sheet Dialog에서 사용되는 시트의 데이타를 제공하는 구조를 제공한다.
 * Not use explicitly for engine class.
 * 
 */

public class EV$SHEET_EDIT implements Cloneable
{	
	final EV ev;
	
	/** 초기화 */
	public EV$SHEET_EDIT(EV ev)
	{
		this.ev = ev;	
		// The array stays null until a caller assigns one.
		pMultiSheetTabIndex = null;
	}
	
	/** 초기화 */
	void clear()
	{
		nMode = 0;
		szSheetName = "";
		nSheetIndex = 0;
		nSheets = 0;
		nMoveIndex = 0;
		// This is an int flag, not a boolean.
		bCopy = 0;
		nScale = 0;
		
		// clear() keeps the array reference as it is and never sets it to null.
		if(this.pMultiSheetTabIndex != null) {
			for (int i = 0; i < this.pMultiSheetTabIndex.length; i++) {
				this.pMultiSheetTabIndex[i] = 0;
			}
		}
	}
	
	/**
	 * <p><b>Spreadsheet engine class</b></p> 
	 * 이 객체의 clone 메소드.<br>
	 * 이 객체를 clone() 함수를 사용해 복사하면  reference 주소만 복사하므로 clone() 함수를 Override하여. 새로운 EV$SHEET_EDIT 객체를 생성한다.
	 */	
	@Override
	protected EV$SHEET_EDIT clone() throws CloneNotSupportedException
	{
		EV$SHEET_EDIT obj = (EV$SHEET_EDIT)super.clone();
		if(pMultiSheetTabIndex != null)
			obj.pMultiSheetTabIndex = pMultiSheetTabIndex.clone();
		
		return obj;
	}
	
	public short nMode;             ///< 영역의 타입 및 동작의 mode 값                   
	public String szSheetName;    ///< 현재 시트 인덱스 명입니다.  
	public short nSheetIndex;       ///< 현재 활성화된 시트의 인덱스 값 입니다.               
	public short nSheets;           ///< 전체 시트 개수 입니다.        
	public short nMoveIndex; 		///< 시트 이동 위치 index  
	public int bCopy;               ///< Move Or Copy Checkbox 상태                                
	public int nScale; 				///< Scale Dialog Scale 상태(줌) 
	public int[] pMultiSheetTabIndex; 	///< 선택된 현재 시트 외 메뉴 적용시 인덱스 관리 
};
