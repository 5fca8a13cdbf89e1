/*
 * Integer codes for moving to the next or previous tracked change, with 0 meaning no move.
 */
package com.privenex.office.evengine;

public interface E$EV_TRACK_CHANGE_MOVE_TYPE
{
	public static final int eEV_MOVE_TO_NONE_CHANGES 				= 0;
	public static final int eEV_MOVE_TO_NEXT_CHANGES				= 1;
	public static final int eEV_MOVE_TO_PREVIOUS_CHANGES			= 2;
	
}
