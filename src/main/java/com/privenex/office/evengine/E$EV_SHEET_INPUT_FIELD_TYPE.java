/*
 * Cell-advance modes after input. The values 0 to 6 follow the same order as
 * E$EV_SHEET_INPUT_CONFIRM: default, cancel, down, right, up, left, none.
 */
package com.privenex.office.evengine;

public interface E$EV_SHEET_INPUT_FIELD_TYPE
{
    public final static int eEV_SHEET_ADVANCE_CELL_DEFAULT = 0;
    public final static int eEV_SHEET_ADVANCE_CELL_CANCEL = 1;
    public final static int eEV_SHEET_ADVANCE_CELL_DOWN = 2;
    public final static int eEV_SHEET_ADVANCE_CELL_RIGHT = 3;
    public final static int eEV_SHEET_ADVANCE_CELL_UP = 4;
    public final static int eEV_SHEET_ADVANCE_CELL_LEFT = 5;
    public final static int eEV_SHEET_ADVANCE_CELL_NONE = 6;
}
