package com.privenex.office.evengine;

/** Struct for querying Hidden row/col informations */
public class EV$SHEET_ROW_COL_HIDDEN_STATE implements Cloneable {

	final EV ev;
	
	public boolean bIsRow; ///< If true then Rows else Columns
	public int nListSize; ///< 숨겨진 Row or Column의 개수.
	public EV$SHEET_ROW_COL_ITEM[] pRowColList; ///< Array of Struct that have row/col index, start/end.
	
	public EV$SHEET_ROW_COL_HIDDEN_STATE( EV _ev )
	{
		ev = _ev;
	}
	
	/**
	 * clear() leaves pRowColList as it is, so a reader should rely on nListSize and not on the
	 * array's length.
	 */
	void clear() {
		bIsRow = false;
		nListSize = 0;
	}

	@Override
	protected EV$SHEET_ROW_COL_HIDDEN_STATE clone() throws CloneNotSupportedException
	{
		// This is a shallow copy: pRowColList is shared with the original.
		return (EV$SHEET_ROW_COL_HIDDEN_STATE)super.clone();
	}
}
