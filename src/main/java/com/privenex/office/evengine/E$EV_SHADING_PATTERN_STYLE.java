/*
 * Shading pattern codes. -1 erases, 1 is full shading, 2 to 24 are percentage fills in rising
 * order, 25 to 30 are dark hatch patterns and 31 to 36 the matching light ones. The 7.5 and 2.5
 * percent fills were placed at 37 and 38, after the patterns, so a higher code does not mean
 * denser shading and percentage styles do not form one contiguous range. No constant has the value
 * 0, so a zero int matches none of them.
 */
package com.privenex.office.evengine;

public interface E$EV_SHADING_PATTERN_STYLE {

	/**
	 * Negative so it stays outside the positive style codes.
	 */
	public static final int eEV_SHADING_PATTERN_STYLE_ERASE 			= -1;
	/**
	 * Full shading takes 1, ahead of the 5 percent style, so the percentage run below starts at 2.
	 */
	public static final int eEV_SHADING_PATTERN_STYLE_100_PER			= 1;
	/**
	 * From here to 24 the percentages rise with the code, for example 10 percent is 3 and 50
	 * percent is 13.
	 */
	public static final int eEV_SHADING_PATTERN_STYLE_5_PER				= 2;
	public static final int eEV_SHADING_PATTERN_STYLE_10_PER			= 3;
	public static final int eEV_SHADING_PATTERN_STYLE_12_5_PER			= 4;
	public static final int eEV_SHADING_PATTERN_STYLE_15_PER			= 5;
	public static final int eEV_SHADING_PATTERN_STYLE_20_PER			= 6;
	public static final int eEV_SHADING_PATTERN_STYLE_25_PER			= 7;
	public static final int eEV_SHADING_PATTERN_STYLE_30_PER			= 8;
	public static final int eEV_SHADING_PATTERN_STYLE_35_PER			= 9;
	public static final int eEV_SHADING_PATTERN_STYLE_37_5_PER			= 10;
	public static final int eEV_SHADING_PATTERN_STYLE_40_PER			= 11;
	public static final int eEV_SHADING_PATTERN_STYLE_45_PER			= 12;
	public static final int eEV_SHADING_PATTERN_STYLE_50_PER			= 13;
	public static final int eEV_SHADING_PATTERN_STYLE_55_PER			= 14;
	public static final int eEV_SHADING_PATTERN_STYLE_60_PER			= 15;
	public static final int eEV_SHADING_PATTERN_STYLE_62_5_PER			= 16;
	public static final int eEV_SHADING_PATTERN_STYLE_65_PER			= 17;
	public static final int eEV_SHADING_PATTERN_STYLE_70_PER			= 18;
	public static final int eEV_SHADING_PATTERN_STYLE_75_PER			= 19;
	public static final int eEV_SHADING_PATTERN_STYLE_80_PER			= 20;
	public static final int eEV_SHADING_PATTERN_STYLE_85_PER			= 21;
	public static final int eEV_SHADING_PATTERN_STYLE_87_5_PER			= 22;
	public static final int eEV_SHADING_PATTERN_STYLE_90_PER			= 23;
	public static final int eEV_SHADING_PATTERN_STYLE_95_PER			= 24;
	/**
	 * Dark patterns run 25 to 30 in the order horizontal, vertical, down diagonal, up diagonal,
	 * grid, trellis.
	 */
	public static final int eEV_SHADING_PATTERN_STYLE_DK_HORIZONTAL		= 25;
	public static final int eEV_SHADING_PATTERN_STYLE_DK_VERTICAL		= 26;
	public static final int eEV_SHADING_PATTERN_STYLE_DK_DOWN_DIAGONAL	= 27;
	public static final int eEV_SHADING_PATTERN_STYLE_DK_UP_DIAGONAL	= 28;
	public static final int eEV_SHADING_PATTERN_STYLE_DK_GRID			= 29;
	public static final int eEV_SHADING_PATTERN_STYLE_DK_TRELLIS		= 30;
	/**
	 * Light patterns repeat the dark order six codes higher, so DK_GRID 29 pairs with LIGHT_GRID
	 * 35.
	 */
	public static final int eEV_SHADING_PATTERN_STYLE_LIGHT_HORIZONTAL 	= 31;
	public static final int eEV_SHADING_PATTERN_STYLE_LIGHT_VERTICAL	= 32;
	public static final int eEV_SHADING_PATTERN_STYLE_LIGHT_DOWN_DIAGONAL 	= 33;
	public static final int eEV_SHADING_PATTERN_STYLE_LIGHT_UP_DIAGONAL		= 34;
	public static final int eEV_SHADING_PATTERN_STYLE_LIGHT_GRID			= 35;
	public static final int eEV_SHADING_PATTERN_STYLE_LIGHT_TRELLIS			= 36;
	/**
	 * Sits after the patterns although 7.5 percent lies between the 5 percent (2) and 10 percent
	 * (3) codes; the same holds for 2.5 percent at 38.
	 */
	public static final int eEV_SHADING_PATTERN_STYLE_7_5_PER			    = 37;
	public static final int eEV_SHADING_PATTERN_STYLE_2_5_PER			    = 38;

}
