/*
 * Integer codes for aligning a shape's location, with horizontal and vertical edges sharing one
 * numbering.
 */
package com.privenex.office.evengine;

public interface E$EV_SHAPE_LOCATION_ALIGNMENT 
{
	/**
	 * Minus one lies outside the 0 to 6 range of real alignment values.
	 */
	public static final int eEV_SHAPE_ALIGN_NONE = -1;
	
	public static final int eEV_SHAPE_ALIGN_LEFT = 0;
	public static final int eEV_SHAPE_ALIGN_RIGHT = 1;
	public static final int eEV_SHAPE_ALIGN_TOP 	= 2;
	public static final int eEV_SHAPE_ALIGN_BOTTOM = 3;
	public static final int eEV_SHAPE_ALIGN_CENTER = 4;
	public static final int eEV_SHAPE_ALIGN_INSIDE = 5;
	public static final int eEV_SHAPE_ALIGN_OUTSID = 6;
}
