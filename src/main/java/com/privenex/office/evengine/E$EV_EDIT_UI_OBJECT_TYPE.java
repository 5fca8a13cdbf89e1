/*
 * Declares int codes, written in hex, for multi-object selections, caret kinds and fill and
 * lock-editing objects in the editor UI. They fall in 0x71 to 0x89 or in 0x200 to 0x302, and the
 * only values they share with E$EV_EDIT_OBJECT_TYPE are the fill and lock-editing codes, which
 * carry the same names there.
 */
package com.privenex.office.evengine;

public interface E$EV_EDIT_UI_OBJECT_TYPE
{
	/**
	 * This field is declared without modifiers, yet as an interface field it is still public,
	 * static and final; 0x0FFF covers the low 12 bits, so (0x1000 | 5) & 0x0FFF gives 5.
	 */
	static final int eEV_OBJECT_ONLY					= 0x0FFF;
	
	// UI object
	public static final int eEV_OBJECT_MULTI							= 0x00000071;
	public static final int eEV_OBJECT_MULTI_SHAPE						= 0x00000072;
	public static final int eEV_OBJECT_MULTI_LINE						= 0x00000073;
	public static final int eEV_OBJECT_MULTI_TEXTFRAME					= 0x00000074;
	public static final int eEV_OBJECT_MULTI_CHART						= 0x00000075;
	public static final int eEV_OBJECT_MULTI_GROUP						= 0x00000076;
	public static final int eEV_OBJECT_MULTI_TABLE						= 0x00000077;
	public static final int eEV_OBJECT_MULTI_IMAGE						= 0x00000078;
	public static final int eEV_OBJECT_MULTI_INFRA_PEN					= 0x00000079;
	
	/**
	 * 0x80 is not used; the series resumes at 0x81, which is 129, and runs on to the caret codes
	 * that end at 0x89.
	 */
	public static final int eEV_OBJECT_MULTI_VIDEO				= 0x00000081 ;
	public static final int eEV_OBJECT_MULTI_AUDIO				= 0x00000082 ;
	public static final int eEV_OBJECT_MULTI_CELL				= 0x00000083 ;

	public static final int eEV_OBJECT_EFFECT_FILL_IMAGE				= 0x00000200;
	public static final int eEV_OBJECT_LOCK_EDITING_IMAGE				= 0x00000300;
	public static final int eEV_OBJECT_LOCK_EDITING_CHART				= 0x00000301;
	public static final int eEV_OBJECT_LOCK_EDITING_GROUP				= 0x00000302;
	
	/**
	 * Caret codes 0x84 to 0x89 are 132 to 137 and follow MULTI_CELL at 0x83 without a gap.
	 */
	public static final int eEV_OBJECT_BASIC_TEXT_CARET	 			= 0x00000084; 
	public static final int eEV_OBJECT_SHAPE_TEXT_CARET	 			= 0x00000085; 
	public static final int eEV_OBJECT_TEXT_BOX_TEXT_CARET			= 0x00000086; 
	public static final int eEV_OBJECT_TABLE_TEXT_CARET	 			= 0x00000087; 
	public static final int eEV_OBJECT_MEMO_TEXT_CARET	 			= 0x00000088; 
	public static final int eEV_OBJECT_CHART_TEXT_CARET  			= 0X00000089; 
}
