/*
 * Ordinals 0 to 5 name six corner-to-corner directions for a text mark, and 6 means none. They are
 * plain values, not bits, so they cannot be combined in one int.
 */
package com.privenex.office.evengine;

public interface E$EV_TEXTMARK_DIRECTION_TYPE {
	public static final int eEV_TEXTMARK_DIR_TOP_LEFT		= 0;
	public static final int eEV_TEXTMARK_DIR_BOTTOM_RIGHT	= 1;
	public static final int eEV_TEXTMARK_DIR_LEFT_BOTTOM	= 2;
	public static final int eEV_TEXTMARK_DIR_RIGHT_TOP		= 3;
	public static final int eEV_TEXTMARK_DIR_LEFT_TOP		= 4;
	public static final int eEV_TEXTMARK_DIR_RIGHT_BOTTOM	= 5;
	public static final int eEV_TEXTMARK_NONE				= 6;
}
