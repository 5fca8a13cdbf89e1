/*
 * Numbers the moves of a table row or column: 0 is no move, 1 and 2 move a row back or forward,
 * and 3 and 4 do the same for a column.
 */
package com.privenex.office.evengine;

public interface E$EV_TABLE_ROW_COL_MOVING_TYPE {
	public static final int eEV_TABLE_NONE_MOVING      = 0;
	public static final int eEV_TABLE_ROW_PREV         = 1;
	public static final int eEV_TABLE_ROW_NEXT         = 2;
	public static final int eEV_TABLE_COL_PREV         = 3;
	public static final int eEV_TABLE_COL_NEXT         = 4;
}
