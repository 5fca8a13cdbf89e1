package com.privenex.office.evengine;

//define name list
@Deprecated
public class EV$SHEET_DEFINED_NAMES implements Cloneable
{
    final EV ev;
    
	/**
	 * The constructor is package-private and calls clear(), so all four strings start empty rather
	 * than null.
	 */
	EV$SHEET_DEFINED_NAMES(EV ev)
	{
        this.ev = ev;
		clear();
	}
	
	/** 초기화 */
	void clear()
	{
		szComment = "";
		szUseRange = "";
		szReference = "";
		szDefName = "";
		bIsTable = false;
	}
	
	/**
	 * <p><b>Spreadsheet engine class</b></p> 
	 * 이 객체의 clone 메소드.<br>
	 * 이 객체를 clone() 함수를 사용해 복사하면  reference 주소만 복사하므로 clone() 함수를 Override하여. 새로운 객체를 생성한다.
	 */	
	@Override
	protected EV$SHEET_DEFINED_NAMES clone() throws CloneNotSupportedException
	{
		EV$SHEET_DEFINED_NAMES obj = (EV$SHEET_DEFINED_NAMES)super.clone();
		// Each name string is copied only when it is not null; a null stays null in the copy.
		if(this.szDefName != null) obj.szDefName = new String(this.szDefName);
		if(this.szReference != null) obj.szReference = new String(this.szReference);
		if(this.szUseRange != null) obj.szUseRange = new String(this.szUseRange);
		if(this.szComment != null) obj.szComment = new String(this.szComment);
		
		return obj;
	}
	
     public String szDefName;   	///< Defined Name String
     public String szReference;   ///< Reference I.E : Data
     public String szUseRange;   	///< refer to I.E : 'treated Default.xls' !$A$2:$D$10
     public String szComment;     	///< Comment String
     public boolean bIsTable;      	///< 테이블 여부 
};
