/*
 * Two adjacent negative handle-type codes, -102 and -101, for a selection-range change.
 */
package com.privenex.office.evengine;

public interface E$EV_SHEET_CHANGE_SELECTION_RANGE_HANDLE_TYPE {

	public static final int eEV_SHEET_CHANGE_SELECTION_RANGE_HANDLE_TYPE_DEL_DUPLICATED_ROW	= -102;
	public static final int eEV_SHEET_CHANGE_SELECTION_RANGE_HANDLE_TYPE_FASTANALYSIS			= -101;
	
	
}
