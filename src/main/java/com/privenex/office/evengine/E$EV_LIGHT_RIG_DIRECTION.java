/*
 * Int constants 0 through 8 naming a light-rig direction, with no gaps; the interface declares no
 * methods, only these values.
 */
package com.privenex.office.evengine;

public interface E$EV_LIGHT_RIG_DIRECTION {
	
	/**
	 * Zero means no direction; the eight directions that follow run in alphabetical order, not
	 * around the compass.
	 */
	public final static int eEV_LIGHT_DIR_NONE         = 0;
	public final static int eEV_LIGHT_DIR_BOTTOM       = 1;
	public final static int eEV_LIGHT_DIR_BOTTOM_LEFT  = 2;
	public final static int eEV_LIGHT_DIR_BOTTOM_RIGHT = 3;
	public final static int eEV_LIGHT_DIR_LEFT         = 4;
	public final static int eEV_LIGHT_DIR_RIGHT        = 5;
	public final static int eEV_LIGHT_DIR_TOP          = 6;
	public final static int eEV_LIGHT_DIR_TOP_LEFT     = 7;
	public final static int eEV_LIGHT_DIR_TOP_RIGHT    = 8;
	
}
