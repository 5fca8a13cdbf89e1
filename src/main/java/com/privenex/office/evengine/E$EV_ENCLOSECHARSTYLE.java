/*
 * Declares three enclosed character styles, with 0 for none, then shrink text at 1 and enlarge
 * symbol at 2.
 */
package com.privenex.office.evengine;

public interface E$EV_ENCLOSECHARSTYLE {

	public static final int eEV_ENCLOSE_CHAR_STYLE_NONE		 	  = 0;
	public static final int eEV_ENCLOSE_CHAR_STYLE_SHRINK_TEXT    = 1;
	public static final int eEV_ENCLOSE_CHAR_STYLE_ENLARGE_SYMBOL = 2;
}
