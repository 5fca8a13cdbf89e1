package com.privenex.office.evengine;

/**
 * <p><b>Spreadsheet engine class</b></p> 
 * 
 * Data Validation  Dialog에서 사용되는 정보를 제공한다.
 * 
 */

public class EV$SHEET_DATAVALIDATION_INFO implements Cloneable
{
	final EV ev;
	
	/** 초기화 */
	public EV$SHEET_DATAVALIDATION_INFO(EV ev)
	{
		this.ev = ev;
		// These strings are replaced by empty strings as soon as clear() runs below.
		strRange1 = new String();
		strRange2 = new String();
		strInputMessageTitle = new String();
		strInputMessage = new String();
		strErrorAlertTitle = new String();
		strErrorAlert = new String();
		// Calling clear() applies the defaults at creation time: blanks ignored, the drop-down
		// shown, and both the input message and the error alert turned on.
		clear();
	}
	
	/** 초기화 */
	void clear()
    {    
        // Zero is RESTRICT_NONE in the table on nAllow.
        nAllow = 0;
        bIgnoreBlank = true;
        bDropDown = true;
        // Zero is CONDITION_BETWEEN in the table on nData.
        nData = 0;
        strRange1 = "";
        strRange2 = "";
        bInputMessage = true;
        strInputMessageTitle = "";
        strInputMessage = "";
        bErrorAlert = true;
        // Zero is SHEETSTYLE_STOP.
        nErrorStyle = 0;
        strErrorAlertTitle = "";
        strErrorAlert = "";
        bApplySameCell = false;
    }
	
	/**
	 * <p><b>Spreadsheet engine class</b></p> 
	 * 이 객체의 clone 메소드.<br>
	 * 이 객체를 clone() 함수를 사용해 복사하면  reference 주소만 복사하므로 clone() 함수를 Override하여. 새로운 EV$SHEET_DATAVALIDATION_INFO 객체를 생성한다.
	 */	
	@Override
	protected EV$SHEET_DATAVALIDATION_INFO clone() throws CloneNotSupportedException
	{
		// The fields are primitives and Strings, so super.clone() gives a full copy.
		EV$SHEET_DATAVALIDATION_INFO obj = (EV$SHEET_DATAVALIDATION_INFO)super.clone();
				
		return obj;
	}
	
	/** 제한값 유형을 정의한다.
    	@n 0 : RESTRICT_NONE
    	@n 1 : RESTRICT_INTEGER
    	@n 2 : RESTRICT_DECIMAL
    	@n 3 : RESTRICT_DATE
    	@n 4 : RESTRICT_TIME
    	@n 5 : RESTRICT_TXTLEN
    	@n 6 : RESTRICT_USER
	*/
    public short nAllow;       ///< 허용값
    public boolean bIgnoreBlank;  ///< 빈값무시
    public boolean bDropDown;     ///< 콤보상자(드롭다운)
	/** 제한들의 조건을 정의한다.
		@n 0 : CONDITION_BETWEEN
		@n 1 : CONDITION_NOTBETWEEN
		@n 2 : CONDITION_EQUAL
		@n 3 : CONDITION_NOTEQUAL
		@n 4 : CONDITION_GREATER
		@n 5 : CONDITION_LESS
		@n 6 : CONDITION_GREATEREQUAL
		@n 7 : CONDITION_LESSEQUAL
	*/
    public short nData; 					///< [제한들] 조건(between, notbetween, equal, notequal, greater, less, greaterequal, lessequal)
    
    public String strRange1;      ///< FORMULA, 범위1 값입니다. 또는 데이터 범위
    public String strRange2;      ///< 범위2 값입니다.
    public boolean bInputMessage; 	///< 메세지 표시 사용유무(다이얼로그에서만 사용)
    public String strInputMessageTitle;  ///< 셀 입력 메세지(title)
    public String strInputMessage;     ///< 셀 입력 메세지(입력 데이터)
    public boolean bErrorAlert; 	///< 오류 메세지 표시 사용유무(다이얼로그에서만 사용)
    /**
     * The allowed values are 0 to 2, listed below.
     */
    public short nErrorStyle; 					///< 오류 처리유무
                                        ///< 0 : SHEETSTYLE_STOP
                                        ///< 1 : SHEETSTYLE_WARNING
                                        ///< 2 : SHEETSTYLE_INFO
    public String strErrorAlertTitle;    ///< 오류 메세지(title)
    public String strErrorAlert;       ///< 오류 메세지(입력 데이터)
    public boolean bApplySameCell;     ///< 동일 조건 셀 데이터 적용 유무
};
