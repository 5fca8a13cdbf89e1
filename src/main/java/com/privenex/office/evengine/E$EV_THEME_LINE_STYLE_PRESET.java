/*
 * Integer codes for preset line styles. Codes 1 to 21 form three runs of seven, and each run
 * cycles the colors DK1, ACCENT1 to ACCENT6 in that order, with 0 meaning none. No MAX constant is
 * declared, so STYLE21, 21, is the inclusive top.
 */
package com.privenex.office.evengine;

public interface E$EV_THEME_LINE_STYLE_PRESET {
	public static final int eEV_EDITOR_LINE_STYLE0_NONE			= 0;
	/**
	 * For a code n from 1 to 21, (n - 1) % 7 gives the color position (0 for DK1, k for ACCENTk)
	 * and (n - 1) / 7 gives the run, 0 to 2. For example, n = 11 gives 10 % 7 = 3, which is
	 * ACCENT3, in run 10 / 7 = 1, the second run, matching the name STYLE11_ACCENT3.
	 */
	public static final int eEV_EDITOR_LINE_STYLE1_DK1			= 1;
	public static final int eEV_EDITOR_LINE_STYLE2_ACCENT1		= 2;
	public static final int eEV_EDITOR_LINE_STYLE3_ACCENT2		= 3;
	public static final int eEV_EDITOR_LINE_STYLE4_ACCENT3		= 4;
	public static final int eEV_EDITOR_LINE_STYLE5_ACCENT4		= 5;
	public static final int eEV_EDITOR_LINE_STYLE6_ACCENT5		= 6;
	public static final int eEV_EDITOR_LINE_STYLE7_ACCENT6		= 7;
	/**
	 * The second run starts at 8 and the third at 15, both steps of seven from 1.
	 */
	public static final int eEV_EDITOR_LINE_STYLE8_DK1			= 8;
	public static final int eEV_EDITOR_LINE_STYLE9_ACCENT1		= 9;
	public static final int eEV_EDITOR_LINE_STYLE10_ACCENT2		= 10;
	public static final int eEV_EDITOR_LINE_STYLE11_ACCENT3		= 11;
	public static final int eEV_EDITOR_LINE_STYLE12_ACCENT4		= 12;
	public static final int eEV_EDITOR_LINE_STYLE13_ACCENT5		= 13;
	public static final int eEV_EDITOR_LINE_STYLE14_ACCENT6		= 14;
	public static final int eEV_EDITOR_LINE_STYLE15_DK1			= 15;
	public static final int eEV_EDITOR_LINE_STYLE16_ACCENT1		= 16;
	public static final int eEV_EDITOR_LINE_STYLE17_ACCENT2		= 17;
	public static final int eEV_EDITOR_LINE_STYLE18_ACCENT3		= 18;
	public static final int eEV_EDITOR_LINE_STYLE19_ACCENT4		= 19;
	public static final int eEV_EDITOR_LINE_STYLE20_ACCENT5		= 20;
	public static final int eEV_EDITOR_LINE_STYLE21_ACCENT6		= 21;
	
}
