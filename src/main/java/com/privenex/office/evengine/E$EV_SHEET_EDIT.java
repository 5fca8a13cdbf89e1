/*
 * Int codes 0 to 4 naming sheet-level edit actions, one code per action.
 */
package com.privenex.office.evengine;

public interface E$EV_SHEET_EDIT {
    int eEV_SHEET_INSERT    = 0;
    int eEV_SHEET_SELECT    = 1;
    int eEV_SHEET_DELETE    = 2;
    int eEV_SHEET_RENAME    = 3;
    int eEV_SHEET_MOVE      = 4;
}
