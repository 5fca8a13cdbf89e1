/*
 * Holds eight on/off flags that choose which editing symbols to show. clear() turns every flag
 * off. clone() returns a field-by-field copy, which is complete because every field besides ev is
 * a boolean.
 */
package com.privenex.office.evengine;

public class EV$SHOW_EDIT_SYMBOL_INFO implements Cloneable
{
    final EV ev;

	public boolean bSpace;
	public boolean bCR;
	public boolean bTab;
	public boolean bAnchor;
	public boolean bBreakCode;//쪽/단/한줄 구분
	public boolean bHiddenText;
	public boolean bHWPTypeSet;
	public boolean bTransparentLine;
	
	
	public EV$SHOW_EDIT_SYMBOL_INFO( EV _ev )
	{
		ev = _ev;
	}
	
	void clear()
	{
		bSpace = false;
		bCR = false;
		bTab = false;
		bAnchor = false;
		bBreakCode = false;//쪽/단/한줄 구분
		bHiddenText = false;
		bHWPTypeSet = false;
		bTransparentLine = false;
	}
	
	@Override
	protected EV$SHOW_EDIT_SYMBOL_INFO clone() throws CloneNotSupportedException
	{
		EV$SHOW_EDIT_SYMBOL_INFO Clone = (EV$SHOW_EDIT_SYMBOL_INFO)super.clone();
		
		return Clone;
	}
}
