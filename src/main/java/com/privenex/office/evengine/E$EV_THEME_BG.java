/*
 * Integer codes for theme background styles: USER is 0, STYLE1 to STYLE12 take 1 to 12, and MAX
 * closes the range.
 */
package com.privenex.office.evengine;

public interface E$EV_THEME_BG {
	public static final int eEV_THEME_BG_USER                       = 0;
	public static final int eEV_THEME_BG_STYLE1						= 1;
	public static final int eEV_THEME_BG_STYLE2						= 2;
	public static final int eEV_THEME_BG_STYLE3						= 3;
	public static final int eEV_THEME_BG_STYLE4						= 4;
	public static final int eEV_THEME_BG_STYLE5						= 5;
	public static final int eEV_THEME_BG_STYLE6						= 6;
	public static final int eEV_THEME_BG_STYLE7						= 7;
	public static final int eEV_THEME_BG_STYLE8						= 8;
	public static final int eEV_THEME_BG_STYLE9						= 9;
	public static final int eEV_THEME_BG_STYLE10					= 10;
	public static final int eEV_THEME_BG_STYLE11					= 11;
	public static final int eEV_THEME_BG_STYLE12					= 12;
	/**
	 * MAX is 13, one past STYLE12, so it counts the codes 0..12 and bounds them exclusively.
	 */
	public static final int eEV_THEME_BG_MAX						= 13;
}
