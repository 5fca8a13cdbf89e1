/*
 * Integer codes for a shape's line join style, laid out like the dash codes: a -1 sentinel, then 0
 * through 3.
 */
package com.privenex.office.evengine;

/**
 * -1로 설정 시, ShapeInfo구조체의 lineStyleJoinValue를 사용
 *
 */
public interface E$EV_SHAPE_LINE_STYLE_JOIN {
	
	public static final int eEV_LINE_STYLE_JOIN_NONE = -1;

	public static final int eEV_LINE_STYLE_JOIN_NO = 0;
	public static final int eEV_LINE_STYLE_JOIN_PIE = 1;
	public static final int eEV_LINE_STYLE_JOIN_BEVEL = 2;
	public static final int eEV_LINE_STYLE_JOIN_METER = 3;
}
