/*
 * Collaboration version selectors: 0 names the latest version and 1 the current one.
 */
package com.privenex.office.evengine;

public interface E$EV_COLLABO_VERSION
{
	public final static int eEV_COLLABORATION_VERSION_LATEST	= 0;
	public final static int eEV_COLLABORATION_VERSION_CURRENT	= 1;
}
