package com.privenex.office.evengine;

/**
 * <p><b>Spreadsheet engine class</b></p> 
 * 
 * 
 * 시트 define name delete dlg 정보 구조를 제공한다.
 * Not use explicitly for engine class.
 * 
 */
public class EV$SHEET_DELETE_DEFINED_NAME implements Cloneable
{
    final EV ev;
    
	/**
	 * The constructor is package-private, and both arrays start as null.
	 */
	EV$SHEET_DELETE_DEFINED_NAME(EV ev)
	{
        this.ev = ev;
		strDefinedName = null;
		strUseRange = null;
		clear();
	}
	
	/** 초기화 */
	void clear()
	{
		// Both arrays are checked for null before use, because they are null until a caller fills
		// them.
		if(strDefinedName != null)
		{
			for(String it : strDefinedName)
			{
				it = null;
			}
		}
		if(strUseRange != null)
		{
			for(String it : strUseRange)
			{
				it = null;
			}
		}		
		// The selection is reset to index 0.
		selectedNameNum = 0;
	}
	
	/**
	 * <p><b>Spreadsheet engine class</b></p> 
	 * 이 객체의 clone 메소드.<br>
	 * 이 객체를 clone() 함수를 사용해 복사하면  reference 주소만 복사하므로 clone() 함수를 Override하여. 새로운 객체를 생성한다.
	 */	
	@Override
	protected EV$SHEET_DELETE_DEFINED_NAME clone() throws CloneNotSupportedException
	{
		EV$SHEET_DELETE_DEFINED_NAME obj = (EV$SHEET_DELETE_DEFINED_NAME)super.clone();
		
		return obj;
	}
	
	public String[] strDefinedName;   	///< Defined Name delete list String
	public String[] strUseRange;   	///< refer to I.E : 'treated Default.xls' !$A$2:$D$10
	/**
	 * This is an index into the two arrays above, which are expected to line up entry for entry.
	 */
	public int 	selectedNameNum;		   	///< 현재 선택된 리스트
};
