/*
 * Integer codes for deferred pivot field editing: defer, cancel the deferral, or update.
 */
package com.privenex.office.evengine;

public interface E$EV_PIVOT_TABLE_DEFER_FIELD_EDIT_OPTION
{
	public static final int eEV_SHEET_PT_FIELD_EDIT_eDefer=0;
	public static final int eEV_SHEET_PT_FIELD_EDIT_eDeferCancel=1;
	public static final int eEV_SHEET_PT_FIELD_EDIT_eUpdate=2;
};
