/*
 * Bit masks naming paragraph attributes; each field below APPLYALL is a single distinct power of
 * two, from 1 up to 134217728 (bit 27), so any mix combines with OR, e.g. ALIGN | INDENT = 1 | 32
 * = 33.
 */
package com.privenex.office.evengine;

public interface E$EV_PARAGRAPH_MASK
{
	/**
	 * -1 has every bit set in two's complement, so ANDing it with any flag below returns that
	 * flag.
	 */
	public static final int EV_MASK_PARAATT_APPLYALL 		= -1;
	public static final int EV_MASK_PARAATT_ALIGN 			= 1;
	/**
	 * Fields are not in bit order: WORDSP is 4 (bit 2) and CHARSP is 2 (bit 1), so go by the
	 * values, not the order of lines.
	 */
	public static final int EV_MASK_PARAATT_WORDSP 			= 4;
	public static final int EV_MASK_PARAATT_CHARSP 			= 2;
	public static final int EV_MASK_PARAATT_RMARGIN 		= 128;
	public static final int EV_MASK_PARAATT_LMARGIN 		= 64;
	public static final int EV_MASK_PARAATT_LINESP 			= 8;
	public static final int EV_MASK_PARAATT_LINESPUNIT 		= 16;
	public static final int EV_MASK_PARAATT_HANWORD 		= 512;
	public static final int EV_MASK_PARAATT_ENGWORD 		= 1024;
	public static final int EV_MASK_PARAATT_VERALIGN 		= 256;
	public static final int EV_MASK_PARAATT_INDENT			= 32;
	public static final int EV_MASK_PARAATT_PARASP_BF 		= 2048;
	public static final int EV_MASK_PARAATT_PARASP_AF 		= 4096;
	public static final int EV_MASK_PARAATT_BIDI 			= 8192;
	public static final int EV_MASK_PARAATT_TEXTFLOW 		= 16384;
	public static final int EV_MASK_PARAATT_OUTLINELEVEL 	= 32768;
	public static final int EV_MASK_PARAATT_TABATTR 		= 131072;
	/**
	 * DEFTABPOS is 65536 (bit 16) and TABATTR is 131072 (bit 17), again listed in reverse of their
	 * bit order.
	 */
	public static final int EV_MASK_PARAATT_DEFTABPOS 		= 65536;
	public static final int EV_MASK_PARAATT_SUPRESSLINENUM 	= 262144;
	public static final int EV_MASK_PARAATT_INSERTINONELINE = 524288;
	// 테두리
	public static final int EV_MASK_PARAATT_BD_LINE_LEFT	= 8388608;
	public static final int EV_MASK_PARAATT_BD_LINE_RIGHT 	= 33554432;
	public static final int EV_MASK_PARAATT_BD_LINE_TOP 	= 16777216;
	public static final int EV_MASK_PARAATT_BD_LINE_BOTTOM  = 67108864;	
	public static final int EV_MASK_PARAATT_BD_SHADOW 		= 2097152;
	public static final int EV_MASK_PARAATT_BD_FILL			= 1048576;
	public static final int EV_MASK_PARAATT_BD_FROMTEXT		= 4194304;
	public static final int EV_MASK_PARAATT_BD_LINE_BETWEEN = 134217728;
}
