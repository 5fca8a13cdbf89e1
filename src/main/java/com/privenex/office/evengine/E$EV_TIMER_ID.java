/*
 * Integer identifiers for timers, numbered 0 to 3, with MAX giving their count.
 */
package com.privenex.office.evengine;

public interface E$EV_TIMER_ID {
	public static final int eEV_DEFAULT_TIMER					= 0;
	public static final int eEV_SLIDESHOW_TIMER					= 1;
	public static final int eEV_FLICK_TIMER						= 2;
	public static final int eEV_SUBINSTANCE_THREAD_TIMER		= 3;
	
	/**
	 * MAX is 4, the number of ids 0..3, and fits as an array length or exclusive bound.
	 */
	public static final int eEV_TIMER_MAX						= 4;
}
