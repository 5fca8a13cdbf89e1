/*
 * Codes from 0 to 4 for the kind of clipboard data. Only one kind applies at a time.
 */
package com.privenex.office.evengine;

public interface E$EV_CLIPDATATYPE {
	public static final int eEV_CLIPDATA_STR				= 0;
	public static final int eEV_CLIPDATA_HTML				= 1;
	public static final int eEV_CLIPDATA_FILEPATH			= 2;
	public static final int eEV_CLIPDATA_CLIPBOARD			= 3;
	public static final int eEV_CLIPDATA_FAVORITE_DATA		= 4;
}
