/*
 * Holds bit values for table style options. There is an Hwp set, a general set, and three preset
 * masks built by OR-ing general bits. Each value is a single bit, so any mix of options fits in
 * one int and can be tested with AND.
 */
package com.privenex.office.evengine;

/*-----------------------------------------------------------------------------
 * CLASS : E$EV_TABLE_STYLE_OPTION
 * DESC  : 표 스타일 & 스타일 옵션 관련 정의
 *-----------------------------------------------------------------------------*/
public interface E$EV_TABLE_STYLE_OPTION {
	
	/* 표 스타일 옵션 ( 표 디자인 탭 > 표 스타일 옵션 ) */ 
		// Hwp option		
		
	public static final int EV_TABLE_STYPE_MASK_HWP_BORDERFILL	= 1;
	public static final int EV_TABLE_STYPE_MASK_HWP_GRAY		= 2;
	
	/**
	 * The Hwp values skip 8: TEXT_PARA is 4 and SHADING is 16.
	 */
	public static final int EV_TABLE_STYPE_MASK_HWP_TEXT_PARA	= 4;
	public static final int EV_TABLE_STYPE_MASK_HWP_SHADING		= 16;
	public static final int EV_TABLE_STYPE_MASK_HWP_FIRSTROW		= 32;
	public static final int EV_TABLE_STYPE_MASK_HWP_LASTROW		= 64;
	public static final int EV_TABLE_STYPE_MASK_HWP_FIRSTCOL	= 128;
	public static final int EV_TABLE_STYPE_MASK_HWP_LASTCOL		= 256;
	
	/**
	 * The general FIRSTROW to LASTCOL bits are the Hwp FIRSTROW to LASTCOL values (32, 64, 128,
	 * 256) written in hex, so either name tests the same bit.
	 */
	public static final int EV_TABLE_STYPE_MASK_FIRSTROW					= 0x00000020;
	public static final int EV_TABLE_STYPE_MASK_LASTROW						= 0x00000040;
	public static final int EV_TABLE_STYPE_MASK_FIRSTCOL					= 0x00000080;
	public static final int EV_TABLE_STYPE_MASK_LASTCOL						= 0x00000100;
	public static final int EV_TABLE_STYPE_MASK_BAND1HORZ					= 0x00000200;
	public static final int EV_TABLE_STYPE_MASK_BAND1VERT					= 0x00000400;
	
	/**
	 * The slide default is 0x20 | 0x200 = 0x220.
	 */
	public static final int EV_TABLE_STYPE_MASK_SLIDE_DEFAULT	= 
			EV_TABLE_STYPE_MASK_FIRSTROW |
			EV_TABLE_STYPE_MASK_BAND1HORZ;
	
	/**
	 * The Word default adds FIRSTCOL: 0x20 | 0x200 | 0x80 = 0x2A0.
	 */
	public static final int EV_TABLE_STYPE_MASK_WORD_DEFAULT =
			EV_TABLE_STYPE_MASK_FIRSTROW |
			EV_TABLE_STYPE_MASK_BAND1HORZ |
			EV_TABLE_STYPE_MASK_FIRSTCOL;
	
	/**
	 * The Word draw default leaves out every row and column bit: 0x200 | 0x400 = 0x600.
	 */
	public static final int EV_TABLE_STYPE_MASK_WORD_DRAW_DEFAULT = 
			EV_TABLE_STYPE_MASK_BAND1HORZ |
			EV_TABLE_STYPE_MASK_BAND1VERT;
}
