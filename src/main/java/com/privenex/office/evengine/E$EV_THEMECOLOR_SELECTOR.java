/*
 * Two ways to pick theme colors: 0 uses a preset and 1 a customized set.
 */
package com.privenex.office.evengine;

public interface E$EV_THEMECOLOR_SELECTOR {
	public static final int eEV_THEME_COLOR_PRESET			= 0;
	public static final int eEV_THEME_COLOR_CUSTOMIZE		= 1;
	
}
