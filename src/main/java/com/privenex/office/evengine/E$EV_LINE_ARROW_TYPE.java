/*
 * Single-bit flags for arrow variants, bits 0 to 3 for the left end and bits 4 to 7 for the right.
 */
package com.privenex.office.evengine;

public interface E$EV_LINE_ARROW_TYPE {
	
	/**
	 * Distinct bits let one left and one right flag combine, e.g. LEFT_2 | RIGHT_1 = 2 | 16 = 18.
	 */
	public final static int eEV_LINE_ARROW_TYPE_LEFT_1	= 1 << 0;
	public final static int eEV_LINE_ARROW_TYPE_LEFT_2	= 1 << 1;
	public final static int eEV_LINE_ARROW_TYPE_LEFT_3	= 1 << 2;
	public final static int eEV_LINE_ARROW_TYPE_LEFT_4	= 1 << 3;
	
	public final static int eEV_LINE_ARROW_TYPE_RIGHT_1	= 1 << 4;
	public final static int eEV_LINE_ARROW_TYPE_RIGHT_2	= 1 << 5;
	public final static int eEV_LINE_ARROW_TYPE_RIGHT_3	= 1 << 6;
	public final static int eEV_LINE_ARROW_TYPE_RIGHT_4	= 1 << 7;
}
