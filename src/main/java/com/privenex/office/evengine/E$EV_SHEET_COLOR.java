/*
 * Three sequential color-target codes, 0 to 2, used as choices rather than bit flags.
 */
package com.privenex.office.evengine;

public interface E$EV_SHEET_COLOR {   
    
    public static final int eEV_SHEET_TAB_COLOR		= 0x00;	///< 탭색
    public static final int eEV_SHEET_TEXT_COLOR 	= 0x01;	///< 글자색
	public static final int eEV_SHEET_FILL_COLOR 		= 0x02;	///< 채우기색
}
