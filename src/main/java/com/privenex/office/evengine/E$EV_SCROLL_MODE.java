/*
 * Scroll mode codes; 0 is the default and each other value is a single distinct bit, so modes can
 * be combined with bitwise OR.
 */
package com.privenex.office.evengine;

public interface E$EV_SCROLL_MODE {

	public static final int	eEV_DEFAULT_SCROLL					= 0x0000;	
	public static final int	eEV_AUTO_SCREEN_SCROLL				= 0x0001;	
	public static final int	eEV_AUTO_WRAP_SCROLL				= 0x0002;	
	public static final int	eEV_AUTO_PAGE_SCROLL				= 0x0004;
	public static final int	eEV_AUTO_FLICK_PAGE_SCROLL			= 0x0008;	
}
