/*
 * Int modes 0 to 4 for drawing sheet borders directly: none, rectangle, grid, and two ways of
 * removing borders.
 */
package com.privenex.office.evengine;

/** Draw border type for sheet*/
public interface E$EV_SHEET_DRAW_BORDER_TYPE {
    int eEV_SHEET_DIRECT_DRAW_BORDER_NONE = 0;
    int eEV_SHEET_DIRECT_DRAW_BORDER_RECT = 1;
    int eEV_SHEET_DIRECT_DRAW_BORDER_GRID = 2;
    int eEV_SHEET_DIRECT_DRAW_BORDER_REMOVE = 3;
    int eEV_SHEET_DIRECT_DRAW_BORDER_RECT_REMOVE = 4;
}
