/*
 * Same five names and values 1 to 5 as E$EV_SEEKLIST_CMD_TYPE, so a value from either matches the
 * other; keep the two in step when editing.
 */
package com.privenex.office.evengine;

public interface E$EV_SEEK_COMMAND {

	public static final int	eEV_SEEKLIST_CMD_MAKELIST 			= 1;
	public static final int	eEV_SEEKLIST_CMD_GOTO 				= 2;
	public static final int	eEV_SEEKLIST_CMD_GETDATA			= 3;
	public static final int eEV_SEEKLIST_CMD_ENDLIST			= 4;
	public static final int	eEV_SEEKLIST_CHANGE_MARKING_COLOR	= 5;
}
