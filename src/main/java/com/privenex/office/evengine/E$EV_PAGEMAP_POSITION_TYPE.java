/*
 * Integer codes for nine page-map anchor positions plus a fixed mode; the second hex digit marks
 * the column (0x10 left, 0x20 center, 0x40 right) and the low digit marks the row (0x1 top, 0x2
 * middle, 0x4 bottom).
 */
package com.privenex.office.evengine;

public interface E$EV_PAGEMAP_POSITION_TYPE
{
	public static final int eEV_PAGEMAP_POS_LEFT_TOP			= 0x00000011;
	public static final int eEV_PAGEMAP_POS_CENTER_TOP			= 0x00000021;
	public static final int eEV_PAGEMAP_POS_RIGHT_TOP			= 0x00000041;
	public static final int eEV_PAGEMAP_POS_LEFT_MIDDLE 		= 0x00000012;
	/**
	 * Either axis can be read alone, e.g. 0x22 & 0xF0 = 0x20 (center) and 0x22 & 0x0F = 0x02
	 * (middle).
	 */
	public static final int eEV_PAGEMAP_POS_CENTER_MIDDLE 		= 0x00000022;
	public static final int eEV_PAGEMAP_POS_RIGHT_MIDDLE 		= 0x00000042;
	public static final int eEV_PAGEMAP_POS_LEFT_BOTTOM 		= 0x00000014;
	public static final int eEV_PAGEMAP_POS_CENTER_BOTTOM 		= 0x00000024;
	public static final int eEV_PAGEMAP_POS_RIGHT_BOTTOM 		= 0x00000044;
	/**
	 * Bit 0x08 overlaps none of the row or column bits, so 0x08 & 0xF0 = 0 and it can't be
	 * mistaken for an anchor column.
	 */
	public static final int eEV_PAGEMAP_POS_FIXED				= 0x00000008;
}
