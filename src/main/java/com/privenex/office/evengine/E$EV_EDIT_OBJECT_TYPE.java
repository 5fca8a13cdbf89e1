/*
 * Declares int codes for editable object kinds: 0 to 30 run without gaps, and later codes sit in
 * separate ranges, often at multiples of 16, up to 770, with 0x1000 and 0x7FFF above them.
 * Declaration order does not follow value order, so a new code must be checked against every value
 * in the interface.
 */
package com.privenex.office.evengine;

public interface E$EV_EDIT_OBJECT_TYPE
{
	public static final int eEV_OBJECT_NONE							= 0;
	
	public static final int eEV_OBJECT_CELL							= 1;
	public static final int eEV_OBJECT_CELLMARK						= 2;
	public static final int eEV_OBJECT_LINEMARKING					= 3;
	public static final int eEV_OBJECT_TABLE						= 4;
	public static final int eEV_OBJECT_IMAGE						= 5;
	public static final int eEV_OBJECT_RECTANGLE					= 6;
	public static final int eEV_OBJECT_TEXTRECTANGLE				= 7;
	public static final int eEV_OBJECT_CHART						= 8;
	public static final int eEV_OBJECT_LINE							= 9;
	public static final int eEV_OBJECT_GROUP						= 10;
	public static final int eEV_OBJECT_HEADER_ROW					= 11;
	public static final int eEV_OBJECT_HEADER_COLUMN				= 12;
	public static final int eEV_OBJECT_CHART_IMAGE					= 13;
	public static final int eEV_OBJECT_OLE_IMAGE					= 14;
	public static final int eEV_OBJECT_FREEFORM						= 15;
	public static final int eEV_OBJECT_VIDEO_IMAGE					= 16;
	public static final int eEV_OBJECT_BLANK_IMAGE					= 17;
	public static final int eEV_OBJECT_BLANK_OBJECT					= 18;
	public static final int eEV_OBJECT_INFRA_PEN_DRAW				= 19;
	public static final int eEV_OBJECT_MEMOFRAME					= 20;
	public static final int eEV_OBJECT_AUDIO_IMAGE					= 21;
	public static final int eEV_OBJECT_BLANK_CHART					= 22;
	public static final int eEV_OBJECT_BLANK_MEDIA					= 23;
	public static final int eEV_OBJECT_BLANK_TABLE					= 24;
	
	public static final int eEV_OBJECT_FILL_IMAGE					= 25;
	public static final int eEV_OBJECT_FILL_CHART					= 26;
	public static final int eEV_OBJECT_FILL_TABLE					= 27;
	public static final int eEV_OBJECT_HORIZONTALLINE				= 28;
	public static final int eEV_OBJECT_HWP_CHART					= 29;

	public static final int eEV_OBJECT_HWP_EQUATION					= 30;

	/**
	 * The four table codes step by 16 from 32 to 80 but are declared out of order: DRAW 32, REDRAW
	 * 64, ERASE 48, NEW_DRAW 80.
	 */
	public static final int eEV_OBJECT_TABLE_DRAW					= 32;
	public static final int eEV_OBJECT_TABLE_REDRAW					= 64;
	public static final int eEV_OBJECT_TABLE_ERASE					= 48;
	public static final int eEV_OBJECT_TABLE_NEW_DRAW				= 80;
	
	/**
	 * POLY_DATA is 112, while FREEFORM_LINE and PLACEHOLDER_SLIDEIMAGE that follow it are 96 and
	 * 97; 98 is given further down to BLANK_ONLINE_IMAGE.
	 */
	public static final int eEV_OBJECT_POLY_DATA					= 112;
	public static final int eEV_OBJECT_FREEFORM_LINE				= 96;
	public static final int eEV_OBJECT_PLACEHOLDER_SLIDEIMAGE		= 97;
	
	/**
	 * Values from 128 to 192 step by 16; 160, DROPCAP, belongs to this series although it is
	 * declared further down.
	 */
	public static final int eEV_OBJECT_PATH_ANIMATION_LINE				= 128;
	public static final int eEV_OBJECT_PATH_ANIMATION_RECTANGLE			= 144;
	public static final int eEV_OBJECT_CELL_RESIZE						= 176;
	public static final int eEV_OBJECT_CELL_RESIZE_START				= 192;
	public static final int eEV_OBJECT_BLANK_ONLINE_IMAGE				= 98;

	/**
	 * 211 and 210 are declared in reverse order, and together with 208 and 209 they fill 208 to
	 * 211.
	 */
	public static final int eEV_MEMO_LINEMARKING 						= 211;
	public static final int eEV_OBJECT_WORDMEMOFRAME 					= 210;
	
	public static final int eEV_OBJECT_DROPCAP							= 160;
	public static final int eEV_OBJECT_EDIT_CONTROL						= 208;

	public static final int eEV_OBJECT_LINEMARKINGEQUATION				= 209;
	/**
	 * With CELL_RESIZE_START at 192, the codes 193 to 199, spread over several declarations, fill
	 * 192 to 199 without a gap.
	 */
	public static final int eEV_OBJECT_EQUATION_FRAME					= 194;	

	public static final int eEV_OBJECT_BRACE				 			= 196;

	public static final int eEV_OBJECT_SMARTART							= 197; 
	public static final int eEV_OBJECT_SMARTART_CHILD					= 198; 
	public static final int eEV_OBJECT_SMARTART_CHILD_LINE				= 199; 

	public static final int eEV_OBJECT_WORD_ART_2003					= 193;
	public static final int eEV_OBJECT_HWP_WORD_ART_FRAME				= 195;
	
	/**
	 * 512 is 0x200 and 768 to 770 are 0x300 to 0x302, the same values that
	 * E$EV_EDIT_UI_OBJECT_TYPE gives to these names.
	 */
	public static final int eEV_OBJECT_EFFECT_FILL_IMAGE				= 512;
	public static final int eEV_OBJECT_LOCK_EDITING_IMAGE				= 768;
	public static final int eEV_OBJECT_LOCK_EDITING_CHART				= 769;
	public static final int eEV_OBJECT_LOCK_EDITING_GROUP				= 770;
	
	// Annotation object type
	public static final int eEV_OBJECT_STICKY_NOTE						= 256;
	/**
	 * Annotation codes run from 256 to 258, between PARAGRAPH_STRIP at 224 and 512.
	 */
	public static final int eEV_OBJECT_TEXTANNOT						= 257;
	public static final int eEV_OBJECT_WIDGETANNOT						= 258;
	
	
	public static final int eEV_OBJECT_PARAGRAPH_STRIP					= 224;
	/**
	 * 0x1000 is 4096, which is above every other object code here (the largest is 770) and below
	 * MAX, and none of the lower codes has this bit set.
	 */
	public static final int eEV_OBJECT_SELECTED_CLICK					= 0x1000;
	
	/**
	 * MAX is 0x7FFF, or 32767, the largest value a signed 16-bit integer can hold.
	 */
	public static final int eEV_OBJECT_MAX								= 0x7FFF;
}
