/*
 * Bits naming which table info parts apply; all three combined give 0x7.
 */
package com.privenex.office.evengine;

public interface E$EV_TABLEINFOMASK {
	
    int EV_TABLEINFOMASK_GRID=0x1;

    int EV_TABLEINFOMASK_CELLSIZE=0x2;

    int EV_TABLEINFOMASK_TABLESIZE=0x4;

}
