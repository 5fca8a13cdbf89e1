/*
 * Time-format codes shared across languages, followed by per-language limits on how many of them
 * each group offers.
 */
package com.privenex.office.evengine;

public interface E$EV_SHEET_FORMAT_TIME
{
    /**
     * Unlike the date codes, TIME_n equals n - 1, so TIME_1 is 0 and TIME_13 is 12, with no gaps.
     */
    int eEV_SHEET_TIME_1 = 0;
    int eEV_SHEET_TIME_2 = 1;
    int eEV_SHEET_TIME_3 = 2;
    int eEV_SHEET_TIME_4 = 3;
    int eEV_SHEET_TIME_5 = 4;
    int eEV_SHEET_TIME_6 = 5;
    int eEV_SHEET_TIME_7 = 6;
    int eEV_SHEET_TIME_8 = 7;
    int eEV_SHEET_TIME_9 = 8;
    int eEV_SHEET_TIME_10 = 9;
    int eEV_SHEET_TIME_11 = 10;
    int eEV_SHEET_TIME_12 = 11;
    int eEV_SHEET_TIME_13 = 12;
    /**
     * MAX is 13, one past TIME_13. Every per-language limit stays below it, from 4 for UK to 12
     * for KO, so MAX_KO = 12 covers TIME_1 through TIME_12.
     */
    int eEV_SHEET_TIME_MAX = 13;
    int eEV_SHEET_TIME_MAX_FR = 8;
    int eEV_SHEET_TIME_MAX_ES = 8;
    int eEV_SHEET_TIME_MAX_DE = 8;
    int eEV_SHEET_TIME_MAX_DU = 8;
    int eEV_SHEET_TIME_MAX_EN = 8;
    int eEV_SHEET_TIME_MAX_JA = 8;
    int eEV_SHEET_TIME_MAX_KO = 12;
    int eEV_SHEET_TIME_MAX_ZH = 10;
    int eEV_SHEET_TIME_MAX_RU = 8;
    int eEV_SHEET_TIME_MAX_UK = 4;
    int eEV_SHEET_TIME_MAX_AR = 6;
}
