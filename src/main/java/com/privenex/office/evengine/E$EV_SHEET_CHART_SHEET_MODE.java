/*
 * Chart sheet mode codes. 0 is the insert mode, and 1 and 2 are the two move modes.
 */
package com.privenex.office.evengine;

public interface E$EV_SHEET_CHART_SHEET_MODE {
	//selected sheet mode
   	public static final int eEV_SHEET_CHARTSHEET_INSERT = 0;
   	
   	public static final int eEV_SHEET_CHARTSHEET_MOVE_CHARTSHEET = 1;
   	public static final int eEV_SHEET_CHARTSHEET_MOVE_WORKSHEET = 2;
}
