/*
 * Conditional-format value-object type codes: nine sequential values from 0 to 8, with 0 meaning
 * none. They are choices, not flags, and autoMin and autoMax take the two highest codes.
 */
package com.privenex.office.evengine;

// cfvo = cf_value_object
public interface E$EV_SHEET_CONDFMT_VALUE_OBJECT_TYPE {
	public static final int eEV_Type_cfvo_none				= 0; //none
	public static final int eEV_Type_cfvo_formula			= 1; //formula
	public static final int eEV_Type_cfvo_max				= 2; //max
	public static final int eEV_Type_cfvo_min				= 3; //min
	public static final int eEV_Type_cfvo_num				= 4; //num
	public static final int eEV_Type_cfvo_percent			= 5; //percent
	public static final int eEV_Type_cfvo_percentile		= 6; //percentile
	public static final int eEV_Type_cfvo_autoMin			= 7; //automin
	public static final int eEV_Type_cfvo_autoMax			= 8; //automax

}
