package com.privenex.office.evengine;

/**
 * <p><b>Spreadsheet engine class</b></p> 
 * 
 * @n COLOR 변경시 사용하는 구조체
 * Not use explicitly for engine class.
 * 
 */
public class EV$SHEET_COLOR implements Cloneable
{
	final EV ev;
	
	public EV$SHEET_COLOR(EV ev)
	{
		this.ev = ev;
		this.nColorInfo = new EV$COLOR_INFO(ev);
		// The array stays null until a caller assigns one.
		pMultiSheetTabIndex = null;		
	}
	
	/** 초기화 */
	void clear()
	{
		nMode = 0;
	    nColorInfo.clear();
	    bUndo = false;
		
		// clear() never sets the array to null and never replaces it.
		if(pMultiSheetTabIndex != null) {
			for (int i = 0; i < pMultiSheetTabIndex.length; i++) {
				pMultiSheetTabIndex[i] = 0;
			}
		}
	}
	
	/**
	 * <p><b>Spreadsheet engine class</b></p> 
	 * 이 객체의 clone 메소드.<br>
	 */
	@Override
	protected EV$SHEET_COLOR clone() throws CloneNotSupportedException
	{
		EV$SHEET_COLOR obj = (EV$SHEET_COLOR)super.clone();
		obj.nColorInfo = nColorInfo.clone();
		if(pMultiSheetTabIndex != null)
			obj.pMultiSheetTabIndex = pMultiSheetTabIndex.clone();
				
		return obj;
	}
	
	public short 	nMode;     		///< Color Palette 영역의 타입 및 동작의 mode 값 
	/**
	 * The colour info is created in the constructor, so clear() can call into it directly.
	 */
	public EV$COLOR_INFO nColorInfo; 	///< color info 값 
	public boolean	bUndo;     		///< Undo Label 표시(GetActionString 이용) 
	public int[] pMultiSheetTabIndex; 	///< 선택된 현재 시트 외 메뉴 적용시 인덱스 관리 
};
