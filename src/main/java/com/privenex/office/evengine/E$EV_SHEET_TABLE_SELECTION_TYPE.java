package com.privenex.office.evengine;

/**
 * Part of a table that the selection lies in.
 */
public interface E$EV_SHEET_TABLE_SELECTION_TYPE {
	
	/**
	 * Table에서 칼럼데이터를 선택했을 경우 
	 */
	public int eEV_TABLE_SELECTION_COLDATA									= 0;
	
	/**
	 * Table에서 totalcolum를 선택했을 경우 
	 */
	public int eEV_TABLE_SELECTION_TOTALCOL									= 1;
	
	/**
	 * Table에서 row를 선택했을 경우 
	 */
	public int eEV_TABLE_SELECTION_ROW									= 2;
	
}
