/*
 * Bevel preset codes for a shape's 3D format, numbered 0 to 12 with no gaps. Zero is no bevel and
 * is marked default, so an int field left at Java's default 0 reads as no bevel.
 */
package com.privenex.office.evengine;

public interface E$EV_SHAPE_3DFORMAT_BEVELTYPE_PRESET {
	public static final int eEV_BEVEL_TYPE_NONE						= 	0;  // default
	public static final int eEV_BEVEL_CIRCLE							= 	1;
	public static final int eEV_BEVEL_RELAXED_INSERT						= 	2;
	public static final int eEV_BEVEL_CROSS							= 	3;
	public static final int eEV_BEVEL_COOL_SLANT						= 	4;
	public static final int eEV_BEVEL_ANGLE							= 	5;
	public static final int eEV_BEVEL_SOFT_ROUND						= 	6;
	public static final int eEV_BEVEL_CONVEX							= 	7;
	public static final int eEV_BEVEL_SLOPE							= 	8;
	public static final int eEV_BEVEL_DIVOT							= 	9;
	public static final int eEV_BEVEL_RIBLET							= 	10;
	public static final int eEV_BEVEL_HARD_EDGE						= 	11;
	/**
	 * Highest preset; a range check over the presets is 0 to 12 inclusive.
	 */
	public static final int eEV_BEVEL_ART_DECO						= 	12;
}
