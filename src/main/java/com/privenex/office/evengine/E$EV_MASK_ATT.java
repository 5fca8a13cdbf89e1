/*
 * Single-bit masks for text attributes, so several combine with | into one int and are tested with
 * &. Values are declared out of numeric order, and bits 0x400, 0x800, 0x00800000 and 0x80000000
 * are left unassigned.
 */
package com.privenex.office.evengine;

public interface E$EV_MASK_ATT {


	public final static int EV_MASK_TEXTATT_HFONT   = 0x00000001;
	public final static int EV_MASK_TEXTATT_EFONT   = 0x00000002;
	public final static int EV_MASK_TEXTATT_HSIZE   = 0x00000004;
	public final static int EV_MASK_TEXTATT_ESIZE   = 0x00000008;

	/**
	 * NORMAL takes the lower bit 0x10 although declared after BOLD at 0x20; for example BOLD |
	 * ITALIC is 0x20 | 0x40 = 0x60.
	 */
	public final static int EV_MASK_TEXTATT_BOLD    = 0x00000020;
	public final static int EV_MASK_TEXTATT_NORMAL  = 0x00000010;
	public final static int EV_MASK_TEXTATT_ITALIC  = 0x00000040;
	public final static int EV_MASK_TEXTATT_UNDERLINE = 0x00000080;
	public final static int EV_MASK_TEXTATT_STRIKEOUT = 0x00000100;
	public final static int EV_MASK_TEXTATT_OUTLINE = 0x00000200;

	public final static int EV_MASK_TEXTATT_TEXTCOLOR = 0x00004000;
	public final static int EV_MASK_TEXTATT_TEXTBGCOLOR = 0x00008000;
	public final static int EV_MASK_TEXTATT_EMBOSS = 0x00010000;
	public final static int EV_MASK_TEXTATT_ENGRAVE = 0x00020000;

	public final static int EV_MASK_TEXTATT_UNDERLINE_DOUBLE = 0x00040000;
	public final static int EV_MASK_TEXTATT_UNDERLINE_SINGLEA= 0x00080000;
	public final static int EV_MASK_TEXTATT_UNDERLINE_DOUBLEA= 0x00100000;
	public final static int EV_MASK_TEXTATT_DSTRIKEOUT = 0x00200000;
	public final static int EV_MASK_TEXTATT_UNDERLINE_COLOR = 0x00400000;

	public final static int EV_MASK_TEXTATT_FONTSCALE = 0x01000000;
	public final static int EV_MASK_TEXTATT_SPACING = 0x02000000;
	public final static int EV_MASK_TEXTATT_SHADOW = 0x40000000;
	

	/**
	 * SUBSCRIPT and SUPERSCRIPT take 0x1000 and 0x2000, the bits just below TEXTCOLOR at 0x4000.
	 */
	public final static int EV_MASK_TEXTATT_SUBSCRIPT    = 0x00001000;
	
	public final static int EV_MASK_TEXTATT_SUPERSCRIPT  = 0x00002000;
	
	/**
	 * Theme colour flags are bits apart from the plain colour flags, e.g. TEXTCOLOR 0x4000 against
	 * TEXTCOLOR_THEME 0x04000000, so one mask can carry both.
	 */
	public final static int EV_MASK_TEXTATT_UNDERLINE_COLOR_THEME = 0x10000000;
	public final static int EV_MASK_TEXTATT_TEXTCOLOR_THEME = 0x04000000;
	public final static int EV_MASK_TEXTATT_TEXTBGCOLOR_THEME = 0x08000000;
	
	public final static int EV_MASK_TEXTATT_UNDERLINE_AUTO_COLOR = 0x20000000;
	
}
