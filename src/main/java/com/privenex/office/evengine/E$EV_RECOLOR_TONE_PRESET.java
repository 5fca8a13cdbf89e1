/*
 * Colour tone preset items indexed 0 to 6, in ascending order of the number in each name; the 6500
 * item, for example, is code 3.
 */
package com.privenex.office.evengine;

public interface E$EV_RECOLOR_TONE_PRESET{
	public static final int eEV_RECOLOR_TONE_4700_ITEM		= 0;
	public static final int eEV_RECOLOR_TONE_5300_ITEM		= 1;
	public static final int eEV_RECOLOR_TONE_5900_ITEM		= 2;
	public static final int eEV_RECOLOR_TONE_6500_ITEM		= 3;
	public static final int eEV_RECOLOR_TONE_7200_ITEM		= 4;
	public static final int eEV_RECOLOR_TONE_8800_ITEM		= 5;
	public static final int eEV_RECOLOR_TONE_11200_ITEM		= 6;
}
