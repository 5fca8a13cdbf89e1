package com.privenex.office.evengine;

public interface E$EV_SHEET_COLOR_SET_TYPE 
{
	/**
	 * Indices from 0 to 16 into the color set for the sheet UI, one slot per index. Adding a slot
	 * means using the next free index, 17.
	 */
	public static final	int	eEV_SHEET_COLOR_SET_CELL_SELECTION_FILL				=  0;	// Cell 선택 fill
	public static final	int eEV_SHEET_COLOR_SET_CELL_SELECTION_LINE 			=  1;	// Cell 선택 Line
	public static final	int eEV_SHEET_COLOR_SET_SELECTED_HEADER_FILL 			=  2;	// 상단 선택시 Header Fill
	public static final	int eEV_SHEET_COLOR_SET_NORMAL_HEADER_FILL 				=  3;	// 상단 일반 Header Fill
	public static final	int eEV_SHEET_COLOR_SET_SELECTED_HEADER_TEXT 			=  4;	// 선택 영역 Header Text Color
	public static final	int eEV_SHEET_COLOR_SET_NORMAL_HEADER_TEXT 				=  5;	// 상단 일반 Header Text Color
	public static final	int eEV_SHEET_COLOR_SET_HEADER_BOX_FILL 				=  6;	// 왼쪽 상단 Header 영역 Fill
	public static final	int eEV_SHEET_COLOR_SET_SELECTED_ROW_COL_HIGHLIGHT 		=  7;	// 선택 Row/Col Fill
	public static final	int eEV_SHEET_COLOR_SET_SELECTED_HEADER_LINE 			=  8;	// 선택 영역 Header Line Color
	public static final	int eEV_SHEET_COLOR_SET_GRIDLINE		 				=  9;	// GridLine Color
	public static final	int eEV_SHEET_COLOR_SET_HEADER_OUTER_LINE 				=  10;	// Header Line Color
	public static final	int eEV_SHEET_COLOR_SET_HEADER_INNER_LINE 				=  11;	// 선택 영역 Header Inner Line Color	
	public static final	int eEV_SHEET_COLOR_SET_NORMAL_TRIANGLE_FILL 			=  12;	// 일반 삼각형 색
	public static final	int eEV_SHEET_COLOR_SET_SELECTED_TRIANGLE_FILL 			=  13;	// 선택된 삼각형 색
	public static final	int eEV_SHEET_COLOR_SET_PAGE_BREAK_TEXT_ALPHA			=  14;	// Page Break Object 이동시 글자색상 
	public static final	int eEV_SHEET_COLOR_SET_SELECTED_ROWCOL_FILL 			=  15;	// 선택된 영역의 색.
	public static final	int eEV_SHEET_COLOR_SET_SELECTED_ROWCOL_TEXT 			=  16;	// 선택된 영역의 글자색.
}
