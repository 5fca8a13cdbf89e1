/*
 * Two codes for what a vertical position is measured from; the values, 1 and 11, are not
 * consecutive.
 */
package com.privenex.office.evengine;

public interface E$EV_LOCATION_VERTICAL_RELATIVE {

	public final static int eLVR_PAGE			= 1;
	public final static int eLVR_PARAGRAPH		= 11;
}
