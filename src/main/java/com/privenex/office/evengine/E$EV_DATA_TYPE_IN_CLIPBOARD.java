/*
 * Codes for the kind of data the clipboard holds, numbered 0 to 15 without gaps, with 0 meaning no
 * data is held.
 */
package com.privenex.office.evengine;

/**
 * 클립보드 관련 상수값 정의
 */
public interface E$EV_DATA_TYPE_IN_CLIPBOARD {

	public static final int EV_DATA_TYPE_IN_CLIPBOARD_NONE_DATA_IN_CLIPBOARD			= 0;
	public static final int EV_DATA_TYPE_IN_CLIPBOARD_TEXT								= 1;
	public static final int EV_DATA_TYPE_IN_CLIPBOARD_IMAGE								= 2;
	public static final int EV_DATA_TYPE_IN_CLIPBOARD_SHAPE								= 3;
	public static final int EV_DATA_TYPE_IN_CLIPBOARD_TEXTBOX							= 4;
	public static final int EV_DATA_TYPE_IN_CLIPBOARD_CHART								= 5;
	public static final int EV_DATA_TYPE_IN_CLIPBOARD_TABLE								= 6;
	public static final int EV_DATA_TYPE_IN_CLIPBOARD_GROUP								= 7;
	public static final int EV_DATA_TYPE_IN_CLIPBOARD_MULTIPLE_SHAPES					= 8;
	public static final int EV_DATA_TYPE_IN_CLIPBOARD_CELL								= 9;
	
	/**
	 * Sheet codes 10-15 come in copy/cut pairs for cells, objects and tables, with copy taking the
	 * even value and cut the odd one after it, for example TABLE_COPY 14 and TABLE_CUT 15.
	 */
	public static final int BR_SHEET_DATA_TYPE_IN_CLIPBOARD_CELL_COPY					= 10;
	public static final int BR_SHEET_DATA_TYPE_IN_CLIPBOARD_CELL_CUT					= 11;
	public static final int BR_SHEET_DATA_TYPE_IN_CLIPBOARD_OBJECT_COPY					= 12;
	public static final int BR_SHEET_DATA_TYPE_IN_CLIPBOARD_OBJECT_CUT					= 13;
	public static final int BR_SHEET_DATA_TYPE_IN_CLIPBOARD_TABLE_COPY					= 14;
	public static final int BR_SHEET_DATA_TYPE_IN_CLIPBOARD_TABLE_CUT					= 15;
	
}
