/*
 * Each fill kind is one bit from 0x10 to 0x80. The low four bits stay zero, and an OR of several
 * kinds stays unambiguous.
 */
package com.privenex.office.evengine;

public interface E$EV_SHEET_FILL_CELL_FILLTYPE {
    int eEV_SHEET_FILL_CELL_FILLTYPE_LINE       = 0x10;
    int eEV_SHEET_FILL_CELL_FILLTYPE_SERIES     = 0x20;
    int eEV_SHEET_FILL_CELL_FILLTYPE_DATE       = 0x40;
    int eEV_SHEET_FILL_CELL_FILLTYPE_AUTO       = 0x80;
}
