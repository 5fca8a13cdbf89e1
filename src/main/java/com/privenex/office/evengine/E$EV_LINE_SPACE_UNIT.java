/*
 * Five codes, 0 to 4, naming the unit in which a line-spacing value is expressed; constants only.
 */
package com.privenex.office.evengine;

public interface E$EV_LINE_SPACE_UNIT {
	public final static int eEV_LINESP_UNIT_TWIP	 		= 0;
	public final static int eEV_LINESP_UNIT_PERCENTAGE	 	= 1;
	public final static int eEV_LINESP_UNIT_FIX 			= 2;	
	public final static int eEV_LINESP_UNIT_ATLEAST 		= 3;
	public final static int eEV_LINESP_UNIT_MULTIPLE 		= 4;
}
