/*
 * Shift modes for inserting cells, numbered 0 to 10: plain horizontal, vertical, row and column
 * shifts first, then copy and cut variants.
 */
package com.privenex.office.evengine;

public interface E$EV_SHEET_INSERT_CELL
{
    int eEV_SHEET_SHIFT_HORIZONTAL = 0;
    int eEV_SHEET_SHIFT_VERTICAL = 1;
    int eEV_SHEET_SHIFT_ROWS         = 2;
    int eEV_SHEET_SHIFT_COLUMNS      = 3;
    int eEV_SHEET_SHIFT_COPY_HORIZONTAL = 4;
    int eEV_SHEET_SHIFT_COPY_VERTICAL = 5;
    /**
     * CUT_TRY = 6 sits between the copy modes (4, 5) and the directional cut modes (7, 8); row
     * copy and row cut come last at 9 and 10.
     */
    int eEV_SHEET_SHIFT_CUT_TRY = 6;
    int eEV_SHEET_SHIFT_CUT_HORIZONTAL = 7;
    int eEV_SHEET_SHIFT_CUT_VERTICAL = 8;
    int eEV_SHEET_SHIFT_COPY_ROWS = 9;
    int eEV_SHEET_SHIFT_CUT_ROWS = 10;
}
