/*
 * Sort-order codes for an all-find result list, numbered 0 through 5 with no gaps. They are plain
 * choices, not bit flags, and 0 is the default order.
 */
package com.privenex.office.evengine;

public interface E$EV_SHEET_ALLFIND_SORT {

	public static final int eEV_SHEET_ALLFIND_SORT_DEFAULT					= 0;
	public static final int eEV_SHEET_ALLFIND_SORT_SHEETNAME				= 1;
	public static final int eEV_SHEET_ALLFIND_SORT_DEFINEDNAME				= 2;
	public static final int eEV_SHEET_ALLFIND_SORT_VALUE					= 3;
	public static final int eEV_SHEET_ALLFIND_SORT_FORMULA					= 4;
	public static final int eEV_SHEET_ALLFIND_SORT_LOCATION					= 5;
}
