/*
 * Bit flags choosing which parts appear in a chart data label. Each value is one bit, so several
 * can be OR'd together. For example, SERIES | VALUE gives 0x5.
 */
package com.privenex.office.evengine;

public interface E$EV_CHART_LABEL_OPTION_TYPE {
	public static final int eEV_CHART_LABEL_OPTION_SERIES				= 0x1;
	public static final int eEV_CHART_LABEL_OPTION_CATEGORY				= 0x2;
	public static final int eEV_CHART_LABEL_OPTION_VALUE				= 0x4;
	public static final int eEV_CHART_LABEL_OPTION_PERCENT				= 0x8;
	/**
	 * The flags jump from 0x8 to 0x200 here, so bits 0x10 through 0x100 belong to none of these
	 * names.
	 */
	public static final int eEV_CHART_LABEL_OPTION_CELL					= 0x200;
	public static final int eEV_CHART_LABEL_OPTION_LINE					= 0x400;
	public static final int eEV_CHART_LABEL_OPTION_LEGEND				= 0x800;
}
