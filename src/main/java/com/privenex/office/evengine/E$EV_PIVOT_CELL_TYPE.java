/*
 * Integer codes classifying a pivot cell: none, or an empty pivot cell.
 */
package com.privenex.office.evengine;

public  interface E$EV_PIVOT_CELL_TYPE {
    int eEV_PCT_NONE = 0;
    int eEV_PCT_PIVOT_EMPTY = 1;
}
