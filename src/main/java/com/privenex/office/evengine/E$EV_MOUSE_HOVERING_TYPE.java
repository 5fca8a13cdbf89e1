/*
 * Int codes for what the mouse pointer is over: sheet grid parts, object frame handles, table
 * marks, placeholder icons, PDF items, crop handles, slide guides and other editing targets.
 * Values run from 0 to 79 but have gaps and are not declared in numeric order. The compiler
 * accepts two constants with the same value, so a new code must be checked by hand against every
 * existing value.
 */
package com.privenex.office.evengine;

public interface E$EV_MOUSE_HOVERING_TYPE {
	
	/**
	 * Zero is also the value of an unset int, so an unset hover result reads as none.
	 */
	final public static int eEV_MOUSE_HOVERING_NONE							= 0;
	final public static int eEV_MOUSE_HOVERING_SHEET_CELL_CHOICE			= 1;
	final public static int eEV_MOUSE_HOVERING_SHEET_SELECTED_CELL_BORDER	= 2;
	final public static int eEV_MOUSE_HOVERING_SHEET_ROW_HEADER				= 3;
	final public static int eEV_MOUSE_HOVERING_SHEET_ROW_BORDER				= 4;
	final public static int eEV_MOUSE_HOVERING_SHEET_COLUMN_HEADER			= 5;
	final public static int eEV_MOUSE_HOVERING_SHEET_COLUMN_BORDER			= 6;
	final public static int eEV_MOUSE_HOVERING_SHEET_HYPERLINK				= 7;
	final public static int eEV_MOUSE_HOVERING_SHEET_OBJECT					= 8;
	
	/**
	 * Frame handles 9 to 16 run clockwise from the top edge: upper 9, upper-right 10, right 11,
	 * and so on round to upper-left 16.
	 */
	final public static int eEV_MOUSE_HOVERING_OBJECT_UPPER					= 9;
	final public static int eEV_MOUSE_HOVERING_OBJECT_UPPERRIGHT			= 10;
	final public static int eEV_MOUSE_HOVERING_OBJECT_RIGHT					= 11;
	final public static int eEV_MOUSE_HOVERING_OBJECT_LOWERRIGHT			= 12;
	final public static int eEV_MOUSE_HOVERING_OBJECT_LOWER					= 13;
	final public static int eEV_MOUSE_HOVERING_OBJECT_LOWERLEFT				= 14;
	final public static int eEV_MOUSE_HOVERING_OBJECT_LEFT					= 15;
	final public static int eEV_MOUSE_HOVERING_OBJECT_UPPERLEFT				= 16;
	final public static int eEV_MOUSE_HOVERING_OBJECT_ROTATION				= 17;
	final public static int eEV_MOUSE_HOVERING_EDITMODE						= 18;
	final public static int eEV_MOUSE_HOVERING_ONE_CELL_MARK				= 19;
	final public static int eEV_MOUSE_HOVERING_LEFT_TABLE_MARK				= 20;
	final public static int eEV_MOUSE_HOVERING_TOP_TABLE_MARK				= 21;
	final public static int eEV_MOUSE_HOVERING_ADJUSTMENT_HANDLE			= 22;
	final public static int eEV_MOUSE_HOVERING_SHEET_AUTOFILL				= 23;
	final public static int eEV_MOUSE_HOVERING_SHEET_FORMULA_CELL_RESIZE_NWSE		= 24;
	final public static int eEV_MOUSE_HOVERING_SHEET_FORMULA_CELL_RESIZE_NESW		= 25;
	
	final public static int eEV_MOUSE_HOVERING_SIDE_PAGE					= 26;
	final public static int eEV_MOUSE_HOVERING_TABLE_UPPERLEFT				= 27;
	
	final public static int eEV_MOUSE_HOVERING_SHEET_FILTER_BUTTON			= 28;
	
	final public static int eEV_MOUSE_HOVERING_PDF_LINKANNOT				= 29;
	final public static int eEV_MOUSE_HOVERING_PDF_TEXT						= 30;
	final public static int eEV_MOUSE_HOVERING_PDF_ANNOT					= 31;
	final public static int eEV_MOUSE_HOVERING_PDF_SELECTED_ANNOT			= 32;
	
	/**
	 * The placeholder icons take 33 to 36. No constant here uses 37 or 38, so the next code is 39.
	 */
	final public static int eEV_MOUSE_HOVERING_PLACEHOLDER_ICON_IMAGE		= 33;
	final public static int eEV_MOUSE_HOVERING_PLACEHOLDER_ICON_MOVIE		= 34;
	final public static int eEV_MOUSE_HOVERING_PLACEHOLDER_ICON_TABLE		= 35;
	final public static int eEV_MOUSE_HOVERING_PLACEHOLDER_ICON_CHART		= 36;
	
