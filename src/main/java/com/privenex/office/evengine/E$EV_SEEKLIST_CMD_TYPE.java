/*
 * Seek-list command codes 1 to 5 with no zero value; the same names and values appear in
 * E$EV_SEEK_COMMAND.
 */
package com.privenex.office.evengine;

public interface E$EV_SEEKLIST_CMD_TYPE {

	public static final int	eEV_SEEKLIST_CMD_MAKELIST 			= 1;
	public static final int	eEV_SEEKLIST_CMD_GOTO 				= 2;
	public static final int	eEV_SEEKLIST_CMD_GETDATA			= 3;
	public static final int eEV_SEEKLIST_CMD_ENDLIST			= 4;
	public static final int	eEV_SEEKLIST_CHANGE_MARKING_COLOR	= 5;		
}
