/*
 * Integer codes for the three pen line-cap styles: none, square and round.
 */
package com.privenex.office.evengine;

public interface E$EV_PEN_LINE_CAP_TYPE
{
	public static final int eEV_PEN_LINECAP_NONE	= 0;
	public static final int eEV_PEN_LINECAP_SQUARE	= 1;
	public static final int eEV_PEN_LINECAP_ROUND	= 2;
}
