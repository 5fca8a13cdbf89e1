/*
 * Single-bit masks for a second set of text attributes, using bits 0 through 21 with none skipped.
 * Its values overlap those of E$EV_MASK_ATT, where 0x00000001 is HFONT but here SMALL_CAPS, so
 * masks from the two sets have to be kept in separate ints.
 */
package com.privenex.office.evengine;

public interface E$EV_MASK_ATT_EX {
	
	public final static int EV_MASK_TEXTATT_EX_SMALL_CAPS			= 0x00000001;
	public final static int EV_MASK_TEXTATT_EX_CAPS					= 0x00000002;
	public final static int EV_MASK_TEXTATT_EX_BIDI				= 0x00000004;
	public final static int EV_MASK_TEXTATT_EX_FASCII				= 0x00000008;
	public final static int EV_MASK_TEXTATT_EX_FONT_IN_SPACE		= 0x00000010;
	public final static int EV_MASK_TEXTATT_EX_TWIP_FOR_CHAR_SP	= 0x00000020;
	public final static int EV_MASK_TEXTATT_EX_AUTO_COLOR			= 0x00000040;
	public final static int EV_MASK_TEXTATT_EX_FIT_FALG			= 0x00000080;
	public final static int EV_MASK_TEXTATT_EX_EMPHASIS			= 0x00000100;
	public final static int EV_MASK_TEXTATT_EX_WRONG_SPELL			= 0x00000200;
	public final static int EV_MASK_TEXTATT_EX_VERTICAL_POS		= 0x00000400;

	public final static int EV_MASK_TEXTATT_EX_THEME_FONT_TYPE		= 0x00000800;
	
	/**
	 * THEME_ASCII through THEME_HINT take five consecutive bits, 0x1000 to 0x10000.
	 */
	public final static int EV_MASK_TEXTATT_EX_THEME_ASCII			= 0x00001000;
	public final static int EV_MASK_TEXTATT_EX_THEME_EA			= 0x00002000;
	public final static int EV_MASK_TEXTATT_EX_THEME_CS			= 0x00004000;
	public final static int EV_MASK_TEXTATT_EX_THEME_HANSI			= 0x00008000;
	public final static int EV_MASK_TEXTATT_EX_THEME_HINT			= 0x00010000;

	/**
	 * The four font flags are declared out of order; by value they run ASCII 0x20000, EA 0x40000,
	 * CS 0x80000, HANSI 0x100000.
	 */
	public final static int EV_MASK_TEXTATT_EX_EA_FONT				= 0x00040000;
	public final static int EV_MASK_TEXTATT_EX_ASCII_FONT			= 0x00020000;
	public final static int EV_MASK_TEXTATT_EX_HANSI_FONT			= 0x00100000;
	public final static int EV_MASK_TEXTATT_EX_CS_FONT				= 0x00080000;
	public final static int EV_MASK_TEXTATT_EX_HIDDEN_TEXT			= 0x00200000;
}
