/*
 * Six bit flags choosing which sparkline markers are shown. All six together give 0x3F.
 */
package com.privenex.office.evengine;

public interface E$EV_CHART_SPARKLINE_MARKER_OPTION {
	public static final int eEV_CHART_SPARKLINE_MARKER_MARKERS					= 0x01;
	public static final int eEV_CHART_SPARKLINE_MARKER_NEGATIVE					= 0x02;
	/**
	 * LAST is 0x04 here but 0x20 in the sparkline color options, so these masks are not
	 * interchangeable.
	 */
	public static final int eEV_CHART_SPARKLINE_MARKER_LAST						= 0x04;
	public static final int eEV_CHART_SPARKLINE_MARKER_LOW						= 0x08;
	public static final int eEV_CHART_SPARKLINE_MARKER_FIRST					= 0x10;
	public static final int eEV_CHART_SPARKLINE_MARKER_HIGH						= 0x20;
}
