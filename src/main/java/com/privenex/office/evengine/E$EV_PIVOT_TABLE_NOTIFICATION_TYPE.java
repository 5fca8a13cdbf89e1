/*
 * Integer codes for pivot table notifications and range-check results, numbered 0 to 32 without
 * gaps, plus one outlier for internal developer errors. By name the codes cover the following
 * groups: success and failure of creating a pivot, reasons an edit cannot proceed, impossible
 * layouts, yes-or-no prompts, name and field-name problems, source and destination range checks,
 * and refresh-on-load states.
 */
package com.privenex.office.evengine;

public interface E$EV_PIVOT_TABLE_NOTIFICATION_TYPE
{
	public static final int eEV_XLSX_PIVOT_NOTIFICATION_eNEW_PIVOT_SUCCESS=0;
	public static final int eEV_XLSX_PIVOT_NOTIFICATION_eCAN_NOT_CHANGE_AFFECT_PIVOT_TABLE=1;
	public static final int eEV_XLSX_PIVOT_NOTIFICATION_eOVERLAP_RANGE_BY_FIELD_EDIT=2;
	public static final int eEV_XLSX_PIVOT_NOTIFICATION_eOVERLAP_RANGE_BY_FILTER_EDIT=3;
	public static final int eEV_XLSX_PIVOT_NOTIFICATION_eNEW_PIVOT_FAIL=4;
	public static final int eEV_XLSX_PIVOT_NOTIFICATION_eCAN_NOT_EDIT_INVALID=5;
	public static final int eEV_XLSX_PIVOT_NOTIFICATION_eCAN_NOT_EDIT_NOT_SUPPORT_CACHEFIELD_FORMULA=6;
	public static final int eEV_XLSX_PIVOT_NOTIFICATION_eCAN_NOT_EDIT_NOT_SUPPORT_CACHESOURCE_EXTERN=7;
	public static final int eEV_XLSX_PIVOT_NOTIFICATION_eCAN_NOT_EDIT_NOT_SUPPORT_CACHESOURCE_CONSOLIDATION=8;
	public static final int eEV_XLSX_PIVOT_NOTIFICATION_eCAN_NOT_EDIT_NOT_SUPPORT_CACHESOURCE_SCENARIO=9;
	/**
	 * The column-field item limits of 16384 and 8000 appear only in the names; the codes
	 * themselves are 10 and 11.
	 */
	public static final int eEV_XLSX_PIVOT_NOTIFICATION_eIMPOSSIBLE__COL_FIELD_LIMIT_ITEM_16384=10;
	public static final int eEV_XLSX_PIVOT_NOTIFICATION_eIMPOSSIBLE__COL_FIELD_LIMIT_ITEM_8000=11;
	public static final int eEV_XLSX_PIVOT_NOTIFICATION_eIMPOSSIBLE__OVERLAP_PIVOTTABLE=12;
	public static final int eEV_XLSX_PIVOT_NOTIFICATION_eIMPOSSIBLE__OVERLAP_MERGEDCELL=13;
	public static final int eEV_XLSX_PIVOT_NOTIFICATION_eIMPOSSIBLE__OVERLAP_TABLE=14;
	/**
	 * Codes 15 and 16 form the YES_OR_NO group, named as questions rather than refusals.
	 */
	public static final int eEV_XLSX_PIVOT_NOTIFICATION_eYES_OR_NO__OUT_OF_RANGE_SHEET=15;
	public static final int eEV_XLSX_PIVOT_NOTIFICATION_eYES_OR_NO__CHANGE_CELL_DATA=16;
	public static final int eEV_XLSX_PIVOT_NOTIFICATION_eCAN_NOT_EDIT_UPDATE_LAYOUT_DEFER=17;
	
	/**
	 * From 18 on, the NOTIFICATION_ prefix no longer has the lowercase e before each reason, but
	 * the numbering still continues without a gap.
	 */
	public static final int eEV_XLSX_PIVOT_NOTIFICATION_EXIST_PIVOTTABLE_NAME_TARGET_SHEET=18;
	public static final int eEV_XLSX_PIVOT_NOTIFICATION_EXIST_PIVOTTABLE_NAME_INVALID=19;
	public static final int eEV_XLSX_PIVOT_NOTIFICATION_EXIST_FIELD_NAME=20;
	public static final int eEV_XLSX_PIVOT_NOTIFICATION_CAN_NOT_FIELD_NAME_NULL_VALUE=21;
	public static final int eEV_XLSX_PIVOT_NOTIFICATION_CAN_NOT_NAME_MAX_LENGTH=22;
	
	public static final int eEV_XLSX_PIVOT_NOTIFICATION_FIELD_NO_ITEM=23;
	
	/**
	 * Range-check results occupy 24 to 28. Code 24 covers source and destination together,
	 * followed by the source-only and destination-only cases.
	 */
	public static final int eEV_XLSX_PIVOT_CHECK_RANGE_SRC_AND_DST_ERROR=24;				
	
			
	public static final int eEV_XLSX_PIVOT_CHECK_RANGE_SRC_ERROR = 25;
	public static final int eEV_XLSX_PIVOT_CHECK_RANGE_DST_ERROR = 26;
	public static final int eEV_XLSX_PIVOT_CHECK_RANGE_SRC_LEAST_TWO_ROW = 27;
	public static final int eEV_XLSX_PIVOT_CHECK_RANGE_SRC_INVALID_FIELD_NAME = 28;
	
	public static final int eEV_XLSX_PIVOT_NOTIFICATION_NOT_MOVE_FIELD=29;
	
	/**
	 * Refresh-on-load states come as an on and off pair, 30 and 31.
	 */
	public static final int eEV_XLSX_PIVOT_REFRESH_ON_LOAD_INFO_ON=30;
	public static final int eEV_XLSX_PIVOT_REFRESH_ON_LOAD_INFO_OFF=31;
	public static final int eEV_XLSX_PIVOT_WRONG_NEED_TO_REFRESH=32;
	
	
	/**
	 * Hexadecimal 0x3e8 is decimal 1000, far above the 0 to 32 range, so a bound check written for
	 * the other codes will not include it.
	 */
	public static final int eEV_XLSX_PIVOT_NOTIFICATION_DEVELOPER_INTERNAL_ERROR=0x000003e8;
}
