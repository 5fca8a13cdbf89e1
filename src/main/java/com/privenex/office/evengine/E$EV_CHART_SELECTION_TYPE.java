/*
 * Ids for the chart element that is selected. They run one after another from 0x00 to 0x16, 23
 * values in all. They are not bit flags: LEGEND (0x03) shares a bit with PLOT (0x02), so a test
 * with & would confuse them.
 */
package com.privenex.office.evengine;

public interface E$EV_CHART_SELECTION_TYPE {
	/**
	 * NONE is 0, so a zero value means no chart element is selected.
	 */
	public static final int eEV_CHART_SELECTION_TYPE_NONE					= 0x00;
	public static final int eEV_CHART_SELECTION_TYPE_CHART					= 0x01;
	public static final int eEV_CHART_SELECTION_TYPE_PLOT					= 0x02;
	public static final int eEV_CHART_SELECTION_TYPE_LEGEND					= 0x03;
	public static final int eEV_CHART_SELECTION_TYPE_TITLE					= 0x04;
	public static final int eEV_CHART_SELECTION_TYPE_AXIS					= 0x05;
	public static final int eEV_CHART_SELECTION_TYPE_AXISTITLE				= 0x06;
	public static final int eEV_CHART_SELECTION_TYPE_MAJORGRIDLINES			= 0x07;
	public static final int eEV_CHART_SELECTION_TYPE_MINORGRIDLINES			= 0x08;
	/**
	 * SERIES is 0x09. The series-level and point-level items follow as 0x0a through 0x0d.
	 */
	public static final int eEV_CHART_SELECTION_TYPE_SERIES					= 0x09;
	public static final int eEV_CHART_SELECTION_TYPE_SERIES_DATALABEL		= 0x0a;
	public static final int eEV_CHART_SELECTION_TYPE_DATAPOINT				= 0x0b;
	public static final int eEV_CHART_SELECTION_TYPE_DATALABEL				= 0x0c;
	public static final int eEV_CHART_SELECTION_TYPE_DATALABEL_LINES		= 0x0d;
	public static final int eEV_CHART_SELECTION_TYPE_HIGHLOWLINES			= 0x0e;
	public static final int eEV_CHART_SELECTION_TYPE_DROPLINES				= 0x0f;
	public static final int eEV_CHART_SELECTION_TYPE_OPENCLOSEBARSUP		= 0x10;
	public static final int eEV_CHART_SELECTION_TYPE_OPENCLOSEBARSDOWN		= 0x11;
	public static final int eEV_CHART_SELECTION_TYPE_FLOOR					= 0x12;
	public static final int eEV_CHART_SELECTION_TYPE_WALL					= 0x13;
	public static final int eEV_CHART_SELECTION_TYPE_BACKWALL				= 0x14;
	public static final int eEV_CHART_SELECTION_TYPE_SIDEWALL				= 0x15;
	/**
	 * PIVOTFILTER, at 0x16 (22), is the highest id, so a valid selection lies from 0x00 to 0x16.
	 */
	public static final int eEV_CHART_SELECTION_TYPE_PIVOTFILTER			= 0x16;
}
