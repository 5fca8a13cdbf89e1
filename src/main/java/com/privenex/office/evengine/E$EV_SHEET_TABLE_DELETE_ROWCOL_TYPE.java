package com.privenex.office.evengine;

/**
 * Sheet의 Table Column, Row 삭제시 사용
 */
public interface E$EV_SHEET_TABLE_DELETE_ROWCOL_TYPE {
	/**
	 * [Row를 삭제한다] 
	*/
	public int eEV_TABLE_DELETE_ROW											= 0;
	
	/**
	 * [Column을 삭제한다] 
	*/
	public int eEV_TABLE_DELETE_COL											= 1;
}
