/*
 * Two codes telling whether line spacing is increased (0) or decreased (1).
 */
package com.privenex.office.evengine;

public interface E$EV_LINE_SPACE_TYPE {
	public final static int eEV_LINESPACE_INCREASE	= 0;
	public final static int eEV_LINESPACE_DECREASE	= 1;
}
