/*
 * Int codes 0 to 3 for the side, bottom, right, top or left, toward which cells are filled.
 */
package com.privenex.office.evengine;

public interface E$EV_SHEET_FILL_CELL_TYPE {
    int eEV_SHEET_FILL_CELL_BOTTOM  = 0;
    int eEV_SHEET_FILL_CELL_RIGHT   = 1;
    int eEV_SHEET_FILL_CELL_TOP     = 2;
    int eEV_SHEET_FILL_CELL_LEFT    = 3;
}
