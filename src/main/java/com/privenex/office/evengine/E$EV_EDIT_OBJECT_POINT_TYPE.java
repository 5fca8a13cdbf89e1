/*
 * Declares codes for the points on an edit object, running 0 to 10 without gaps, with 0 for none.
 */
package com.privenex.office.evengine;

public interface E$EV_EDIT_OBJECT_POINT_TYPE
{
	public static final int eEV_OBJECT_POINT_NONE					= 0;
	public static final int eEV_OBJECT_POINT_RESIZE_HEADER			= 1;
	public static final int eEV_OBJECT_POINT_RESIZE_CELL			= 2;
	public static final int eEV_OBJECT_POINT_CHANGE_MARKING			= 3;
	public static final int eEV_OBJECT_POINT_AUTOFILL				= 4;
	public static final int eEV_OBJECT_POINT_HEADER					= 5;
	public static final int eEV_OBJECT_POINT_LTCHANGE_SELECTION		= 6;
	public static final int eEV_OBJECT_POINT_LBCHANGE_SELECTION		= 7;
	public static final int eEV_OBJECT_POINT_RTCHANGE_SELECTION		= 8;
	public static final int eEV_OBJECT_POINT_RBCHANGE_SELECTION		= 9;
	public static final int eEV_OBJECT_POINT_SHOW_HEADER			= 10;
	/**
	 * MAX is one past the last code, so it equals the count of codes 0 to 10, which is eleven, and
	 * it can size an array indexed by point type.
	 */
	public static final int eEV_OBJECT_POINT_MAX					= 11;
}
