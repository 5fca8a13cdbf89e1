/*
 * Arrowhead shape codes. -1 (NONE), 0 (NO) and 10 (NOARROW) are three separate no-arrow values, so
 * a check for a missing arrow has to name the one it means. 1 to 9 are shapes, where each FRAME
 * code is its filled shape plus 3, for example DIAMOND 4 and DIAMOND_FRAME 7.
 */
package com.privenex.office.evengine;

public interface E$EV_SHAPE_LINE_ARROW_TYPE {
	public static final int eEV_ARROW_TYPE_NONE			= -1;
	public static final int eEV_ARROW_TYPE_NO				= 0;
	public static final int eEV_ARROW_TYPE_ARROW			= 1;
	public static final int eEV_ARROW_TYPE_OPEN_ARROW		= 2;
	public static final int eEV_ARROW_TYPE_STEALTH			= 3;
	public static final int eEV_ARROW_TYPE_DIAMOND			= 4;
	public static final int eEV_ARROW_TYPE_OVAL				= 5;
	public static final int eEV_ARROW_TYPE_RECT			= 6;	
	public static final int eEV_ARROW_TYPE_DIAMOND_FRAME	= 7;
	public static final int eEV_ARROW_TYPE_OVAL_FRAME		= 8;	
	public static final int eEV_ARROW_TYPE_RECT_FRAME		= 9;
	public static final int eEV_ARROW_TYPE_NOARROW			= 10;
}
