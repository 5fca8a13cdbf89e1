/*
 * Declares editor kind codes: 0 to 5 run without a gap, 7 is the zoom mode, and 8 to 10 cover the
 * ODT, ODP and ODS editors.
 */
package com.privenex.office.evengine;

public interface E$EV_EDITOR_TYPE 
{
	public static final int eEV_EDITOR_VIEWMODE		= 0;
	public static final int eEV_EDITOR_WORD			= 1;
	public static final int eEV_EDITOR_SHEET		= 2;
	public static final int eEV_EDITOR_PPT			= 3;
	public static final int eEV_EDITOR_IMAGE_BWP	= 4;
	public static final int eEV_EDITOR_NOTE	= 5;
	/**
	 * ZOOMMODE takes 7, so no constant in this interface has the value 6.
	 */
	public static final int eEV_EDITOR_ZOOMMODE		= 7;
	
	public static final int eEV_EDITOR_ODT			= 8;
	public static final int eEV_EDITOR_ODP			= 9;
	public static final int eEV_EDITOR_ODS			= 10;
}
