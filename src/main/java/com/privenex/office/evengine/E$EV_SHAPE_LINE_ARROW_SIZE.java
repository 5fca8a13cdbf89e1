/*
 * Arrowhead size codes: 0 to 9 are sizes and -1 is NONE, a value kept apart from size 0 so the two
 * never collide.
 */
package com.privenex.office.evengine;

public interface E$EV_SHAPE_LINE_ARROW_SIZE {
	public static final int eEV_ARROW_SIZE_NONE		= -1;
	public static final int eEV_ARROW_SIZE_0			= 0;
	public static final int eEV_ARROW_SIZE_1			= 1;
	public static final int eEV_ARROW_SIZE_2			= 2;
	public static final int eEV_ARROW_SIZE_3			= 3;
	public static final int eEV_ARROW_SIZE_4			= 4;
	public static final int eEV_ARROW_SIZE_5			= 5;
	public static final int eEV_ARROW_SIZE_6			= 6;
	public static final int eEV_ARROW_SIZE_7			= 7;
	public static final int eEV_ARROW_SIZE_8			= 8;
	public static final int eEV_ARROW_SIZE_9			= 9;
}
