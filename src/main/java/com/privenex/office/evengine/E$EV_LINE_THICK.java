/*
 * Four named line-thickness values, rising from 0 for none through 5 and 45 to 120.
 */
package com.privenex.office.evengine;

public interface E$EV_LINE_THICK {
	public final static int eEV_LINE_THICK_NONE						= 0;
	public final static int eEV_LINE_THICK_THIN 					= 5;
	public final static int eEV_LINE_THICK_MIDIUM 					= 45;
	public final static int eEV_LINE_THICK_THICK					= 120;
}
