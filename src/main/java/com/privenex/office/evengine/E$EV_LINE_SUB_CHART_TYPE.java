/*
 * Codes 1 to 7 for line-chart subtypes; no constant uses 0.
 */
package com.privenex.office.evengine;

public interface  E$EV_LINE_SUB_CHART_TYPE {
	/**
	 * Codes 4 to 6 equal codes 1 to 3 plus 3, each the same plain, stacked or percent line with
	 * markers added.
	 */
	public final static int eEV_CHART_LINE	 						= 1;
	public final static int eEV_CHART_STACKED_LINE 					= 2;
	public final static int eEV_CHART_PERCENT_LINE 					= 3;
	public final static int eEV_CHART_LINE_WITH_MARKERS 			= 4;
	public final static int eEV_CHART_STACKED_LINE_WITH_MARKERS 	= 5;
	public final static int eEV_CHART_PERCENT_LINE_WITH_MARKERS		= 6;
	public final static int eEV_CHART_3D_LINE 						= 7;
}
