/*
 * Classification codes for a range that is checked before duplicated rows are deleted. ERROR is 0
 * and WARNING is 7, with the NORMAL, EXTEND_RANGE and WARNING_SINGLE_ROW cases numbered in
 * between.
 */
package com.privenex.office.evengine;

public interface E$EV_SHEET_CHECK_DELETE_DUPLICATED_ROW_RANGE_TYPE {
	public static final int eEV_SHEET_CHECK_DELETE_DUPLICATED_ROW_RANGE_TYPE_ERROR						= 0;
	/**
	 * Each INCLUDE_HEADER variant is its base code plus one: NORMAL 1 becomes 2, EXTEND_RANGE 3
	 * becomes 4, and WARNING_SINGLE_ROW 5 becomes 6.
	 */
	public static final int eEV_SHEET_CHECK_DELETE_DUPLICATED_ROW_RANGE_TYPE_NORMAL					= 1;
	public static final int eEV_SHEET_CHECK_DELETE_DUPLICATED_ROW_RANGE_TYPE_NORMAL_INCLUDE_HEADER		= 2;
	public static final int eEV_SHEET_CHECK_DELETE_DUPLICATED_ROW_RANGE_TYPE_EXTEND_RANGE				= 3;
	public static final int eEV_SHEET_CHECK_DELETE_DUPLICATED_ROW_RANGE_TYPE_EXTEND_RANGE_INCLUDE_HEADER	= 4;
	public static final int eEV_SHEET_CHECK_DELETE_DUPLICATED_ROW_RANGE_TYPE_WARNING_SINGLE_ROW			= 5;
	public static final int eEV_SHEET_CHECK_DELETE_DUPLICATED_ROW_RANGE_TYPE_WARNING_SINGLE_ROW_INCLUDE_HEADER	= 6;
	public static final int eEV_SHEET_CHECK_DELETE_DUPLICATED_ROW_RANGE_TYPE_WARNING					= 7;
	
	
	/**
	 * The multi-range error is -1, outside 0 to 7, so a range test over 0..7 misses it.
	 */
	public static final int eEV_SHEET_CHECK_DELETE_DUPLICATED_ROW_RANGE_TYPE_ERROR_MULTI_RANGE		= -1;
}
