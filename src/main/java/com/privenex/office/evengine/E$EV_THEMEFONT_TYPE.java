/*
 * Integer codes for one theme font slot, combining major or minor with a script kind, with 0
 * meaning unset.
 */
package com.privenex.office.evengine;

public interface E$EV_THEMEFONT_TYPE {
	public static final int eEV_THEMEFONT_TYPE_NONE						= 0;	// not set
	public static final int eEV_THEMEFONT_MAJOR_ASCII					= 1;
	public static final int eEV_THEMEFONT_MAJOR_BIDI					= 2;
	public static final int eEV_THEMEFONT_MAJOR_EASTASIA				= 3;
	public static final int eEV_THEMEFONT_MAJOR_HANSI					= 4;
	/**
	 * The minor entries repeat the major order ASCII, BIDI, EASTASIA, HANSI, so each minor code is
	 * its major code plus 4, for example MAJOR_BIDI 2 + 4 = MINOR_BIDI 6.
	 */
	public static final int eEV_THEMEFONT_MINOR_ASCII					= 5;
	public static final int eEV_THEMEFONT_MINOR_BIDI					= 6;
	public static final int eEV_THEMEFONT_MINOR_EASTASIA				= 7;
	public static final int eEV_THEMEFONT_MINOR_HANSI					= 8;
	
}
