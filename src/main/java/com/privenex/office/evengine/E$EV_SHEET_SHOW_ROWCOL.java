package com.privenex.office.evengine;

/**
 * Sheet의 Row Column 보이게 cmd
 */
public interface E$EV_SHEET_SHOW_ROWCOL {
	/**
	 * [Row를 보이게 한다] 
	*/
	public int eEV_SHEET_SHOW_ROW											= 0;
	
	/**
	 * [Column을 보이게 한다] 
	*/
	public int eEV_SHEET_SHOW_COL											= 1;
}
