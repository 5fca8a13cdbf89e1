/*
 * Bit mask recording which chart properties changed. Each value is one bit, so changes are OR'd
 * together. For example, TYPE | LEGEND gives 0x11.
 */
package com.privenex.office.evengine;

public interface E$EV_CHART_MODIFY {
	public static final int EV_TYPE				= 0x00000001;
	public static final int EV_MAIN_TITLE		= 0x00000002;
	public static final int EV_XAXIS_TITLE		= 0x00000004;
	public static final int EV_YAXIS_TITLE		= 0x00000008;
	public static final int EV_LEGEND			= 0x00000010;
	/**
	 * DATA_VALUE jumps from 0x10 to 0x80, so bits 0x20 and 0x40 carry none of these names.
	 */
	public static final int EV_DATA_VALUE		= 0x00000080;
	public static final int EV_STYLE			= 0x00000100;
	public static final int EV_PLOT_BORDER		= 0x00000200;
	public static final int EV_SERIES_IN_ROWS 	= 0x00000400;
	public static final int EV_PLOTVISONLY		= 0x00000800;
	public static final int EV_FRAME_BORDER		= 0x00001000;
	public static final int EV_DATA_RANGE		= 0x00002000;
	
	/**
	 * 0xFFFFFFFF is -1 as a Java int, with all 32 bits set, so a test with & against any flag
	 * above is non-zero. Because INSERT and ALL share this value, they cannot be told apart by
	 * value.
	 */
	public static final int EV_INSERT			= 0xFFFFFFFF;
	public static final int EV_ALL				= 0xFFFFFFFF;			

}
