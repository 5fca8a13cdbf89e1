package com.privenex.office.evengine;

/**
 * <p><b>Spreadsheet engine class</b></p> 
 * 
 * 스프레드 시트 Cell 정보를 받기 위한 구조를 제공한다.
 * Not use explicitly for engine class.
 * 
 */
public class EV$SHEET_CELL_INFO implements Cloneable
{
    final EV ev;
    
	public EV$SHEET_CELL_INFO(EV ev)
	{
        this.ev = ev;
        // The range and error-info objects are created up front so that clear() can reset them
        // without a null check.
        this.tRowHeader = new EV$RANGE(ev);
        this.tColumnHeader = new EV$RANGE(ev);
        this.tActiveRange = new EV$RANGE(ev);
        this.tSelectedRange = new EV$RANGE(ev);
        this.tEditTextRange = new EV$RANGE(ev);
        this.oFormulaErrInfo = new EV$SHEET_FORMULA_ERR_INFO(ev);
        // The prompts start as empty strings rather than null.
        this.szDataValidationPromptTitle = new String();
        this.szDataValidationPrompt = new String();
	}
		
	/** 초기화 */
	void clear()
	{
		tRowHeader.clear();
		tColumnHeader.clear();
		// Zero is also the value used when more than one column or row is selected.
		wColWidth = 0;
		wRowHeight = 0;
		tActiveRange.clear();		
		tSelectedRange.clear();		
		tEditTextRange.clear();	
		oFormulaErrInfo.clear();
		bProtectedRange = false;
		// Both prompts are set to the same empty string rather than null, so callers can read them
		// without a null check.
		this.szDataValidationPromptTitle = this.szDataValidationPrompt = "";
	}
	
	/**
	 * <p><b>Spreadsheet engine class</b></p> 
	 * 이 객체의 clone 메소드.<br>
	 * 이 객체를 clone() 함수를 사용해 복사하면  reference 주소만 복사하므로 clone() 함수를 Override하여. 새로운 EV$SHEET_CELL_INFO객체를 생성한다.
	 */	
	@Override
	protected EV$SHEET_CELL_INFO clone() throws CloneNotSupportedException
	{
		// The ev reference and the strings are copied as they stand; the range and error-info
		// objects are copied so the two can be cleared or edited apart.
		EV$SHEET_CELL_INFO obj = (EV$SHEET_CELL_INFO)super.clone();
		obj.tRowHeader = tRowHeader.clone();
		obj.tColumnHeader = tColumnHeader.clone();
		obj.tActiveRange = tActiveRange.clone();
		obj.tSelectedRange = tSelectedRange.clone();
		obj.tEditTextRange = tEditTextRange.clone();
		obj.oFormulaErrInfo = oFormulaErrInfo.clone();
		
		return obj;
	}
	
	
	public EV$RANGE tRowHeader;                         ///< Frozen된 Row의 범위 정보
	public EV$RANGE tColumnHeader;                      ///< Frozen된 Column의 범위 정보
	public int wColWidth;  				                  ///< 하나만 선택됐을 경우 선택된 Column의 Width, 다수가 선택됐을 경우 0
	public int wRowHeight; 				                  ///< 하나만 선택됐을 경우 선택된 Row의 Height, 다수가 선택됐을 경우 0
	
	public EV$RANGE tActiveRange;                       ///< Active된 Cell의 범위 정보
	public EV$RANGE tSelectedRange;                     ///< 선택된 Cell의 범위 정보
	public EV$RANGE tEditTextRange;                     ///< Edit Box에 현재 입력한 텍스트의 위치 골라내는 부분. 파라미터.
	public EV$SHEET_FORMULA_ERR_INFO oFormulaErrInfo;   ///< Invalid값의 에러 정보
	public boolean bProtectedRange;                     ///< Protect된 구간일 경우 TRUE
	public String szDataValidationPromptTitle;         ///< Data Validation Prompt Title
	public String szDataValidationPrompt;              ///< Data Validation Prompt
};
