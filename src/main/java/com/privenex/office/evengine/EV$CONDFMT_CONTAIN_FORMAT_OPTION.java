package com.privenex.office.evengine;

/**
 * @brief 조건부 서식 Cell Value 조건
 * 
 */
public class EV$CONDFMT_CONTAIN_FORMAT_OPTION implements Cloneable
{
	final EV ev;
  
	public EV$CONDFMT_CONTAIN_FORMAT_OPTION(EV ev)
	{
	    this.ev = ev;
	    // clear() resets to this same 256 rather than zero, so change both places together.
	    nOperatorType = 256;
	    // The strings start empty, not null, matching what clear() sets.
	    szCFRuleFormula1 = new String();
	    szCFRuleFormula2 = new String();
	    szCFRuleTimePeriod = new String();
	}
	
	public int nOperatorType;		// 비교 연산자 (첫번째 값과 두번째 값의 비교연산자)
	public String szCFRuleFormula1;	// 첫번째 비교값
	public String szCFRuleFormula2;      // 두번째 비교값
	public String szCFRuleTimePeriod;	// Date 데이터를 이용하는 Text 데이터 타입과 Date 데이터형에 대한 셀 비교 값 (BlankValue, NoBlankValue, Text 관련)
	public int nBorderColor;		// 테두리 색 
	public int nFillColor;		// 채우기 색
	public int nTextColor;		// 글꼴 색    
    
    void clear()
    {
        nOperatorType = 256;
	nBorderColor = 0;
	nFillColor = 0;
	nTextColor = 0;
	szCFRuleTimePeriod = "";
	szCFRuleFormula2 = "";
	szCFRuleFormula1 = "";
    }
	   
    @Override
    protected EV$CONDFMT_CONTAIN_FORMAT_OPTION clone() throws CloneNotSupportedException
    {
        // Shallow copy first, then each non-null string is copied; a null string stays null. The
        // color ints are copied as they are.
        EV$CONDFMT_CONTAIN_FORMAT_OPTION option = (EV$CONDFMT_CONTAIN_FORMAT_OPTION)super.clone();
        if (szCFRuleFormula1 != null) {
	    option.szCFRuleFormula1 = new String(szCFRuleFormula1);
        }
        if (szCFRuleFormula2 != null) {
    	option.szCFRuleFormula2 = new String(szCFRuleFormula2);
        }
        if(szCFRuleTimePeriod != null) {
    	option.szCFRuleTimePeriod = new String(szCFRuleTimePeriod);
        }
        return option;
    }
}
