/*
 * Codes for paste options, starting at 1 with no 0 entry and running without gaps to 23; the first
 * block covers formula, format, border, width, transpose, picture, link, memo and theme choices,
 * and the later one covers text-only, merge, destination theme and table placement.
 */
package com.privenex.office.evengine;

public interface E$EV_PASTE_TYPE
{
	public static final int eEV_PASTE_FORMULA_AND_NUMBER_FORMAT		= 1;
	public static final int eEV_PASTE_ORIGINAL_FORMAT				= 2;	
	public static final int eEV_PASTE_NO_BORDER						= 3;
	public static final int eEV_PASTE_ORIGINAL_ROW_WIDTH			= 4;
	public static final int eEV_PASTE_SWITCH_ROW_AND_COLUMN			= 5;
	public static final int eEV_PASTE_VALUE_AND_NUMBER_FORMAT		= 6;
	public static final int eEV_PASTE_VALUE_AND_ORIGINAL_FORMAT		= 7;
	public static final int eEV_PASTE_LINKED_PASTE					= 8;
	public static final int eEV_PASTE_PICTURE						= 9;
	public static final int eEV_PASTE_LINKED_PICTURE				= 10;
	public static final int eEV_PASTE_MEMO							= 11;
	public static final int eEV_PASTE_ORIGINAL_THEME				= 12;
	public static final int eEV_SELECTED_PASTE_ROW_WIDTH			= 13;
	
	/**
	 * Numbering continues straight on from 13, so the blank line above marks no gap in values.
	 */
	public static final int eEV_PASTE_KEEP_TEXT_ONLY				= 14;
	public static final int eEV_PASTE_MERGE_FORMAT					= 15;
	public static final int eEV_PASTE_USE_DESTNATION_THEME			= 16;
	/**
	 * 17 to 23 are the table modes: nest, two overwrite forms, then placement at left, top, right
	 * and bottom in that order.
	 */
	public static final int eEV_PASTE_TABLE_NEST					= 17;
	public static final int eEV_PASTE_TABLE_OVER_WRITE_ONLY_TEXT	= 18;
	public static final int eEV_PASTE_TABLE_OVER_WRITE				= 19;
	public static final int eEV_PASTE_TABLE_LEFT					= 20;	
	public static final int eEV_PASTE_TABLE_TOP						= 21; 	 	
	public static final int eEV_PASTE_TABLE_RIGHT					= 22;
	public static final int eEV_PASTE_TABLE_BOTTOM					= 23;	
}
