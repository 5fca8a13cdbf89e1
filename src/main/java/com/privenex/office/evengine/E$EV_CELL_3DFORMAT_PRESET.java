/*
 * Integer codes for cell 3D format presets, listed out of numeric order, with 0 meaning none.
 */
package com.privenex.office.evengine;

/**
 * @brief  cell 3D  Preset
 */
public interface E$EV_CELL_3DFORMAT_PRESET {
	final int eEV_CELL_3DFORMAT_NONE				= 0;
	final int eEV_CELL_3DFORMAT_ART_DECO 		= 12;
	final int eEV_CELL_3DFORMAT_CIRCLE 			= 1;
	final int eEV_CELL_3DFORMAT_CONVEX	 		= 7;
	final int eEV_CELL_3DFORMAT_COOL_SLANT 		= 4;
	final int eEV_CELL_3DFORMAT_CROSS 			= 3;
	final int eEV_CELL_3DFORMAT_DIVOT			= 9;
	final int eEV_CELL_3DFORMAT_RELAXED_INSET 	= 2;
	final int eEV_CELL_3DFORMAT_SOFT_ROUND		= 6;
	final int eEV_CELL_3DFORMAT_RIBLET			= 10;
	final int eEV_CELL_3DFORMAT_HARD_EDGE		= 11;
	final int eEV_CELL_3DFORMAT_ANGLE			= 5;
	final int eEV_CELL_3DFORMAT_SLOPE			= 8;
	/**
	 * 13 sits just past the highest named preset, 12, and DIFF is -1, outside the 0 to 13 range.
	 */
	final int eEV_CELL_3DFORMAT_UNKNOWN			= 13;
	final int eEV_CELL_3DFORMAT_DIFF				= -1;
}
