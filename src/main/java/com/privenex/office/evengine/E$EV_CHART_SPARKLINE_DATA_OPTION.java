/*
 * Four bit flags for sparkline data handling, 0x01 to 0x08. They can be OR'd, and all four
 * together give 0x0F.
 */
package com.privenex.office.evengine;

public interface E$EV_CHART_SPARKLINE_DATA_OPTION {
	public static final int eEV_CHART_SPARKLINE_DATA_GAPS					= 0x01;
	public static final int eEV_CHART_SPARKLINE_DATA_ZERO					= 0x02;
	public static final int eEV_CHART_SPARKLINE_DATA_SPAN					= 0x04;
	public static final int eEV_CHART_SPARKLINE_DATA_HIDDEN					= 0x08;
}
