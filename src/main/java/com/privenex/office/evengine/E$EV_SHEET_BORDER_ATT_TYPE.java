/*
 * Border attribute flags. There are seven ascending powers of two from 0x01 to 0x40, so they
 * combine by OR: STYLE | COLOR | WEIGHT is 1 + 2 + 16 = 0x13.
 */
package com.privenex.office.evengine;

public interface E$EV_SHEET_BORDER_ATT_TYPE {

	public static final int eEV_SHEET_BORDER_ATT_STYLE				= 0x00000001;
	public static final int eEV_SHEET_BORDER_ATT_COLOR				= 0x00000002;
	public static final int eEV_SHEET_BORDER_ATT_THEMECOLOR			= 0x00000004;
	public static final int eEV_SHEET_BORDER_ATT_TINTANDSHADE		= 0x00000008;
	public static final int eEV_SHEET_BORDER_ATT_WEIGHT				= 0x00000010;
	public static final int eEV_SHEET_BORDER_ATT_COLORINDEX			= 0x00000020;
	public static final int eEV_SHEET_BORDER_ATT_VALUE				= 0x00000040;
}
