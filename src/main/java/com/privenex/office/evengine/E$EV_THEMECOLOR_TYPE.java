/*
 * Integer codes for theme color slots: DK1, LT1, DK2 and LT2, ACCENT1 to ACCENT6, then HLINK and
 * FOLHLINK, numbered 1 to 12, with 0 meaning unset. The constants are compile-time ints that
 * implementing or referring classes read directly.
 */
package com.privenex.office.evengine;

public interface E$EV_THEMECOLOR_TYPE
{
	public static final int eEV_THEMECOLOR_NONE								= 0;	// not set
	public static final int eEV_THEMECOLOR_DK1								= 1;
	public static final int eEV_THEMECOLOR_LT1								= 2;
	public static final int eEV_THEMECOLOR_DK2								= 3;
	public static final int eEV_THEMECOLOR_LT2								= 4;
	public static final int eEV_THEMECOLOR_ACCENT1							= 5;
	public static final int eEV_THEMECOLOR_ACCENT2							= 6;
	public static final int eEV_THEMECOLOR_ACCENT3							= 7;
	public static final int eEV_THEMECOLOR_ACCENT4							= 8;	
	public static final int eEV_THEMECOLOR_ACCENT5							= 9;
	public static final int eEV_THEMECOLOR_ACCENT6							= 10;
	public static final int eEV_THEMECOLOR_HLINK							= 11;
	public static final int eEV_THEMECOLOR_FOLHLINK							= 12;
	/**
	 * PHCLR is 99, outside the 0 to 12 run, so a loop or range check over 1..12 never reaches it.
	 */
	public static final int eEV_THEMECOLOR_PHCLR							= 99;
	
}
