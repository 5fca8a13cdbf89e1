/*
 * Saturation preset items as list positions 0 to 6.
 */
package com.privenex.office.evengine;

public interface E$EV_RECOLOR_SATURATION_PRESET{
	public static final int eEV_RECOLOR_SATURATION_0_ITEM		= 0;
	public static final int eEV_RECOLOR_SATURATION_33_ITEM		= 1;
	public static final int eEV_RECOLOR_SATURATION_66_ITEM	= 2;
	/**
	 * The number in each name is a label, not the code; the 100 item is code 3 and the 400 item is
	 * code 6.
	 */
	public static final int eEV_RECOLOR_SATURATION_100_ITEM	= 3;
	public static final int eEV_RECOLOR_SATURATION_200_ITEM	= 4;
	public static final int eEV_RECOLOR_SATURATION_300_ITEM	= 5;
	public static final int eEV_RECOLOR_SATURATION_400_ITEM	= 6;
}
