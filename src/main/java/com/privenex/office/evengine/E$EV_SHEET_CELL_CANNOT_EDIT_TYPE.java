/*
 * Reason codes for why a cell cannot be edited, numbered 0x00 through 0x04 in sequence. Despite
 * the hex notation they are distinct values, not bit flags, and zero is the internal error.
 */
package com.privenex.office.evengine;

public interface E$EV_SHEET_CELL_CANNOT_EDIT_TYPE {

	public static final int eEV_SHEET_CELL_CANNOT_EDIT_INTERNAL_ERROR		= 0x00;
	public static final int eEV_SHEET_CELL_CANNOT_EDIT_PROTECTION			= 0x01;
	public static final int eEV_SHEET_CELL_CANNOT_EDIT_VIEW_MODE			= 0x02;
	public static final int eEV_SHEET_CELL_CANNOT_EDIT_PENDRAW_MODE			= 0x03;
	public static final int eEV_SHEET_CELL_CANNOT_EDIT_RANGE_INPUT			= 0x04;
}
