/*
 * Conditional-format axis placement codes 0 to 2, with 0 as the automatic placement.
 */
package com.privenex.office.evengine;

public interface E$EV_SHEET_CONDFMT_AXIS_TYPE {
	
	public static final int eEV_Type_cf_Axis_Auto				= 0; //auto
	public static final int eEV_Type_cf_Axis_Middle				= 1; //middle 
	public static final int eEV_Type_cf_Axis_None				= 2; //none
}
