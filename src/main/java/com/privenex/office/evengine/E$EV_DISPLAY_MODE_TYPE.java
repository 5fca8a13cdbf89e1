/*
 * Two page display modes: single page is 0 and continuous pages is 1.
 */
package com.privenex.office.evengine;

public interface E$EV_DISPLAY_MODE_TYPE {
	public static final int eEV_ONE_PAGE 					= 0;
	public static final int eEV_CONTINUOUS_PAGE 			= 1;
}
