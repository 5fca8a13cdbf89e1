/*
 * Three width steps at 0, 2 and 4, leaving 1 and 3 unnamed between them.
 */
package com.privenex.office.evengine;

public interface E$EV_PAGEEDGE_WIDTH_TYPE {
	//쪽 테두리의 두께
	public static final int eEV_PAGEEDGE_WIDTH_MIN				= 0;
	public static final int eEV_PAGEEDGE_WIDTH_NORMAL					= 2;
	public static final int eEV_PAGEEDGE_WIDTH_MAX					= 4;
}
