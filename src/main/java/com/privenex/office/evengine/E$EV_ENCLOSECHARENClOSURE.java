/*
 * Declares four enclosure shapes for enclosed characters, numbered 0 to 3 without gaps.
 */
package com.privenex.office.evengine;

public interface E$EV_ENCLOSECHARENClOSURE {

	public static final int eEV_ENCLOSE_CHAR_ENCLOSURE_CIRCLE	   = 0;
	public static final int eEV_ENCLOSE_CHAR_ENCLOSURE_SQUARE	   = 1;
	public static final int eEV_ENCLOSE_CHAR_ENCLOSURE_TRIANGLE   = 2;
	public static final int eEV_ENCLOSE_CHAR_ENCLOSURE_DIAMOND	  = 3;
}
