/*
 * Three int codes, 0 to 2, choosing the line-numbering scope: page, section or continuous.
 */
package com.privenex.office.evengine;

public interface E$EV_LINENUM_TYPE {
	
	public final static int eEV_LINENUM_PAGE	 		= 0;
	public final static int eEV_LINENUM_SECTION	 		= 1;
	public final static int eEV_LINENUM_CONTINUOUS 		= 2;
	
}
