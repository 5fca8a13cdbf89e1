/*
 * Two codes telling whether a page border offset counts from the page (0) or from the text (1).
 */
package com.privenex.office.evengine;

public interface E$EV_PAGE_BORDER_OFFSET_FROM
{
	public static final int eEV_PAGE_BORDER_OFFSET_FROM_PAGE 			= 0;
	public static final int eEV_PAGE_BORDER_OFFSET_FROM_TEXT 			= 1;
}
