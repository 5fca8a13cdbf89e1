/*
 * Line colour kinds 0 to 3; since 3 equals 1|2, these are single choices, not bit flags.
 */
package com.privenex.office.evengine;

public interface E$EV_SHAPE_LINE_COLOR_SELECTOR {
	public static final int eEV_LINE_COLOR_NO			= 0;
	public static final int eEV_LINE_COLOR_SOLID		= 1;
	public static final int eEV_LINE_COLOR_GRADIENT		= 2;
	public static final int eEV_LINE_SPUIT				= 3; //표에서 서식 지정시 추가 
}
