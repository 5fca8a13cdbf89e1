/*
 * Bit flags for the parts of a line style; each nonzero value is its own bit, so WIDTH|DASH = 1|4
 * = 5 can be tested part by part with AND.
 */
package com.privenex.office.evengine;

public interface E$EV_SHAPE_LINE_SELECTOR {
	public static final int eEV_LINE_STYLE_NO			= 0;
	public static final int eEV_LINE_STYLE_WIDTH		= 1;
	public static final int eEV_LINE_STYLE_COMPOUND		= 2;
	public static final int eEV_LINE_STYLE_DASH			= 4;
	public static final int eEV_LINE_STYLE_CAP			= 8;
	public static final int eEV_LINE_STYLE_JOIN			= 16;
	public static final int eEV_LINE_STYLE_ARROW		= 32;
}
