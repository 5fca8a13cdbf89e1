/*
 * Page view flags, each a single bit: layout modes in the low bits (0x0001 to 0x0040) and
 * direction and top-center options from 0x10000 up, so one of each can be combined with OR, e.g.
 * CONTINUOUS | VERTICAL = 0x20001.
 */
package com.privenex.office.evengine;

public interface E$EV_PDF_PAGE_MODE_TYPE
{
	public static final int eEV_PDF_CONTINUOUS_MODE					= 0x0001;
	public static final int eEV_PDF_ONE_PAGE_MODE					= 0x0002;
	public static final int eEV_PDF_DOUBLE_PAGE_MODE				= 0x0004;
	public static final int eEV_PDF_DOUBLE_CONTINUE_PAGE_MODE		= 0x0008;
	public static final int eEV_PDF_SLIDE_MODE						= 0x0020;
	public static final int eEV_PDF_VIEWWITH_MODE					= 0x0040;
	public static final int eEV_PDF_DIRECTION_HORIZONTAL			= 0x10000;
	public static final int eEV_PDF_DIRECTION_VERTICAL  			= 0x20000;
	public static final int eEV_PDF_ONLY_ONEPAGE_TOP_CENTER			= 0x80000;
}
