/*
 * Integer sub-type codes for handout settings, numbered 0 to 8: view, vertical, header, footer,
 * date, slide number, handout type, paper size and page count.
 */
package com.privenex.office.evengine;

public interface E$EV_PPT_HANDOUT_SUB_TYPE
{
	public static final int eEV_PPT_HANDOUTSUB_VIEW				= 0;
	public static final int eEV_PPT_HANDOUTSUB_VERTICAL			= 1;
	public static final int eEV_PPT_HANDOUTSUB_HEADER			= 2;
	public static final int eEV_PPT_HANDOUTSUB_FOOTER			= 3;
	public static final int eEV_PPT_HANDOUTSUB_DATE				= 4;
	public static final int eEV_PPT_HANDOUTSUB_SLIDENUMBER		= 5;
	public static final int eEV_PPT_HANDOUTSUB_HANDOUTTYPE		= 6;
	public static final int eEV_PPT_HANDOUTSUB_PAPERSIZE		= 7;
	public static final int eEV_PPT_HANDOUTSUB_PAGECOUNT		= 8;
}
