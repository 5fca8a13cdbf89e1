/*
 * Integer result codes for an advanced filter, one per outcome. The internal error is 0 and
 * success is 1, so a caller must compare with SUCCESS and cannot treat any nonzero value as
 * success. Codes 2 through 7 name specific failures.
 */
package com.privenex.office.evengine;

public interface E$EV_SHEET_ADVANCED_FILTER_RESULT_TYPE {

	public static final int eEV_ADVANCED_FILTER_RESULT_ERROR_INTERNAL				= 0;
	public static final int eEV_ADVANCED_FILTER_RESULT_SUCCESS						= 1;
	public static final int eEV_ADVANCED_FILTER_RESULT_ERROR_RANGE_REFER			= 2;
	public static final int eEV_ADVANCED_FILTER_RESULT_ERROR_DATA_SINGLE_ROW		= 3;
	public static final int eEV_ADVANCED_FILTER_RESULT_ERROR_DATA_INVALID_FIELD		= 4;
	public static final int eEV_ADVANCED_FILTER_RESULT_ERROR_COPY_INVALID_FIELD		= 5;
	public static final int eEV_ADVANCED_FILTER_RESULT_ERROR_COPY_CONTAIN_MERGED	= 6;
	public static final int eEV_ADVANCED_FILTER_RESULT_ERROR_COPY_INVALID_SHEET		= 7;
}
