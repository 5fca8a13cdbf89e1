/*
 * Integer codes for theme palette cells, each a theme color slot paired with one of six shades.
 * Codes 1 to 60 run in blocks of six, one block per slot, with 0 meaning unset and MAX closing the
 * range. The block order DK1, LT1, DK2, LT2, ACCENT1 to ACCENT6 follows slot values 1 to 10 of
 * E$EV_THEMECOLOR_TYPE. HLINK, FOLHLINK and PHCLR have no blocks.
 */
package com.privenex.office.evengine;

public interface E$EV_THEME_COLOR_PALETTE {
	public static final int eEV_THEMECOLOR_PALETTE_NONE					= 0;	// not set
	/**
	 * Blocks of six allow arithmetic between the codes: palette = (slot - 1) * 6 + shade, with
	 * slot from E$EV_THEMECOLOR_TYPE in 1..10 and shade in 1..6. For example, ACCENT3 is slot 7,
	 * and shade 4 gives 6 * 6 + 4 = 40, which is ACCENT3_4.
	 */
	public static final int eEV_THEMECOLOR_PALETTE_DK1_1				= 1;
	public static final int eEV_THEMECOLOR_PALETTE_DK1_2				= 2;
	public static final int eEV_THEMECOLOR_PALETTE_DK1_3				= 3;	
	public static final int eEV_THEMECOLOR_PALETTE_DK1_4				= 4;
	public static final int eEV_THEMECOLOR_PALETTE_DK1_5				= 5;
	public static final int eEV_THEMECOLOR_PALETTE_DK1_6				= 6;	
	/**
	 * Going back from a code p, slot = (p - 1) / 6 + 1 and shade = (p - 1) % 6 + 1 in integer
	 * division. For LT1_1, p = 7 gives slot 2 (LT1) and shade 1.
	 */
	public static final int eEV_THEMECOLOR_PALETTE_LT1_1				= 7;
	public static final int eEV_THEMECOLOR_PALETTE_LT1_2				= 8;
	public static final int eEV_THEMECOLOR_PALETTE_LT1_3				= 9;	
	public static final int eEV_THEMECOLOR_PALETTE_LT1_4				= 10;
	public static final int eEV_THEMECOLOR_PALETTE_LT1_5				= 11;
	public static final int eEV_THEMECOLOR_PALETTE_LT1_6				= 12;	
	public static final int eEV_THEMECOLOR_PALETTE_DK2_1				= 13;
	public static final int eEV_THEMECOLOR_PALETTE_DK2_2				= 14;
	public static final int eEV_THEMECOLOR_PALETTE_DK2_3				= 15;	
	public static final int eEV_THEMECOLOR_PALETTE_DK2_4				= 16;
	public static final int eEV_THEMECOLOR_PALETTE_DK2_5				= 17;
	public static final int eEV_THEMECOLOR_PALETTE_DK2_6				= 18;
	public static final int eEV_THEMECOLOR_PALETTE_LT2_1				= 19;
	public static final int eEV_THEMECOLOR_PALETTE_LT2_2				= 20;
	public static final int eEV_THEMECOLOR_PALETTE_LT2_3				= 21;	
	public static final int eEV_THEMECOLOR_PALETTE_LT2_4				= 22;
	public static final int eEV_THEMECOLOR_PALETTE_LT2_5				= 23;
	public static final int eEV_THEMECOLOR_PALETTE_LT2_6				= 24;
	/**
	 * The accent blocks start at 25, which is (5 - 1) * 6 + 1, because ACCENT1 is slot 5 in the
	 * color type codes.
	 */
	public static final int eEV_THEMECOLOR_PALETTE_ACCENT1_1			= 25;
	public static final int eEV_THEMECOLOR_PALETTE_ACCENT1_2			= 26;
	public static final int eEV_THEMECOLOR_PALETTE_ACCENT1_3			= 27;	
	public static final int eEV_THEMECOLOR_PALETTE_ACCENT1_4			= 28;
	public static final int eEV_THEMECOLOR_PALETTE_ACCENT1_5			= 29;
	public static final int eEV_THEMECOLOR_PALETTE_ACCENT1_6			= 30;	
	public static final int eEV_THEMECOLOR_PALETTE_ACCENT2_1			= 31;
	public static final int eEV_THEMECOLOR_PALETTE_ACCENT2_2			= 32;
	public static final int eEV_THEMECOLOR_PALETTE_ACCENT2_3			= 33;	
	public static final int eEV_THEMECOLOR_PALETTE_ACCENT2_4			= 34;
	public static final int eEV_THEMECOLOR_PALETTE_ACCENT2_5			= 35;
	public static final int eEV_THEMECOLOR_PALETTE_ACCENT2_6			= 36;
	public static final int eEV_THEMECOLOR_PALETTE_ACCENT3_1			= 37;
	public static final int eEV_THEMECOLOR_PALETTE_ACCENT3_2			= 38;
	public static final int eEV_THEMECOLOR_PALETTE_ACCENT3_3			= 39;	
	public static final int eEV_THEMECOLOR_PALETTE_ACCENT3_4			= 40;
	public static final int eEV_THEMECOLOR_PALETTE_ACCENT3_5			= 41;
	public static final int eEV_THEMECOLOR_PALETTE_ACCENT3_6			= 42;	
	public static final int eEV_THEMECOLOR_PALETTE_ACCENT4_1			= 43;
	public static final int eEV_THEMECOLOR_PALETTE_ACCENT4_2			= 44;
	public static final int eEV_THEMECOLOR_PALETTE_ACCENT4_3			= 45;	
	public static final int eEV_THEMECOLOR_PALETTE_ACCENT4_4			= 46;
	public static final int eEV_THEMECOLOR_PALETTE_ACCENT4_5			= 47;
	public static final int eEV_THEMECOLOR_PALETTE_ACCENT4_6			= 48;	
	public static final int eEV_THEMECOLOR_PALETTE_ACCENT5_1			= 49;
	public static final int eEV_THEMECOLOR_PALETTE_ACCENT5_2			= 50;
	public static final int eEV_THEMECOLOR_PALETTE_ACCENT5_3			= 51;	
	public static final int eEV_THEMECOLOR_PALETTE_ACCENT5_4			= 52;
	public static final int eEV_THEMECOLOR_PALETTE_ACCENT5_5			= 53;
	public static final int eEV_THEMECOLOR_PALETTE_ACCENT5_6			= 54;	
	public static final int eEV_THEMECOLOR_PALETTE_ACCENT6_1			= 55;
	public static final int eEV_THEMECOLOR_PALETTE_ACCENT6_2			= 56;
	public static final int eEV_THEMECOLOR_PALETTE_ACCENT6_3			= 57;	
	public static final int eEV_THEMECOLOR_PALETTE_ACCENT6_4			= 58;
	public static final int eEV_THEMECOLOR_PALETTE_ACCENT6_5			= 59;
	/**
	 * ACCENT6_6, which is 60, is the highest cell, 10 blocks of 6.
	 */
	public static final int eEV_THEMECOLOR_PALETTE_ACCENT6_6			= 60;
	/**
	 * MAX is 61, one past 60, so it counts codes 0..60 and bounds them exclusively: v is valid
	 * when 0 <= v < 61.
	 */
	public static final int eEV_THEMECOLOR_PALETTE_MAX					= 61;
}
