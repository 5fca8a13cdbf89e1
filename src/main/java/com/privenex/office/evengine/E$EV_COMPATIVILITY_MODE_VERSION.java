/*
 * Compatibility-mode version codes whose values are sparse (0, 12, 14, 15), so they cannot serve
 * as array indexes.
 */
package com.privenex.office.evengine;

public interface E$EV_COMPATIVILITY_MODE_VERSION {

	public final static int eEV_COMPATIBILITY_NONE	= 0;
	public final static int eEV_COMPATIBILITY_V12	= 12;
	public final static int eEV_COMPATIBILITY_V14	= 14;
	public final static int eEV_COMPATIBILITY_V15	= 15;
	
}
