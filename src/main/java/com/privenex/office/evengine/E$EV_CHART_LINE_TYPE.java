/*
 * Codes for the extra line drawn in a chart, where 0 means none. Only one value applies at a time.
 */
package com.privenex.office.evengine;

public interface E$EV_CHART_LINE_TYPE {
	public static final int eEV_CHART_LINE_NONE							= 0;	// 0x0000
	public static final int eEV_CHART_LINE_DROPLINE						= 1;
	public static final int eEV_CHART_LINE_HIGHLOWLINE					= 2;
}
