/*
 * Number-format categories for a sheet cell, numbered 0 to 11 with no gaps.
 */
package com.privenex.office.evengine;

public interface E$EV_SHEET_FORMAT
{
    int eEV_SHEET_FORMAT_GENERAL = 0;
    int eEV_SHEET_FORMAT_NUMBER = 1;
    int eEV_SHEET_FORMAT_CURRENCY = 2;
    int eEV_SHEET_FORMAT_ACCOUNTING = 3;
    int eEV_SHEET_FORMAT_DATE = 4;
    int eEV_SHEET_FORMAT_TIME = 5;
    int eEV_SHEET_FORMAT_PERCENTAGE = 6;
    int eEV_SHEET_FORMAT_FRACTION = 7;
    int eEV_SHEET_FORMAT_SCIENTIFIC = 8;
    int eEV_SHEET_FORMAT_TEXT = 9;
    int eEV_SHEET_FORMAT_ETC = 10;
    int eEV_SHEET_FORMAT_USERCUSTOM = 11;
    /**
     * MAX is 12, one past USERCUSTOM = 11, so it can size an array or bound a loop over the
     * categories; it is not a category itself.
     */
    int eEV_SHEET_FORMAT_MAX = 12;
}
