/*
 * Legend placement codes for a chart. They are single choices from 0 to 6, not combinable bits,
 * and NONE (0) means no legend position.
 */
package com.privenex.office.evengine;

public interface E$EV_CHART_LEGEND {
	public static final int eEV_CHART_LEGEND_NONE 			= 0;
	public static final int eEV_CHART_LEGEND_ON_LEFT 		= 1;
	public static final int eEV_CHART_LEGEND_ON_TOP 		= 2;
	public static final int eEV_CHART_LEGEND_ON_RIGHT 		= 3;
	public static final int eEV_CHART_LEGEND_ON_BOTTOM 		= 4;
	public static final int eEV_CHART_LEGEND_ON_RIGHTCORNER = 5;
	/**
	 * MANUAL is 6 and ends the range, so the valid positions run from 0 to 6.
	 */
	public static final int eEV_CHART_LEGEND_ON_MANUAL	 	= 6;
}
