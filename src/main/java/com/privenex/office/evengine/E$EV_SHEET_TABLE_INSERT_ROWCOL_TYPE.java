package com.privenex.office.evengine;

/**
 * Sheet의 Table Column, Row 추가시 사용.
 */
public interface E$EV_SHEET_TABLE_INSERT_ROWCOL_TYPE {

	/**
	 * [선택한 행의 위에 추가] 
	*/
	public int eEV_TABLE_INSERT_ROW_UP												= 0;
	
	/**
	 * [선택한 행의 아래쪽에 추가]
	*/
	public int eEV_TABLE_INSERT_ROW_BOTTOM											= 1;
	
	/**
	 * [선택한 열의 왼쪽에 추가]
	*/
	public int eEV_TABLE_INSERT_COL_LEFT											= 2;
	
	/**
	 * [선택한 열의 오른쪽에 추가] 
	*/
	public int eEV_TABLE_INSERT_COL_RIGHT											= 3;
		
}
