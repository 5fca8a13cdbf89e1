/*
 * Chart theme color numbers. They run in order: 0 is none, 1 to 4 are the color types, 5 to 17 are
 * the mono color types, and 18 is the plain theme color. They are single choices, not flags, so
 * each group can be found by a range check.
 */
package com.privenex.office.evengine;

public interface E$EV_CHART_THEME_COLOR_TYPE {
	public static final int  eEV_Chart_Theme_ColorTypeNone		= 0;
	/**
	 * The color types 1 to 4 have values equal to their suffix.
	 */
	public static final int  eEV_Chart_Theme_ColorType1			= 1;
	public static final int  eEV_Chart_Theme_ColorType2			= 2;
	public static final int  eEV_Chart_Theme_ColorType3			= 3;
	public static final int  eEV_Chart_Theme_ColorType4			= 4;
	/**
	 * For a mono type, the suffix is the value minus 4. For example, MonoColorType7 is 11, and 11
	 * - 4 = 7. Any value from 5 to 17 is a mono type.
	 */
	public static final int  eEV_Chart_Theme_MonoColorType1		= 5;
	public static final int  eEV_Chart_Theme_MonoColorType2		= 6;
	public static final int  eEV_Chart_Theme_MonoColorType3		= 7;
	public static final int  eEV_Chart_Theme_MonoColorType4		= 8;
	public static final int  eEV_Chart_Theme_MonoColorType5		= 9;
	public static final int  eEV_Chart_Theme_MonoColorType6		= 10;
	public static final int  eEV_Chart_Theme_MonoColorType7		= 11;
	public static final int  eEV_Chart_Theme_MonoColorType8		= 12;
	public static final int  eEV_Chart_Theme_MonoColorType9		= 13;
	public static final int  eEV_Chart_Theme_MonoColorType10	= 14;
	public static final int  eEV_Chart_Theme_MonoColorType11	= 15;
	public static final int  eEV_Chart_Theme_MonoColorType12	= 16;
	public static final int  eEV_Chart_Theme_MonoColorType13	= 17;
	/**
	 * At 18 this follows the last mono type, which is 17.
	 */
	public static final int  eEV_Chart_Theme_Color				= 18;
}
