package com.privenex.office.evengine;

/** Struct having row/col start/end. (only used in SHEET_ROW_COL_HIDDEN_STATE struct) */
public class EV$SHEET_ROW_COL_ITEM implements Cloneable
{
	final EV ev;
	
	public int	nStartRC; ///< 숨겨진 행/열의 시작 번호.
	public int	nEndRC; ///< 숨겨진 행/열의 끝 번호..
	
	public EV$SHEET_ROW_COL_ITEM( EV _ev )
	{
		ev = _ev;
	}
	
	void clear()
	{		
		nStartRC = 0;
		nEndRC = 0;
	}

	@Override
	protected EV$SHEET_ROW_COL_ITEM clone() throws CloneNotSupportedException
	{
		// The two fields are ints, so this copy is independent of the original.
		return (EV$SHEET_ROW_COL_ITEM)super.clone();
	}
}
