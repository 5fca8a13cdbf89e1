/*
 * Integer codes for thumbnail modes, numbered 0 to 5 with NORMAL as 0. They are single values, not
 * bit flags, so only one mode is expressed at a time.
 */
package com.privenex.office.evengine;

public interface E$EV_THUMBNAIL_MODE_TYPE 
{
	public static final int eEV_THUMBNAIL_MODE_NORMAL_MODE							= 0;
	public static final int eEV_THUMBNAIL_MODE_EXTERNAL_MODE						= 1;
	public static final int eEV_THUMBNAIL_MODE_INTERNAL_MODE						= 2;
	public static final int eEV_THUMBNAIL_EXTERNAL_ACTION_MODE						= 3;
	public static final int eEV_THUMBNAIL_EXTERNAL_PAGE_CONTROL_MODE				= 4;
	public static final int eEV_THUMBNAIL_EXTERNAL_DIRECT_MODE						= 5;
}
