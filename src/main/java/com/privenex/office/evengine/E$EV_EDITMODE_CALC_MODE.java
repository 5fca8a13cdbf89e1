/*
 * Declares five int codes: 0 for no calculation, and 1 to 4 for add, subtract, multiply and
 * divide, in that order.
 */
package com.privenex.office.evengine;

public interface E$EV_EDITMODE_CALC_MODE {

	public static final int eEV_EDITMODE_NO_CALC		= 0;
	public static final int eEV_EDITMODE_ADDITION		= 1;
	public static final int eEV_EDITMODE_SUBTRACTION	= 2;
	public static final int eEV_EDITMODE_MULTIPLICATION	= 3;
	public static final int eEV_EDITMODE_DIVISION		= 4;
}
