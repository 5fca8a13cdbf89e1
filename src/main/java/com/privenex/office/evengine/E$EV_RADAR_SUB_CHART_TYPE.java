/*
 * Radar chart subtypes numbered from 1, not 0: plain, with markers, and filled.
 */
package com.privenex.office.evengine;

public interface E$EV_RADAR_SUB_CHART_TYPE
{
	public static final int eEV_CHART_RADAR								= 1;
	public static final int eEV_CHART_MARKER_RADAR						= 2;
	public static final int eEV_CHART_FILLED_RADAR						= 3;
}
