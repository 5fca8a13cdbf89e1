/*
 * Int codes 0 to 3 choosing the date unit for a date fill: day, weekday, month or year.
 */
package com.privenex.office.evengine;

/** \brief Fill Days Type*/
public interface E$EV_SHEET_FILL_CELL_DATE_TYPE {
    int eEV_SHEET_FILL_CELL_DATE_DAY        = 0;
    int eEV_SHEET_FILL_CELL_DATE_WEEKDAY    = 1;
    int eEV_SHEET_FILL_CELL_DATE_MONTH      = 2;
    int eEV_SHEET_FILL_CELL_DATE_YEAR       = 3;
}
