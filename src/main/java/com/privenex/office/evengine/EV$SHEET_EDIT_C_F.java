package com.privenex.office.evengine;

public class EV$SHEET_EDIT_C_F implements Cloneable
{
	final EV ev;
	
	/**
	 * All sub-objects are created here, and clear() depends on none of them being null.
	 */
	public EV$SHEET_EDIT_C_F(EV ev)
	{
		this.ev = ev;
		this.tCFtargetRuleRange = new EV$RANGE(ev);
		this.eRuleType = 0;
		this.pRangeText = new String();
		this.cellValueBaseProperty = new EV$CONDFMT_CELL_VALUE_BASE(ev);
		this.containFormatOptionProperty = new EV$CONDFMT_CONTAIN_FORMAT_OPTION(ev);
		this.top10Property = new EV$CONDFMT_TOP10(ev);
		this.aboveAverageProperty = new EV$CONDFMT_ABOVE_AVERAGE(ev);
		this.dupUniqueProperty = new EV$CONDFMT_DUP_UNIQUE_VAL_FORMAT(ev);
		this.expressionProperty = new EV$CONDFMT_EXPRESSION(ev);
	}	
	
	/** 비어 있는 하위 객체들을 새로 생성한다. */
	public void SHEET_EDIT_C_F() {
		if(this.tCFtargetRuleRange == null)
			this.tCFtargetRuleRange = new EV$RANGE(ev);
		if(this.cellValueBaseProperty == null)
			this.cellValueBaseProperty = new EV$CONDFMT_CELL_VALUE_BASE(ev);
		if(this.containFormatOptionProperty == null)
			this.containFormatOptionProperty = new EV$CONDFMT_CONTAIN_FORMAT_OPTION(ev);
		if(this.top10Property == null)
			this.top10Property = new EV$CONDFMT_TOP10(ev);
		if(this.aboveAverageProperty == null)
			this.aboveAverageProperty = new EV$CONDFMT_ABOVE_AVERAGE(ev);
		if(this.dupUniqueProperty == null)
			this.dupUniqueProperty = new EV$CONDFMT_DUP_UNIQUE_VAL_FORMAT(ev);
		if(this.expressionProperty == null)
			this.expressionProperty = new EV$CONDFMT_EXPRESSION(ev);
	}
			
		/** 초기화 */
	public void clear()
	{
		// clear() calls into every sub-object without a null check, so each one must exist first.
		eRuleType = 0;
		bStopIfTrue = false;
		pRangeText = "";
		nUID=0;
		tCFtargetRuleRange.clear();
		cellValueBaseProperty.clear();
		containFormatOptionProperty.clear();
		top10Property.clear();
		aboveAverageProperty.clear();
		dupUniqueProperty.clear();
		expressionProperty.clear();
	}
	
	/**
	 * <p><b>Spreadsheet engine class</b></p> 
	 * 이 객체의 clone 메소드.<br>
	 * 이 객체를 clone() 함수를 사용해 복사하면  reference 주소만 복사하므로 clone() 함수를 Override하여. 새로운 EV$SHEET_EDIT_C_F 객체를 생성한다.
	 */	
	@Override
	public EV$SHEET_EDIT_C_F clone() throws CloneNotSupportedException
	{
		// Each sub-object is cloned so that the copy shares no mutable state. A null sub-object
		// stays null in the copy.
		EV$SHEET_EDIT_C_F obj = (EV$SHEET_EDIT_C_F)super.clone();
		
		if(this.tCFtargetRuleRange != null) obj.tCFtargetRuleRange = this.tCFtargetRuleRange.clone();
		// The range text gets its own String instance.
		if(this.pRangeText != null) obj.pRangeText = new String(this.pRangeText);
		if(this.cellValueBaseProperty != null) obj.cellValueBaseProperty = this.cellValueBaseProperty.clone();
		if(this.containFormatOptionProperty != null) obj.containFormatOptionProperty = this.containFormatOptionProperty.clone();
		if(this.top10Property != null) obj.top10Property = this.top10Property.clone();
		if(this.aboveAverageProperty != null) obj.aboveAverageProperty = this.aboveAverageProperty.clone();
		if(this.dupUniqueProperty != null) obj.dupUniqueProperty = this.dupUniqueProperty.clone();
		if(this.expressionProperty != null) obj.expressionProperty = this.expressionProperty.clone();
		
		return obj;
	}
	
	/**
	 * Zero is the value set in the constructor and by clear().
	 */
	public int eRuleType;              ///< CF_RULE_TYPE  
	public boolean bStopIfTrue;              ///< 값중에 하나가 참이면 중단할것인가를 결정. 기본값은 거짓
	public EV$RANGE tCFtargetRuleRange;        ///< 지정한 룰을 적용할 타겟 향의 정보를 기술. \n
                          ///< 이건 사용자가 지정한 전체 영역의 정보를 저장. \n
                          ///< 분할 관리는 내부에서 관리하므로, 모듈화된 여러장의 영역 정보를 포합한 결과라고 생각하면 됨
	public String pRangeText;              ///< tCFtargetRuleRange에 대한 text value 포멧이다. \n
                          ///< tCFtargetRuleRange의 row Range가 같은 연속된 CF가 있다면, "SheetName!$C$2:C$3;C$5:C$7" 이런식으로
                          ///< ";" 을 이용하여 연결하여 표시한다.
	public int nUID;                      ///< 고유한 Rule ID    
	public EV$CONDFMT_CELL_VALUE_BASE cellValueBaseProperty;  ///< 셀 값을 기준으로 하는 셀 서식 적용 방법
	public EV$CONDFMT_CONTAIN_FORMAT_OPTION containFormatOptionProperty;  ///< 조건에 포함된 셀 서식 적용을 위한 조건 설정
	public EV$CONDFMT_TOP10 top10Property;  ///< Top or Bottom 적용을 위한 조건 설정
	public EV$CONDFMT_ABOVE_AVERAGE aboveAverageProperty;  ///< Above, Below Average를 위한 프로퍼티 설정
	public EV$CONDFMT_DUP_UNIQUE_VAL_FORMAT dupUniqueProperty;  ///< 데이타 값의 중복 값 설정 \n
	public EV$CONDFMT_EXPRESSION expressionProperty;  ///< Expression을 위한 프로퍼티 설정
	
};
