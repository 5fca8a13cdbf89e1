/*
 * Bit flags choosing which sparkline parts get their own color. NONE is 0, and OR-ing all seven
 * other flags gives 0x7F.
 */
package com.privenex.office.evengine;

public interface E$EV_CHART_SPARKLINE_COLOR_OPTION {
	public static final int eEV_CHART_SPARKLINE_COLOR_NONE 		= 0x00;
	public static final int eEV_CHART_SPARKLINE_COLOR_MARKERS	= 0x01;
	public static final int eEV_CHART_SPARKLINE_COLOR_NEGATIVE 	= 0x02;
	/**
	 * The bit order here is not the same as in the sparkline marker options, where HIGH is 0x20.
	 * Do not pass a mask from one set to the other.
	 */
	public static final int eEV_CHART_SPARKLINE_COLOR_HIGH 		= 0x04;
	public static final int eEV_CHART_SPARKLINE_COLOR_LOW 		= 0x08;
	public static final int eEV_CHART_SPARKLINE_COLOR_FIRST 		= 0x10;
	public static final int eEV_CHART_SPARKLINE_COLOR_LAST 		= 0x20;
	public static final int eEV_CHART_SPARKLINE_COLOR_SERIES 	= 0x40;
}
