/*
 * Print resolution selectors: 0 keeps the current resolution and 1 to 6 pick ascending fixed
 * values.
 */
package com.privenex.office.evengine;

public interface E$EV_PRINT_RESOLUTION{
	public static final int eEV_PRINT_CURRENT	= 0;
	public static final int eEV_PRINT_72		= 1;
	public static final int eEV_PRINT_100		= 2;
	public static final int eEV_PRINT_150		= 3;
	public static final int eEV_PRINT_200		= 4;
	/**
	 * Codes are indices, not the numbers in the names; the 300 setting is code 5.
	 */
	public static final int eEV_PRINT_300		= 5;
	public static final int eEV_PRINT_600		= 6;
}
