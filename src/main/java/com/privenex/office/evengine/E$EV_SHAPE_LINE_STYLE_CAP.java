/*
 * Line cap codes: -1 (NONE) and 0 (NO) are two separate values, ahead of the square, pie and flat
 * caps at 1 to 3.
 */
package com.privenex.office.evengine;

public interface E$EV_SHAPE_LINE_STYLE_CAP {
	public static final int eEV_LINE_STYLE_CAP_NONE	= -1;
	public static final int eEV_LINE_STYLE_CAP_NO		= 0;
	public static final int eEV_LINE_STYLE_CAP_SQUARE	= 1;
	public static final int eEV_LINE_STYLE_CAP_PIE	= 2;
	public static final int eEV_LINE_STYLE_CAP_FLAT	= 3;
}
