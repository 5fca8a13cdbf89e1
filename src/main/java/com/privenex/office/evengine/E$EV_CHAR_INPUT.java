/*
 * Codes for character-input actions, 0 to 7 with no gaps. Only one action applies at a time.
 */
package com.privenex.office.evengine;

public interface E$EV_CHAR_INPUT {
	public static final int eEV_IME_INSERT					= 0;
	public static final int eEV_IME_REPLACE					= 1;
	public static final int eEV_DELETE_CHAR					= 2;

	public static final int eEV_ESC_CHAR					= 3;
	public static final int eEV_INSERT_SYMBOL				= 4;

	/**
	 * Values 5 to 7 are for sheet and document-specific key input and follow on after the basic
	 * edit actions.
	 */
	public static final int eEV_INSERT_SHEET_COMBINATIONKEY = 5;
	public static final int eEV_INSERT_HWP_COMBINATIONKEY 	= 6;
	public static final int eEV_MOVE_SHEET_REFCELL			= 7;
}
