package com.privenex.office.evengine;

/**
 *  define values of filter type.
 * */
public interface E$EV_SHEET_FILTER_TYPE {
    // nil of filter
    int eEV_FILTER_COMMON = 0;
    // color filter
    int eEV_FILTER_COLOR = 1;
    // num filter
    int eEV_FILTER_NUMBER = 2;
    // text filter
    int eEV_FILTER_TEXT = 3;
    // date filter
    int eEV_FILTER_DATE = 4;
}
