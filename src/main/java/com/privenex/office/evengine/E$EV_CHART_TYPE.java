/*
 * Chart type codes. They run with no gaps from 0x00 to 0x0c, plus NODEFINE at 0x99. These values
 * are single choices, not bit flags.
 */
package com.privenex.office.evengine;

public interface E$EV_CHART_TYPE {
	public static final int eEV_CHART_TYPE_COLUMN		= 0x00;
	public static final int eEV_CHART_TYPE_BAR			= 0x01;

	public static final int eEV_CHART_TYPE_PIE			= 0x02;
	public static final int eEV_CHART_TYPE_LINE			= 0x03;
	public static final int eEV_CHART_TYPE_SCATTER		= 0x04;
	public static final int eEV_CHART_TYPE_AREA			= 0x05;
	public static final int eEV_CHART_TYPE_DOUGHNUT		= 0x06;
	public static final int eEV_CHART_TYPE_RADAR		= 0x07;
	public static final int eEV_CHART_TYPE_SURFACE		= 0x08;
	public static final int eEV_CHART_TYPE_BUBBLE		= 0x09;

	/**
	 * COMBINATION (0x0a) through STOCK (0x0c) carry on the sequence with no gaps after BUBBLE
	 * (0x09).
	 */
	public static final int eEV_CHART_TYPE_COMBINATION	= 0x0a;
	public static final int eEV_CHART_TYPE_STEP			= 0x0b;
	public static final int eEV_CHART_TYPE_STOCK		= 0x0c;
	/**
	 * 0x99 is 153, well above the last defined type (0x0c), so a range check on 0 to 0x0c leaves
	 * it out.
	 */
	public static final int eEV_CHART_TYPE_NODEFINE		= 0x99;
}
