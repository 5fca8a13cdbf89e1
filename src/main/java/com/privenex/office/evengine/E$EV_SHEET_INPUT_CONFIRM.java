/*
 * Codes for how cell input ends: 0 confirms, 1 cancels, 2 to 5 confirm in the directions down,
 * right, up and left, and 6 is NONE.
 */
package com.privenex.office.evengine;

public interface E$EV_SHEET_INPUT_CONFIRM {

    public final static int EV_SHEET_INPUT_CONFIRM = 0;
    public final static int EV_SHEET_INPUT_CANCEL = 1;

    public final static int EV_SHEET_INPUT_CONFIRM_DOWN = 2;
    public final static int EV_SHEET_INPUT_CONFIRM_RIGHT = 3;
    public final static int EV_SHEET_INPUT_CONFIRM_UP = 4;
    public final static int EV_SHEET_INPUT_CONFIRM_LEFT = 5;
    public final static int EV_SHEET_INPUT_CONFIRM_NONE = 6;

}
