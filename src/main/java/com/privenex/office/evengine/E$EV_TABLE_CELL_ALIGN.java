/*
 * Alignment codes put the vertical part in the low hex digit (1 top, 2 middle, 3 bottom) and the
 * horizontal part in the high one (0x10 left, 0x20 center, 0x30 right); 0x10 OR 0x2 gives 0x12,
 * middle-left.
 */
package com.privenex.office.evengine;

public interface E$EV_TABLE_CELL_ALIGN {
	
    int eEV_TOP_CALIGN=1;

    int eEV_MIDDLE_CALIGN=2;

    int eEV_BOTTOM_CALIGN=3;

    int eEV_LEFT_CALIGN=0x10;

    int eEV_TOP_LEFT_CALIGN=0x11;

    int eEV_MIDDLE_LEFT_CALIGN=0x12;

    int eEV_BOTTOM_LEFT_CALIGN=0x13;

    int eEV_CENTER_CALIGN=0x20;

    int eEV_TOP_CENTER_CALIGN=0x21;

    int eEV_MIDDLE_CENTER_CALIGN=0x22;

    int eEV_BOTTOM_CENTER_CALIGN=0x23;

    int eEV_RIGHT_CALIGN=0x30;

    int eEV_TOP_RIGHT_CALIGN=0x31;

    int eEV_MIDDLE_RIGHT_CALIGN=0x32;

    int eEV_BOTTOM_RIGHT_CALIGN=0x33;

}
