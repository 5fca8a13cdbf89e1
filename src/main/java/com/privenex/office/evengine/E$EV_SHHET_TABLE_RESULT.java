/*
 * Holds int result codes 1 through 9 for sheet table operations, with only 1 named as success.
 */
package com.privenex.office.evengine;

public interface E$EV_SHHET_TABLE_RESULT
{
	public static final int eEV_TABLE_SET_INFO_SUCCESS = 1;
	public static final int eEV_TABLE_NOT_EXIST = 2;
	public static final int eEV_TABLE_NAME_ERROR = 3;
	public static final int eEV_TABLE_NAME_DUPLICATION = 4;
	public static final int eEV_TABLE_SHOW_HEADER_FAIL = 5;
	public static final int eEV_TABLE_SHOW_TOTAL_ROW_FAIL = 6;
	/**
	 * Codes 7 and 8 are distinct total-row failures beside 6, so a check for 6 alone will not
	 * match them.
	 */
	public static final int eEV_TABLE_SHOW_TOTAL_ROW_FAIL_PivotTable = 7;
	public static final int eEV_TABLE_SHOW_TOTAL_ROW_FAIL_MERGEDCELL = 8;
	public static final int eEV_TABLE_NOT_CHANGE_DATA = 9;
}
