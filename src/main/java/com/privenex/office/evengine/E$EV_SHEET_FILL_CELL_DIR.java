package com.privenex.office.evengine;

/**
 * Sheet Fill Cell
 */
public interface E$EV_SHEET_FILL_CELL_DIR {
    /** 가로방향 */
    int eEV_SHEET_FILL_CELL_DIR_ROW     = 0;
    /** 세로방향 */
    int eEV_SHEET_FILL_CELL_DIR_COL     = 1;
}
