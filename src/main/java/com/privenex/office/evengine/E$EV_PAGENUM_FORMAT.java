/*
 * Integer codes for page-number display styles, numbered 1 to 11 with no 0 entry, so a zeroed int
 * matches none of them; as constant int fields they are inlined into callers at compile time, so
 * renumbering needs every user recompiled.
 */
package com.privenex.office.evengine;

public interface E$EV_PAGENUM_FORMAT
{
	public static final int eEV_PAGENUM_FORMAT_ARABIC 			= 1;
	public static final int eEV_PAGENUM_FORMAT_HYPHEN_NUM 		= 2;
	public static final int eEV_PAGENUM_FORMAT_DBCHAR 			= 3;
	public static final int eEV_PAGENUM_FORMAT_ALPHABETIC 		= 4;
	public static final int eEV_PAGENUM_FORMAT_ALPHABETIC_CAP 	= 5;
	public static final int eEV_PAGENUM_FORMAT_ROMAN 			= 6;
	public static final int eEV_PAGENUM_FORMAT_ROMAN_CAP 		= 7;
	public static final int eEV_PAGENUM_FORMAT_GANADA 			= 8;
	public static final int eEV_PAGENUM_FORMAT_CHOSUNG 			= 9;
	public static final int eEV_PAGENUM_FORMAT_DBNUM1 			= 10;
	public static final int eEV_PAGENUM_FORMAT_DBNUM2  			= 11;	
}
