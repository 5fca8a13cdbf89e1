/*
 * Two codes choosing the reference point for a location: top-left corner (0) or centre (1).
 */
package com.privenex.office.evengine;

public interface E$EV_LOCATION_FROM {
	public final static int eEV_FROM_TOP_LEFT_CORNER	= 0;
	public final static int eEV_FROM_CENTER				= 1;
	
}
