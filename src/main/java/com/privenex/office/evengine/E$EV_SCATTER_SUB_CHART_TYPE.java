/*
 * Scatter chart subtypes numbered from 1: markers only, smooth or straight lines with or without
 * markers, and a 3D line at 6.
 */
package com.privenex.office.evengine;

public interface E$EV_SCATTER_SUB_CHART_TYPE
{
	public static final int eEV_CHART_SCATTER_ONLY_MARKERS							= 1;
	public static final int eEV_CHART_SCATTER_SMOOTH_LINE_MARKERS					= 2;
	public static final int eEV_CHART_SCATTER_SMOOTH_LINE							= 3;
	public static final int eEV_CHART_SCATTER_STRAIGHT_LINE_MARKERS					= 4;
	public static final int eEV_CHART_SCATTER_STRAIGHT_LINE							= 5;
	public static final int eEV_CHART_SCATTER_3D_LINE								= 6;
}
