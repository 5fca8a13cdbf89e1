/*
 * Bit flags that select a border's four edges and its inner vertical and horizontal lines, plus
 * two diagonals. Two precomputed combined masks are included.
 */
package com.privenex.office.evengine;

public interface E$EV_SHEET_BORDER_MASK {
	public static final int eEV_SHEET_BORDER_NONE					= 0x00000000;
	public static final int eEV_SHEET_BORDER_LEFT					= 0x00000001;
	public static final int eEV_SHEET_BORDER_TOP					= 0x00000002;
	public static final int eEV_SHEET_BORDER_RIGHT					= 0x00000004;
	public static final int eEV_SHEET_BORDER_BOTTOM          		= 0x00000008;	
	public static final int eEV_SHEET_BORDER_VERTICAL         		= 0x00000010;
	public static final int eEV_SHEET_BORDER_HORIZONTAL				= 0x00000020;
	/**
	 * 0x3F is LEFT through HORIZONTAL ORed together: 1 + 2 + 4 + 8 + 16 + 32 = 63. Both diagonals
	 * are excluded.
	 */
	public static final int eEV_SHEET_BORDER_ALL					= 0x0000003F;
	public static final int eEV_SHEET_BORDER_DIAGONAL_DOWN			= 0x00000040;
	public static final int eEV_SHEET_BORDER_DIAGONAL_UP			= 0x00000080;
	/**
	 * 0xFF is ALL with both diagonals added: 0x3F | 0x40 | 0x80.
	 */
	public static final int eEV_SHEET_BORDER_ALL_INCLUDE_DIAGNAL	= 0x000000FF;	

}
