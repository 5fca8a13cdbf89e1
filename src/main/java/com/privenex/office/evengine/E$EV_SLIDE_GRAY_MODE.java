/*
 * Three int codes, 0 to 2, selecting color, gray or black-and-white mode.
 */
package com.privenex.office.evengine;

public interface E$EV_SLIDE_GRAY_MODE {
	int EV_GRAY_MODE_COLOR		= 0x00000000;
	int EV_GRAY_MODE_GRAY		= 0x00000001;
	int EV_GRAY_MODE_BLACKWHITE	= 0x00000002;
}
