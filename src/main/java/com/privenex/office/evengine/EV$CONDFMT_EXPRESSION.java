/*
 * Holds a conditional formatting formula with border, fill and text colors; the formula starts as
 * an empty string, clear() resets all four fields, and clone() gives the copy its own String.
 */
package com.privenex.office.evengine;

public class EV$CONDFMT_EXPRESSION implements Cloneable
{
    final EV ev;    
    
    public EV$CONDFMT_EXPRESSION(EV ev)
    {
        this.ev = ev;
        szCFRuleExpression = new String();
    }

    public String szCFRuleExpression;	// 공식 문자열
    public int nBorderColor;		// 테두리 색 
    public int nFillColor;		// 채우기 색
    public int nTextColor;		// 글꼴 색

    void clear()
    {
 	szCFRuleExpression = "";
    	nBorderColor = 0;
    	nFillColor = 0;
    	nTextColor = 0;
    }
    
    @Override
    protected EV$CONDFMT_EXPRESSION clone() throws CloneNotSupportedException
    {
        EV$CONDFMT_EXPRESSION expression = (EV$CONDFMT_EXPRESSION)super.clone();
        // A null formula is left null in the copy.
        if(szCFRuleExpression != null) {
	    expression.szCFRuleExpression = new String(szCFRuleExpression);
        }
        return expression;
    }
}
