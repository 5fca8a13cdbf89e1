/*
 * Integer codes picking the major or minor theme font, with 0 meaning unset.
 */
package com.privenex.office.evengine;

public interface E$EV_THEMEFONT_SELECTOR {	// major, minor scheme.
	public static final int eEV_THEMEFONT_NONE							= 0;	// not set
	public static final int eEV_THEMEFONT_MAJOR						= 1;
	public static final int eEV_THEMEFONT_MINOR							= 2;
	
}
