/*
 * Int codes for surface material styles, numbered 0 to 11 without gaps, one per material.
 */
package com.privenex.office.evengine;

public interface E$EV_MATERIAL_TYPE {
	/**
	 * NONE takes zero, the value an unset int field or array slot holds, so such a slot reads as
	 * no material rather than as a real one.
	 */
	static final public int eEV_MATERIAL_TYPE_NONE 					= 0;
	static final public int eEV_MATERIAL_TYPE_MATTE 				= 1;
	static final public int eEV_MATERIAL_TYPE_WARM_MATTE 			= 2;
	static final public int eEV_MATERIAL_TYPE_PLASTIC 				= 3;
	static final public int eEV_MATERIAL_TYPE_METAL 				= 4;
	static final public int eEV_MATERIAL_TYPE_DARK_EDGE 			= 5;
	static final public int eEV_MATERIAL_TYPE_SOFT_EDGE 			= 6;
	static final public int eEV_MATERIAL_TYPE_FLAT 					= 7;
	static final public int eEV_MATERIAL_TYPE_WIRE_FRAME 			= 8;
	static final public int eEV_MATERIAL_TYPE_POWDER 				= 9;
	static final public int eEV_MATERIAL_TYPE_TRANSLUCENT_POWDER 	= 10;
	static final public int eEV_MATERIAL_TYPE_CLEAR 				= 11;
}
