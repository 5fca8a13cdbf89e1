/*
 * Integer codes naming the kind of text frame that holds the caret; each value is distinct.
 */
package com.privenex.office.evengine;

public interface E$EV_CARET_FRAME_TYPE {
	int BASIC_TEXT 					= 1;
	int SHAPE_TEXT 					= 2;
	int FOOTNOTE_TEXT 				= 3;
	int TEXTBOX_TEXT 				= 4;
	int CELL_TEXT 					= 5;
	int HEADER_TEXT 				= 6;
	int FOOTER_TEXT 				= 7;
	/**
	 * Codes 8 to 10 are skipped here, so the values are not contiguous.
	 */
	int DROPCAP_TEXT 				= 11;
	int BrWORDART2003_TEXT 			= 12;
	int EQUATION_TEXT 				= 13;
	int ENDNOTE_TEXT 				= 14;
	int SMARTART_TEXT 				= 15;

	/*  [ HWP PART ]   */
	int HWP_CAPTION_TABLE_TEXT 		= 16;
	int HWP_CAPTION_IMAGE_TEXT	 	= 17;
	int HWP_CAPTION_CHART_TEXT 		= 18;
	int HWP_CAPTION_EQUATION_TEXT 	= 19;
	int HWP_CAPTION_LINE_TEXT 		= 20;
	int HWP_CAPTION_GROUP_TEXT 		= 21;
	int HWP_CAPTION_CHART_IMAGE_TEXT = 22;
	int HWP_CAPTION_TEXTBOX_TEXT 	= 23;
	int HWP_CAPTION_RECTANGLE_TEXT 	= 24;
	/**
	 * Declared out of order: this is 26, while MEMO_TEXT below is 25.
	 */
	int CHART_ELEMENT_TEXT 			= 26;
	int MEMO_TEXT 					= 25;
}
