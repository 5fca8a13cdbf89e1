/*
 * Sparkline axis option bits. XAXIS and RTL are single bits. The y-minimum mode uses 0x04, 0x08
 * and 0x10, and the y-maximum mode uses 0x20, 0x40 and 0x80. These groups do not overlap, so one
 * minimum mode and one maximum mode can be set together.
 */
package com.privenex.office.evengine;

public interface E$EV_CHART_SPARKLINE_AXIS_OPTION {
	public static final int eEV_CHART_SPARKLINE_AXIS_XAXIS					= 0x01;
	public static final int eEV_CHART_SPARKLINE_AXIS_RTL					= 0x02;
	
	/**
	 * Example: XAXIS | YMIN_GROUP | YMAX_CUSTOM = 0x01 + 0x08 + 0x80 = 0x89.
	 */
	public static final int eEV_CHART_SPARKLINE_AXIS_YMIN_INDIVIDUAL 		= 0x04;
	public static final int eEV_CHART_SPARKLINE_AXIS_YMIN_GROUP 			= 0x08;
	public static final int eEV_CHART_SPARKLINE_AXIS_YMIN_CUSTOM 			= 0x10;
	
	public static final int eEV_CHART_SPARKLINE_AXIS_YMAX_INDIVIDUAL 		= 0x20;
	public static final int eEV_CHART_SPARKLINE_AXIS_YMAX_GROUP 			= 0x40;
	public static final int eEV_CHART_SPARKLINE_AXIS_YMAX_CUSTOM 			= 0x80;
}
