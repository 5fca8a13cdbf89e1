/*
 * Integer codes for whole theme sets, with 0 meaning a user or unset set and 1 to 12 naming
 * presets.
 */
package com.privenex.office.evengine;

public interface E$EV_THEMESET {
	public static final int eEV_THEMESET_USER		= 0;	// not set
	public static final int eEV_THEMESET_OFFICE		= 1;
	public static final int eEV_THEMESET_SOLID		= 2;
	public static final int eEV_THEMESET_GRADATION	= 3;
	public static final int eEV_THEMESET_WOOD		= 4;
	public static final int eEV_THEMESET_DIAGONAL	= 5;
	public static final int eEV_THEMESET_LINE		= 6;
	public static final int eEV_THEMESET_BNW		= 7;
	public static final int eEV_THEMESET_DARK		= 8;
	public static final int eEV_THEMESET_HEXAGON	= 9;
	public static final int eEV_THEMESET_PARTICLE	= 10;
	public static final int eEV_THEMESET_SQUARE		= 11;
	/**
	 * No MAX constant is declared here, so a range check has to use WAVE, 12, as the inclusive
	 * upper bound.
	 */
	public static final int eEV_THEMESET_WAVE		= 12;
}
