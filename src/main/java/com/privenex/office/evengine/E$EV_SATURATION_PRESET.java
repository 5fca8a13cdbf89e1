/*
 * Saturation presets coded 0 to 6, in the same order as the recolor saturation items; code 0 is
 * named NONE there rather than 0.
 */
package com.privenex.office.evengine;

public interface E$EV_SATURATION_PRESET{
	public static final int eEV_SATURATION_NONE		= 0;
	public static final int eEV_SATURATION_33			= 1;
	public static final int eEV_SATURATION_66			= 2;
	public static final int eEV_SATURATION_100			= 3;
	public static final int eEV_SATURATION_200			= 4;
	public static final int eEV_SATURATION_300			= 5;
	public static final int eEV_SATURATION_400			= 6;
}
