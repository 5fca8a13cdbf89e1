/*
 * Display mode codes: 0 normal, 1 night, 2 blue light.
 */
package com.privenex.office.evengine;

public interface E$EV_PDF_NIGHT_MODE
{
	public static final int	eEV_PDF_NORMAL_MODE			= 0;
	public static final int	eEV_PDF_NIGHT_MODE			= 1;
	public static final int	eEV_PDF_BLUELIGHT_MODE		= 2;
}
