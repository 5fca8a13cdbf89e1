/*
 * Clear-mode codes 0 to 2. ALL is 2, not CONTENT | FORMAT, which would give 1.
 */
package com.privenex.office.evengine;

public interface E$EV_SHEET_CLEAR {

	public static final int 	eEV_SHEET_CLEAR_CONTENT				= 0;
	public static final int 	eEV_SHEET_CLEAR_FORMAT				= 1;
	public static final int		eEV_SHEET_CLEAR_ALL					= 2;
}