	final public static int eEV_MOUSE_HOVERING_SHEET_COPY_OBJECT			= 39;
	
	final public static int eEV_MOUSE_HOVERING_SHEET_NEXT_ROW_BORDER		= 40;
	final public static int eEV_MOUSE_HOVERING_SHEET_NEXT_COLUMN_BORDER		= 41;
	final public static int eEV_MOUSE_HOVERING_SHEET_ROW_PAGE_BREAK			= 42;
	final public static int eEV_MOUSE_HOVERING_SHEET_COLUMN_PAGE_BREAK		= 43;
	
	final public static int eEV_MOUSE_HOVERING_MARKINGTEXT_DRAG_COPY_PASTE	= 44;
	final public static int eEV_MOUSE_HOVERING_MARKINGTEXT_DRAG_CUT_PASTE	= 45;
	final public static int eEV_MOUSE_HOVERING_LEFTSIDE_OF_PAGE				= 46;
	final public static int eEV_MOUSE_HOVERING_MARKINGTEXT_END				= 47;
	
	// objectFrame resize 비활성화 hovering 처리
	final public static int eEV_MOUSE_HOVERING_RESIZE_PROTECT				= 60;
	final public static int eEV_MOUSE_HOVERING_SLIDE_GUIDE_V				= 61;
	final public static int eEV_MOUSE_HOVERING_SLIDE_GUIDE_H				= 62;
	
	final public static int eEV_MOUSE_HOVERING_TRACK_CHANGES_INDICATOR			= 63;
	final public static int eEV_MOUSE_HOVERING_DISABLE_MEMOFRAME			= 64;
	
	final public static int eEV_MOUSE_HOVERING_SERO_EDITMODE				= 65;
	final public static int eEV_MOUSE_HOVERING_SELECT_REPLYMEMOICON			= 66;
	
	/**
	 * The right and bottom table marks sit at 67 and 68, far from the left and top marks at 20 and
	 * 21.
	 */
	final public static int eEV_MOUSE_HOVERING_RIGHT_TABLE_MARK				= 67;
	final public static int eEV_MOUSE_HOVERING_BOTTOM_TABLE_MARK			= 68;
	
	/**
	 * Print-area corners go clockwise starting at the upper right: 69 upper-right, 70 lower-right,
	 * 71 lower-left, 72 upper-left.
	 */
	final public static int eEV_MOUSE_HOVERING_SHEET_PRINTAREA_UPPERRIGHT	= 69;
	final public static int eEV_MOUSE_HOVERING_SHEET_PRINTAREA_LOWERRIGHT	= 70;
	final public static int eEV_MOUSE_HOVERING_SHEET_PRINTAREA_LOWERLEFT	= 71;
	final public static int eEV_MOUSE_HOVERING_SHEET_PRINTAREA_UPPERLEFT	= 72;
	
	// Crop 관련 cursor 표시
	final public static int eEV_MOUSE_HOVERING_CROP_UPPERRIGHT				= 51;
	final public static int eEV_MOUSE_HOVERING_CROP_LOWERRIGHT				= 53;
	final public static int eEV_MOUSE_HOVERING_CROP_LOWERLEFT				= 55;
	final public static int eEV_MOUSE_HOVERING_CROP_UPPERLEFT				= 57;
	final public static int eEV_MOUSE_HOVERING_CROP_UPPER					= 50;
	final public static int eEV_MOUSE_HOVERING_CROP_RIGHT					= 52;
	final public static int eEV_MOUSE_HOVERING_CROP_LOWER					= 54;
	final public static int eEV_MOUSE_HOVERING_CROP_LEFT					= 56;
	
	// PDF image 내부에 hovering 표시 
	final public static int eEV_MOUSE_HOVERING_PDF_IMAGE					= 73;
	final public static int eEV_MOUSE_HOVERING_PDF_SELECTED_IMAGE			= 74;
	
	final public static int eEV_MOUSE_HOVERING_PDF_WIDGET_ANNOT				= 75;
	
	final public static int eEV_MOUSE_HOVERING_PERSONAL_INFORMATION			= 76;
	final public static int eEV_MOUSE_HOVERING_MAIL_MERGE					= 77;
	
	final public static int eEV_MOUSE_HOVERING_DISABLE_REVISION_FRAME		= 78;
	final public static int eEV_MOUSE_HOVERING_ONLINE_VIDEO_PLAY_BTN		= 79;
}
