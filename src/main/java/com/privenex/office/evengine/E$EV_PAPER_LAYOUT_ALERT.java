/*
 * Alert codes for paper layout checks, with 0 meaning no alert and 1 to 12 each naming one margin,
 * column, page, gutter, header, footer or ODT limit.
 */
package com.privenex.office.evengine;

public interface E$EV_PAPER_LAYOUT_ALERT
{
	public static final int eEV_NONE						= 0;
	/**
	 * Neighbouring codes split one check into its height and width case: 1 and 2, 3 and 4, 5 and
	 * 6, 7 and 8.
	 */
	public static final int eEV_MARGIN_HEIGHT_OVER			= 1;
	public static final int eEV_MARGIN_WIDTH_OVER			= 2;
	public static final int eEV_MARGIN_HEIGHT_BETWEEN		= 3;
	public static final int eEV_MARGIN_WIDTH_BETWEEN		= 4;
	public static final int eEV_COLUMN_MIN_HEIGHT			= 5;
	public static final int eEV_COLUMN_MIN_WIDTH			= 6;
	public static final int eEV_PAGE_HEIGHT_BETWEEN			= 7;
	public static final int eEV_PAGE_WIDTH_BETWEEN			= 8;
	public static final int eEV_GUTTER_BETWEEN				= 9;
	public static final int eEV_HEADER_BETWEEN				= 10;
	public static final int eEV_FOOTER_BETWEEN				= 11;
	public static final int eEV_ODT_INNER_UNDER				= 12;
}
