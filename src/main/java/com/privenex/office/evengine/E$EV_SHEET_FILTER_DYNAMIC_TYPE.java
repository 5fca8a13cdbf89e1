package com.privenex.office.evengine;

/**
 * Codes run from 0 to 34 with no gaps. The quarter codes are 18 plus the quarter number, so Q3 =
 * 21. The month codes are 22 plus the month number, so M3 = 25 and M12 = 34. Inserting a value
 * anywhere shifts every later code, so new values belong at the end.
 */
public interface E$EV_SHEET_FILTER_DYNAMIC_TYPE {
    // nil of Dynamic Filter
    int eEV_FILTER_DYNAMIC_NULL = 0;
    // over average of Dynamic Filter > $Average
    int eEV_FILTER_DYNAMIC_ABOVE_AVERAGE = 1;
    // under average of Dynamic Filter < $Average
    int eEV_FILTER_DYNAMIC_BELOW_AVERAGE = 2;
    // tommorow of Dynamic Filter
    int eEV_FILTER_DYNAMIC_TOMORROW = 3;
    // today of Dynamic Filter
    int eEV_FILTER_DYNAMIC_TODAY = 4;
    // yesterday of Dynamic Filter
    int eEV_FILTER_DYNAMIC_YESTERDAY = 5;
    // next week of Dynamic Filter
    int eEV_FILTER_DYNAMIC_NEXT_WEEK = 6;
    // this week of Dynamic Filter
    int eEV_FILTER_DYNAMIC_THIS_WEEK = 7;
    // last week of Dynamic Filter
    int eEV_FILTER_DYNAMIC_LAST_WEEK = 8;
    // next month of Dynamic Filter
    int eEV_FILTER_DYNAMIC_NEXT_MONTH = 9;
    // this month of Dynamic Filter
    int eEV_FILTER_DYNAMIC_THIS_MONTH = 10;
    // last month of Dynamic Filter
    int eEV_FILTER_DYNAMIC_LAST_MONTH = 11;
    // next quarter of Dynamic Filter
    int eEV_FILTER_DYNAMIC_NEXT_QUARTER = 12;
    // this quarter of Dynamic Filter
    int eEV_FILTER_DYNAMIC_THIS_QUARTER = 13;
    // last quarter of Dynamic Filter
    int eEV_FILTER_DYNAMIC_LAST_QUARTER = 14;
    // next year of Dynamic Filter
    int eEV_FILTER_DYNAMIC_NEXT_YEAR = 15;
    // this year of Dynamic Filter
    int eEV_FILTER_DYNAMIC_THIS_YEAR = 16;
    // last year of Dynamic Filter
    int eEV_FILTER_DYNAMIC_LAST_YEAR = 17;
    // year to date of Dynamic Filter
    int eEV_FILTER_DYNAMIC_YEAR_TO_DATE = 18;
    // quarter 1 of Dynamic Filter
    int eEV_FILTER_DYNAMIC_Q1 = 19;
    // quarter 2 of Dynamic Filter
    int eEV_FILTER_DYNAMIC_Q2 = 20;
    // quarter 3 of Dynamic Filter
    int eEV_FILTER_DYNAMIC_Q3 = 21;
    // quarter 4 of Dynamic Filter
    int eEV_FILTER_DYNAMIC_Q4 = 22;
    // 1th month of Dynamic Filter
    int eEV_FILTER_DYNAMIC_M1 = 23;
    // 2th month of Dynamic Filter
    int eEV_FILTER_DYNAMIC_M2 = 24;
    // 3th month of Dynamic Filter
    int eEV_FILTER_DYNAMIC_M3 = 25;
    // 4th month of Dynamic Filter
    int eEV_FILTER_DYNAMIC_M4 = 26;
    // 5th month of Dynamic Filter
    int eEV_FILTER_DYNAMIC_M5 = 27;
    // 6th month of Dynamic Filter
    int eEV_FILTER_DYNAMIC_M6 = 28;
    // 7th month of Dynamic Filter
    int eEV_FILTER_DYNAMIC_M7 = 29;
    // 8th month of Dynamic Filter
    int eEV_FILTER_DYNAMIC_M8 = 30;
    // 9th month of Dynamic Filter
    int eEV_FILTER_DYNAMIC_M9 = 31;
    // 10th month of Dynamic Filter
    int eEV_FILTER_DYNAMIC_M10 = 32;
    // 11th month of Dynamic Filter
    int eEV_FILTER_DYNAMIC_M11 = 33;
    // 12th month of Dynamic Filter
    int eEV_FILTER_DYNAMIC_M12 = 34;
}
