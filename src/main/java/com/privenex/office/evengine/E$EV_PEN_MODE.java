/*
 * Integer codes for the pen and annotation tool modes, numbered 0 through 40 with no gaps or
 * repeats, so each value names exactly one mode. These are plain int constants rather than an
 * enum, so nothing here rejects an out-of-range number, and callers must check bounds themselves.
 */
package com.privenex.office.evengine;

public interface E$EV_PEN_MODE
{
	public static final int eEV_NORMAL_MODE			= 0;
	public static final int eEV_INK_MODE			= 1;
	public static final int eEV_PENCLE_MODE			= 2;
	public static final int eEV_CRAYON_MODE			= 3;
	public static final int eEV_FREEHIGHLIGHT_INK_MODE	= 4;
	public static final int eEV_FREEHIGHLIGHT_MODE	= 5;
	public static final int eEV_FREEERASE_MODE		= 6;
	public static final int eEV_BRUSH_MODE			= 7;
	public static final int eEV_LINEAR_MODE			= 8;
	public static final int eEV_LASSO_MODE			= 9;
	public static final int eEV_ERASE_MODE			= 10;
	public static final int eEV_HIGHLIGHT_MODE		= 11;
	public static final int eEV_UNDERLINE_MODE		= 12;	//ANNOT_UNDERLINE:
	public static final int eEV_STRIKEOUT_MODE		= 13;	//ANNOT_STRIKEOUT
	public static final int eEV_STICKYNOTE_MODE		= 14;
	// Annot Field Link
	public static final int eEV_LINKGOTO_MODE		= 15;
	/**
	 * Link modes take codes 15 to 18, with the generic link mode coming after the three specific
	 * kinds.
	 */
	public static final int eEV_LINKURI_MODE		= 16;
	public static final int eEV_LINKLAUNCH_MODE		= 17;
	public static final int eEV_LINK_MODE			= 18;
	
	/**
	 * Arrow and line shapes are 19 and 20, and rectangle and oval follow directly at 21 and 22.
	 */
	public static final int eEV_ARROW_MODE			= 19;		// ANNOT_ARROW
	public static final int eEV_LINE_MODE			= 20;		// ANNOT_LINE
	
	public static final int eEV_RECTANGLE_MODE		= 21;
	public static final int eEV_OVAL_MODE			= 22;
	
	public static final int eEV_POLYGON_MODE		= 23;		// ANNOT_POLYGON
	public static final int eEV_POLYLINE_MODE		= 24;		// ANNOT_POLYLINE
	
	public static final int eEV_CLOUD_MODE			= 25;		// ANNOT_CLOUD	
	public static final int eEV_FREETEXT_MODE		= 26;		// ANNOT_FREEETEXT
	public static final int eEV_TOUCH_SELECT		= 27;
	public static final int eEV_DRAG_SELECT			= 28;
	public static final int eEV_RESET_MODE			= 29;	// Initial Menu 로 모드, Pen Mode 해제(for PDF Only)
	public static final int eEV_CALLIGRAPHY_MODE	= 30;	// ANNOT_CALLIGRAPHY
	
	/**
	 * Form-field editing codes fill the contiguous block 31 to 37, so a range check from
	 * eEV_FORM_EDIT_TEXT to eEV_FORM_EDIT_DIGITSIG covers exactly these seven.
	 */
	public static final int eEV_FORM_EDIT_TEXT	    = 31;
	public static final int eEV_FORM_EDIT_CHECKBOX	   = 32;
	public static final int eEV_FORM_EDIT_PUSHBUTTON  = 33;
	public static final int eEV_FORM_EDIT_RADIOBUTTON = 34;
	public static final int eEV_FORM_EDIT_DROPDOWN	 = 35;
	public static final int eEV_FORM_EDIT_LISTBOX	  = 36;
	public static final int eEV_FORM_EDIT_DIGITSIG	 = 37;
	/**
	 * Modes after the form block continue at 38, 39 and 40; append new modes after 40 so existing
	 * codes keep their meaning.
	 */
	public static final int eEV_AREAHIGHLIGHT_MODE		= 38;
	public static final int eEV_MEASURELINE_MODE =39;	//ANNOT_MEASURE_LINE
	public static final int eEV_NONELASSO_FREEERASE_MODE	= 40;	// 사용자가 CALLIGRAPHY등으로 그려 놓은 Annotation을 Pen/Eraser로 지우기 위한 모드
}
