/*
 * Integer codes for a shape's line dash pattern, running from -1 to 8, kept as interface constants
 * so other code can implement or reference them directly.
 */
package com.privenex.office.evengine;

/**
 * -1로 설정 시, ShapeInfo구조체의 lineStyleDashValue를 사용
 *
 */
public interface E$EV_SHAPE_LINE_STYLE_DASH {
		
	public static final int eEV_LINE_STYLE_DASH_NONE = -1;
	/**
	 * Zero is a real dash value, not the -1 sentinel, so the two must not be treated as the same.
	 */
	public static final int eEV_LINE_STYLE_DASH_NO = 0;
	public static final int eEV_LINE_STYLE_DASH_SOLID = 1;
	public static final int eEV_LINE_STYLE_DASH_ROUND_DOT = 2;
	public static final int eEV_LINE_STYLE_DASH_SQUARE_DOT = 3;
	public static final int eEV_LINE_STYLE_DASH_DASHES = 4;
	public static final int eEV_LINE_STYLE_DASH_DASH_DOT = 5;
	public static final int eEV_LINE_STYLE_DASH_DASH_LONG_LINE = 6;
	public static final int eEV_LINE_STYLE_DASH_LONG_DASH_DOT = 7;
	public static final int eEV_LINE_STYLE_DASH_LONG_DASH_DOT_DOT = 8;
}
