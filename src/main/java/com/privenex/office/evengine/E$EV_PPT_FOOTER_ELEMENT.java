/*
 * Single-bit flags for slide header and footer elements, so they can be OR-ed into one mask; for
 * example, date plus page number gives 0x0003.
 */
package com.privenex.office.evengine;

public interface E$EV_PPT_FOOTER_ELEMENT {
	public static final int eEV_PPT_SLIDE_FOOTER_DATE				= 0x0001;
	public static final int eEV_PPT_SLIDE_FOOTER_PAGE_NUM			= 0x0002;
	public static final int eEV_PPT_SLIDE_FOOTER_FOOTER				= 0x0004;
	public static final int eEV_PPT_SLIDE_FOOTER_TITLE				= 0x0008;
	public static final int eEV_PPT_SLIDE_FOOTER_HANDOUT			= 0x0010;
	public static final int eEV_PPT_SLIDE_FOOTER_HEADER				= 0x0020;
}
