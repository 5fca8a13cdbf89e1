package com.privenex.office.evengine;

/** 정의된 셀스타일을 나타내는 구조체 */
public class EV$SHEET_CELL_STYLE_INFO implements Cloneable
{
    final EV ev;
    
	public EV$SHEET_CELL_STYLE_INFO(EV ev)
	{
        this.ev = ev;
	}
	
	/** 초기화 */
	void clear()
	{
		nType = 0;
		nCellStyle = 0;
	}
	
	/**
	 * <p><b>Spreadsheet engine class</b></p> 
	 * 이 객체의 clone 메소드.<br>
	 * 이 객체를 clone() 함수를 사용해 복사하면  reference 주소만 복사하므로 clone() 함수를 Override하여. 새로운 EV$SHEET_CELL_STYLE_INFO객체를 생성한다.
	 */	
	@Override
	protected EV$SHEET_CELL_STYLE_INFO clone() throws CloneNotSupportedException
	{
		// Both fields are primitives, so super.clone() copies them fully.
		EV$SHEET_CELL_STYLE_INFO obj = (EV$SHEET_CELL_STYLE_INFO)super.clone();
		
		return obj;
	}
	
	/**
	 * This is a short, so any value assigned to it must fit in 16 bits.
	 */
	public short 	nType;	///< COMMONDEF.h 에 정의된 INPUT_TYPE enum 
	public int		nCellStyle; ///< 이름에 대한 인덱스 + BuiltinId
};
