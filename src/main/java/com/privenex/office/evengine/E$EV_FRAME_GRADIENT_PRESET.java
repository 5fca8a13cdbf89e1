/*
 * Integer codes naming gradient fill presets for document shapes. Codes 1 to 30 form five families
 * of six accent variants each, codes 31 to 54 name the VML special gradients in one run, and the
 * last two values close the range.
 */
package com.privenex.office.evengine;

/** 문서의 도형 Gradient 프리셋 */
public interface E$EV_FRAME_GRADIENT_PRESET {
	
	/**
	 * Zero stands for no gradient preset and sits below every family.
	 */
	public static final int	eEV_BR_FRAME_GRADIENT_NONE						= 0;
	/**
	 * Light family: accent n maps straight to n, giving codes 1 to 6.
	 */
	public static final int	eEV_FRAME_LIGHT_GRADIENT_ACCENT1				= 1;
	public static final int	eEV_FRAME_LIGHT_GRADIENT_ACCENT2				= 2;
	public static final int	eEV_FRAME_LIGHT_GRADIENT_ACCENT3				= 3;
	public static final int	eEV_FRAME_LIGHT_GRADIENT_ACCENT4				= 4;
	public static final int	eEV_FRAME_LIGHT_GRADIENT_ACCENT5				= 5;
	public static final int	eEV_FRAME_LIGHT_GRADIENT_ACCENT6				= 6;
	/**
	 * Each family starts six above the previous one, so a code is the family index times six plus
	 * the accent number; top spotlight is family 1, so accent 1 gives 1*6+1 = 7.
	 */
	public static final int	eEV_FRAME_TOP_SPOTLIGHT_GRADIENT_ACCENT1		= 7;
	public static final int	eEV_FRAME_TOP_SPOTLIGHT_GRADIENT_ACCENT2		= 8;
	public static final int	eEV_FRAME_TOP_SPOTLIGHT_GRADIENT_ACCENT3		= 9;
	public static final int	eEV_FRAME_TOP_SPOTLIGHT_GRADIENT_ACCENT4		= 10;
	public static final int	eEV_FRAME_TOP_SPOTLIGHT_GRADIENT_ACCENT5		= 11;
	public static final int	eEV_FRAME_TOP_SPOTLIGHT_GRADIENT_ACCENT6		= 12;
	/**
	 * Center family is index 2: accent 3 gives 2*6+3 = 15, matching the constant two lines below.
	 */
	public static final int	eEV_FRAME_CENTER_GRADIENT_ACCCENT1				= 13;
	public static final int	eEV_FRAME_CENTER_GRADIENT_ACCCENT2				= 14;
	public static final int	eEV_FRAME_CENTER_GRADIENT_ACCCENT3				= 15;
	public static final int	eEV_FRAME_CENTER_GRADIENT_ACCCENT4				= 16;
	public static final int	eEV_FRAME_CENTER_GRADIENT_ACCCENT5				= 17;
	public static final int	eEV_FRAME_CENTER_GRADIENT_ACCCENT6				= 18;
	/**
	 * Bottom spotlight is index 3, covering 3*6+1 = 19 through 3*6+6 = 24.
	 */
	public static final int	eEV_FRAME_BOTTOM_SPOTLIGHT_GRADIENT_ACCENT1		= 19;
	public static final int	eEV_FRAME_BOTTOM_SPOTLIGHT_GRADIENT_ACCENT2		= 20;
	public static final int	eEV_FRAME_BOTTOM_SPOTLIGHT_GRADIENT_ACCENT3		= 21;
	public static final int	eEV_FRAME_BOTTOM_SPOTLIGHT_GRADIENT_ACCENT4		= 22;
	public static final int	eEV_FRAME_BOTTOM_SPOTLIGHT_GRADIENT_ACCENT5		= 23;
	public static final int	eEV_FRAME_BOTTOM_SPOTLIGHT_GRADIENT_ACCENT6		= 24;
	/**
	 * Radar is index 4, so its accent 6 gives 4*6+6 = 30, the last code of the accent families.
	 */
	public static final int	eEV_FRAME_RADAR_GRADIENT_ACCENT1				= 25;
	public static final int eEV_FRAME_RADAR_GRADIENT_ACCENT2				= 26;
	public static final int	eEV_FRAME_RADAR_GRADIENT_ACCENT3				= 27;
	public static final int	eEV_FRAME_RADAR_GRADIENT_ACCENT4				= 28;
	public static final int	eEV_FRAME_RADAR_GRADIENT_ACCENT5				= 29;
	public static final int	eEV_FRAME_RADAR_GRADIENT_ACCENT6				= 30;
	// VML 특수 그러데이션
	public static final int	eEV_FRAME_VML_GRADIENT_EARLYSUNSET				= 31;
	/**
	 * The VML gradients continue the count one at a time from 31, with no family grouping, through
	 * 54.
	 */
	public static final int	eEV_FRAME_VML_GRADIENT_LATESUNSET				= 32;
	public static final int	eEV_FRAME_VML_GRADIENT_NIGHTFALL				= 33;
	public static final int	eEV_FRAME_VML_GRADIENT_DAYBREAK			 		= 34;
	public static final int	eEV_FRAME_VML_GRADIENT_HORIZON			 		= 35;
	public static final int	eEV_FRAME_VML_GRADIENT_DESERT			 		= 36;
	public static final int	eEV_FRAME_VML_GRADIENT_OCEAN					= 37;
	public static final int	eEV_FRAME_VML_GRADIENT_CALMWATER				= 38;
	public static final int	eEV_FRAME_VML_GRADIENT_FIRE						= 39;
	public static final int	eEV_FRAME_VML_GRADIENT_FOG			 			= 40;
	public static final int	eEV_FRAME_VML_GRADIENT_MOSS						= 41;
	public static final int	eEV_FRAME_VML_GRADIENT_PEACOCK					= 42;
	public static final int	eEV_FRAME_VML_GRADIENT_WHEAT					= 43;
	public static final int	eEV_FRAME_VML_GRADIENT_PARCHMENT				= 44;
	public static final int	eEV_FRAME_VML_GRADIENT_MAHOGANY					= 45;
	public static final int	eEV_FRAME_VML_GRADIENT_RAINBOW					= 46;
	public static final int	eEV_FRAME_VML_GRADIENT_RAINBOW2					= 47;
	public static final int	eEV_FRAME_VML_GRADIENT_GOLD						= 48;
	public static final int	eEV_FRAME_VML_GRADIENT_GOLD2					= 49;
	public static final int	eEV_FRAME_VML_GRADIENT_BRASS 					= 50;
	public static final int	eEV_FRAME_VML_GRADIENT_CHROME 					= 51;
	public static final int	eEV_FRAME_VML_GRADIENT_CHROME2 					= 52;
	public static final int	eEV_FRAME_VML_GRADIENT_SILVER 					= 53;
	public static final int	eEV_FRAME_VML_GRADIENT_SAPPHIRE 				= 54;
	/**
	 * ETC follows the last named gradient at 55, outside both the accent families and the VML run.
	 */
	public static final int	eEV_FRAME_GRADIENT_ETC 							= 55;
	/**
	 * MAX is one above the last code, so every preset code from 0 through 55 is below it.
	 */
	public static final int	eEV_FRAME_GRADIENT_MAX 							= 56;
}
