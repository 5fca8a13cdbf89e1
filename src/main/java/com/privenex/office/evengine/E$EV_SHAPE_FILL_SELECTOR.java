/*
 * Shape fill kinds: 0 is no fill, 1 to 6 are solid, gradient, picture, pattern, slide background
 * and spuit, and -1 sits apart below that range.
 */
package com.privenex.office.evengine;

public interface E$EV_SHAPE_FILL_SELECTOR {
	
	public static final int eEV_FILL_DIFFERENCE		= -1;
	public static final int eEV_FILL_NO				= 0;
	public static final int eEV_FILL_SOLID			= 1;
	public static final int eEV_FILL_GRADIENT		= 2;
	public static final int eEV_FILL_PICTURE		= 3;
	public static final int eEV_FILL_PATTERN		= 4;
	public static final int eEV_FILL_SLIDE_BACKGROUND		= 5;
	
	/**
	 * Set apart by a blank line but still continues the run at 6.
	 */
	public static final int eEV_FILL_SPUIT					= 6;

}
