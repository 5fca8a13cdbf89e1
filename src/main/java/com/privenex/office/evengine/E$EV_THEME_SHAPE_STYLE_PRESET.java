/*
 * Integer codes for preset shape styles. Codes 1 to 42 form six runs of seven, and each run cycles
 * DK1, ACCENT1 to ACCENT6 in the same order as the line style presets, with 0 meaning none. No MAX
 * constant is declared, so STYLE42, 42, is the inclusive top.
 */
package com.privenex.office.evengine;

public interface E$EV_THEME_SHAPE_STYLE_PRESET {
	public static final int eEV_EDITOR_SHAPE_STYLE0_NONE			= 0;
	/**
	 * For a code n from 1 to 42, (n - 1) % 7 gives the color position (0 for DK1, k for ACCENTk)
	 * and (n - 1) / 7 gives the run, 0 to 5. For example, n = 30 gives 29 % 7 = 1, which is
	 * ACCENT1, in run 29 / 7 = 4, the fifth run, matching STYLE30_ACCENT1.
	 */
	public static final int eEV_EDITOR_SHAPE_STYLE1_DK1				= 1;
	public static final int eEV_EDITOR_SHAPE_STYLE2_ACCENT1			= 2;
	public static final int eEV_EDITOR_SHAPE_STYLE3_ACCENT2			= 3;
	public static final int eEV_EDITOR_SHAPE_STYLE4_ACCENT3			= 4;
	public static final int eEV_EDITOR_SHAPE_STYLE5_ACCENT4			= 5;
	public static final int eEV_EDITOR_SHAPE_STYLE6_ACCENT5			= 6;
	public static final int eEV_EDITOR_SHAPE_STYLE7_ACCENT6			= 7;
	/**
	 * Runs begin at 1, 8, 15, 22, 29 and 36. Codes 1 to 21 carry the same color suffixes as line
	 * style presets 1 to 21.
	 */
	public static final int eEV_EDITOR_SHAPE_STYLE8_DK1				= 8;
	public static final int eEV_EDITOR_SHAPE_STYLE9_ACCENT1			= 9;
	public static final int eEV_EDITOR_SHAPE_STYLE10_ACCENT2		= 10;
	public static final int eEV_EDITOR_SHAPE_STYLE11_ACCENT3		= 11;
	public static final int eEV_EDITOR_SHAPE_STYLE12_ACCENT4		= 12;
	public static final int eEV_EDITOR_SHAPE_STYLE13_ACCENT5		= 13;
	public static final int eEV_EDITOR_SHAPE_STYLE14_ACCENT6		= 14;
	public static final int eEV_EDITOR_SHAPE_STYLE15_DK1			= 15;
	public static final int eEV_EDITOR_SHAPE_STYLE16_ACCENT1		= 16;
	public static final int eEV_EDITOR_SHAPE_STYLE17_ACCENT2		= 17;
	public static final int eEV_EDITOR_SHAPE_STYLE18_ACCENT3		= 18;
	public static final int eEV_EDITOR_SHAPE_STYLE19_ACCENT4		= 19;
	public static final int eEV_EDITOR_SHAPE_STYLE20_ACCENT5		= 20;
	public static final int eEV_EDITOR_SHAPE_STYLE21_ACCENT6		= 21;
	/**
	 * Runs four to six, from 22 to 42, repeat the same seven-color cycle, so the modulo rule holds
	 * across the whole range.
	 */
	public static final int eEV_EDITOR_SHAPE_STYLE22_DK1			= 22;
	public static final int eEV_EDITOR_SHAPE_STYLE23_ACCENT1		= 23;
	public static final int eEV_EDITOR_SHAPE_STYLE24_ACCENT2		= 24;
	public static final int eEV_EDITOR_SHAPE_STYLE25_ACCENT3		= 25;
	public static final int eEV_EDITOR_SHAPE_STYLE26_ACCENT4		= 26;
	public static final int eEV_EDITOR_SHAPE_STYLE27_ACCENT5		= 27;
	public static final int eEV_EDITOR_SHAPE_STYLE28_ACCENT6		= 28;
	public static final int eEV_EDITOR_SHAPE_STYLE29_DK1			= 29;
	public static final int eEV_EDITOR_SHAPE_STYLE30_ACCENT1		= 30;
	public static final int eEV_EDITOR_SHAPE_STYLE31_ACCENT2		= 31;
	public static final int eEV_EDITOR_SHAPE_STYLE32_ACCENT3		= 32;
	public static final int eEV_EDITOR_SHAPE_STYLE33_ACCENT4		= 33;
	public static final int eEV_EDITOR_SHAPE_STYLE34_ACCENT5		= 34;
	public static final int eEV_EDITOR_SHAPE_STYLE35_ACCENT6		= 35;
	public static final int eEV_EDITOR_SHAPE_STYLE36_DK1			= 36;
	public static final int eEV_EDITOR_SHAPE_STYLE37_ACCENT1		= 37;
	public static final int eEV_EDITOR_SHAPE_STYLE38_ACCENT2		= 38;
	public static final int eEV_EDITOR_SHAPE_STYLE39_ACCENT3		= 39;
	public static final int eEV_EDITOR_SHAPE_STYLE40_ACCENT4		= 40;
	public static final int eEV_EDITOR_SHAPE_STYLE41_ACCENT5		= 41;
	public static final int eEV_EDITOR_SHAPE_STYLE42_ACCENT6		= 42;
}
