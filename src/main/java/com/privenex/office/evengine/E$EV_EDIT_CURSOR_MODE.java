/*
 * Declares ten caret display codes, 0 to 9 without gaps, with 0 for a caret that is off.
 */
package com.privenex.office.evengine;

public interface E$EV_EDIT_CURSOR_MODE
{
	public static final int eEV_CARET_OFF				= 0;
	public static final int eEV_CARET_NORMAL			= 1;
	public static final int eEV_CARET_MARKING			= 2;
	public static final int eEV_CARET_COLMARK			= 3;
	public static final int eEV_CARET_ANCHOR			= 4;
	public static final int eEV_CARET_OVERFLOW			= 5;
	public static final int eEV_CARET_ARROW				= 6;
	/**
	 * Codes 7 and 8 are bar variants of 1 and 2, and 9 names formula range marking rather than a
	 * caret shape.
	 */
	public static final int eEV_CARET_NORMAL_BAR		= 7;
	public static final int eEV_CARET_MARKING_BAR		= 8;
	public static final int eEV_FORMULA_RANGE_MARKING	= 9;
}
