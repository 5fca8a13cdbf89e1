/*
 * Corner codes 0 to 3 run right-bottom, right-top, left-top, left-bottom, that is counterclockwise
 * starting from the lower right.
 */
package com.privenex.office.evengine;

public interface E$EV_PAGEEDGE_POSITION_TYPE {
	//쪽 테두리의 표시 위치
	public static final int eEV_PAGEEDGE_POS_RIGHT_BOTTOM			= 0;
	public static final int eEV_PAGEEDGE_POS_RIGHT_TOP			= 1;
	public static final int eEV_PAGEEDGE_POS_LEFT_TOP					= 2;
	public static final int eEV_PAGEEDGE_POS_LEFT_BOTTOM			= 3;
}
