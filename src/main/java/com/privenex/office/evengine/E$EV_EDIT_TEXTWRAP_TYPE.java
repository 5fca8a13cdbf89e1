/*
 * Declares seven text wrapping codes, 0 to 6 without gaps; only 0 to 2 carry INLINE in their
 * names.
 */
package com.privenex.office.evengine;

public interface E$EV_EDIT_TEXTWRAP_TYPE {

	public static final int eEV_TEXT_WRAP_INLINE_WITH_TEXT		= 0;
	public static final int eEV_TEXT_WRAP_INLINE_WITH_LINE		= 1;
	public static final int eEV_TEXT_WRAP_INLINE_TOP_AND_BOTTOM	= 2;
	public static final int eEV_TEXT_WRAP_RECT					= 3;
	
	public static final int eEV_TEXT_WRAP_TIGHT					= 4;
	public static final int eEV_TEXT_WRAP_FULL_THROUGH			= 5;
	
	public static final int eEV_TEXT_WRAP_BOTTOM				= 6;
}
