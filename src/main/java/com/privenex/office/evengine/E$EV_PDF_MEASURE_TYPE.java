/*
 * Measurement unit codes 0 to 8: MM, CM, INCH, POINT, M, PC, YD, FT and KM, in that order.
 */
package com.privenex.office.evengine;

public interface E$EV_PDF_MEASURE_TYPE
{
	public static final int	eEV_PDF_MEASURE_MM		= 0;
	public static final int	eEV_PDF_MEASURE_CM		= 1;
	public static final int	eEV_PDF_MEASURE_INCH	= 2;
	public static final int	eEV_PDF_MEASURE_POINT	= 3;
	public static final int	eEV_PDF_MEASURE_M		= 4;
	public static final int	eEV_PDF_MEASURE_PC		= 5;
	public static final int	eEV_PDF_MEASURE_YD		= 6;
	public static final int	eEV_PDF_MEASURE_FT		= 7;
	public static final int	eEV_PDF_MEASURE_KM		= 8;
}
