/*
 * Two panel type codes: page is 0 and group frame is 1.
 */
package com.privenex.office.evengine;

public interface E$EV_DISTRIBUTE_PANEL_TYPE {
	public static final int eEV_PANEL_TYPE_PAGE 				= 0;
	public static final int eEV_PANEL_GROUP_FRAME 			= 1;
}
