/*
 * Calendar codes for a date format, with 0 meaning no calendar and 1 to 12 consecutive.
 */
package com.privenex.office.evengine;

public interface E$EV_SHEET_FORMAT_CALENDAR
{
    int eEV_SHEET_CALENDAR_NONE = 0;
    int eEV_SHEET_CALENDAR_GREGORIAN = 1;
    int eEV_SHEET_CALENDAR_GREGORIAN_US = 2;
    int eEV_SHEET_CALENDAR_JAPAN = 3;
    int eEV_SHEET_CALENDAR_TAIWAN = 4;
    int eEV_SHEET_CALENDAR_KOREA = 5;
    int eEV_SHEET_CALENDAR_HIJRI = 6;
    int eEV_SHEET_CALENDAR_THAI = 7;
    int eEV_SHEET_CALENDAR_HEBREW = 8;
    int eEV_SHEET_CALENDAR_GREGORIAN_ME_FRENCH = 9;
    int eEV_SHEET_CALENDAR_GREGORIAN_ARABIC = 10;
    int eEV_SHEET_CALENDAR_GREGORIAN_ENGLISH = 11;
    int eEV_SHEET_CALENDAR_GREGORIAN_FRENCH = 12;
    /**
     * UMALQURA jumps to 23 and leaves 13 to 22 unused, so an array indexed by these codes needs 24
     * slots, not 13.
     */
    int eEV_SHEET_CALENDAR_UMALQURA = 23;
}
