/*
 * Scroll commands: four directions at 0 to 3, home and end at 4 and 5, and two set commands at 6
 * and 7.
 */
package com.privenex.office.evengine;

public interface E$EV_SCROLL_COMMAND_TYPE
{
	public static final int eEV_SCROLL_UP             		= 0;
	public static final int eEV_SCROLL_DOWN           		= 1;
	public static final int eEV_SCROLL_LEFT           		= 2;
	public static final int eEV_SCROLL_RIGHT          		= 3;
	public static final int eEV_SCROLL_HOME           		= 4;
	public static final int eEV_SCROLL_END            		= 5;
	/**
	 * SET and SET_PAGEMAP differ only by the page map qualifier, so keep them apart when mapping
	 * inputs.
	 */
	public static final int eEV_SCROLL_SET            		= 6;
	public static final int eEV_SCROLL_SET_PAGEMAP    		= 7;
}
