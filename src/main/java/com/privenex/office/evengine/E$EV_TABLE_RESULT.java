/*
 * Lists the int results of creating a table: 0 and 3 name successes, and 1 and 2 name failures.
 */
package com.privenex.office.evengine;

public interface E$EV_TABLE_RESULT {
	public static final int eEV_CREATE_TABLE_SUCCESS				=0;
	public static final int eEV_CREATE_TABLE_FAIL_NOSPACE			=1;
	public static final int eEV_CREATE_TABLE_FAIL_UNKNOWN			=2;
	public static final int eEV_CREATE_TABLE_SUCCESS_OBJECT_DRAW_MODE		=3;
}
