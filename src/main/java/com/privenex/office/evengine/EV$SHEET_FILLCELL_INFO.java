package com.privenex.office.evengine;

/**
 * <p><b>Spreadsheet engine class</b></p>
 * 
 * 스프레드 시트 Fill 정보를 받기 위한 구조를 제공한다.
 * Not use explicitly for engine class.
 */
 @Deprecated
public class EV$SHEET_FILLCELL_INFO implements Cloneable
{
    final EV ev;
    
	public EV$SHEET_FILLCELL_INFO(EV ev)
	{
        this.ev = ev;
        // Both strings start empty rather than null.
        this.szStepValue = new String();
        this.szEndValue = new String();
	}
	
	/** 초기화 */
	void clear()
	{
		// After clear(), each option is at value 0, the first choice listed for that field.
		nRCDirection = 0;			
		nDateType = 0;
		nFillType = 0;
		nDirection =0;
		szStepValue="";
		szEndValue="";
	}
	
	/**
	 * <p><b>Spreadsheet engine class</b></p> 
	 * 이 객체의 clone 메소드.<br>
	 * 이 객체를 clone() 함수를 사용해 복사하면  reference 주소만 복사하므로 clone() 함수를 Override하여. 새로운 EV$SHEET_FILLCELL_INFO 객체를 생성한다.
	 */	
	@Override
	protected EV$SHEET_FILLCELL_INFO clone() throws CloneNotSupportedException
	{
		EV$SHEET_FILLCELL_INFO obj = (EV$SHEET_FILLCELL_INFO)super.clone();
		// Each string is copied only when it is not null; a null stays null in the copy.
		if(this.szStepValue != null) obj.szStepValue = new String(this.szStepValue);
		if(this.szEndValue != null) obj.szEndValue = new String(this.szEndValue);
		
		return obj;
	}
	
	public int nRCDirection;   ///< Row, Column Direction
                            ///< 0 : FILLCELL_ROW
                            ///< 1 : FILLCELL_COLUMN

	public int nDateType;		 ///< Date Type
                            ///< 0 : DATEFILL_DAY
                            ///< 1 : DATEFILL_WEEK
                            ///< 2 : DATEFILL_MONTH
                            ///< 3 : DATEFILL_YEAR
	
	public int nFillType;        ///< Select Option Button
                            ///< 0 : SELECTFILL_AUTOFILL
                            ///< 1 : SELECTFILL_SERIES 

	public int nDirection;		 ///< nFillType이 SELECTFILL_SERIES일때 Direction Option Button
                            ///< 0 : SERIESFILL_LINER
                            ///< 1 : SERIESFILL_GROWTH
                            ///< 2 : SERIESFILL_DATE
                            ///< 3 : SERIESFILL_AUTOFILL  
	
	public String szStepValue;		 ///< Direction Combo box Edit Control
	public String szEndValue;		 ///< Direction Combo box Edit Control
};
