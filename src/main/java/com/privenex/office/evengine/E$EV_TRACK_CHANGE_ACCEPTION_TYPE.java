/*
 * Integer codes for accepting or rejecting tracked changes, with 0 meaning no action. Codes 1 to 3
 * accept and 4 to 6 reject, both in the order current, all, shown.
 */
package com.privenex.office.evengine;

public interface E$EV_TRACK_CHANGE_ACCEPTION_TYPE
{
	public static final int eEV_ACCEPT_CHANGES_NONE 				= 0;
	public static final int eEV_ACCEPT_CHANGES_CURRENT_REVISION		= 1;
	public static final int eEV_ACCEPT_CHANGES_ALL_REVISION			= 2;
	public static final int eEV_ACCEPT_CHANGES_SHOWN_REVISION		= 3;
	/**
	 * Each reject code is its accept code plus 3, for example ACCEPT_CHANGES_ALL_REVISION 2 + 3 =
	 * REJECT_CHANGES_ALL_REVISION 5.
	 */
	public static final int eEV_REJECT_CHANGES_CURRENT_REVISION		= 4;
	public static final int eEV_REJECT_CHANGES_ALL_REVISION			= 5;
	public static final int eEV_REJECT_CHANGES_SHOWN_REVISION		= 6;
	
}
