/*
 * Compound line codes: -1 (NONE) and 0 (NO) are two separate values, then simple, double,
 * thick-thin, thin-thick and triple lines run from 1 to 5.
 */
package com.privenex.office.evengine;

public interface E$EV_SHAPE_LINE_STYLE_COMPOUND {
	public static final int eEV_LINE_STYLE_COMPOUND_NONE			= -1;
	public static final int eEV_LINE_STYLE_COMPOUND_NO			= 0;
	public static final int eEV_LINE_STYLE_COMPOUND_SIMPLE		= 1;
	public static final int eEV_LINE_STYLE_COMPOUND_DOUBLE		= 2;
	public static final int eEV_LINE_STYLE_COMPOUND_THICKTHIN		= 3;
	public static final int eEV_LINE_STYLE_COMPOUND_THINTHICK		= 4;
	public static final int eEV_LINE_STYLE_COMPOUND_TRIPLE		= 5;
	
}
