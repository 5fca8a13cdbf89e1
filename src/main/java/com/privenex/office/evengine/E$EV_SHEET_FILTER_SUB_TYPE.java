package com.privenex.office.evengine;

/* sheet 에서 사용되는 필터관련 상수 값들
 * 10. autofiltersubtype
 *
 *  defined values of sub filter type.
 * */
public interface E$EV_SHEET_FILTER_SUB_TYPE {
    // nil of sub filter
    int eEV_FILTER_SUB_NONE = 0;
    // color cell
    int eEV_FILTER_SUB_COLOR_CELL = 1;
    // color text
    int eEV_FILTER_SUB_COLOR_TEXT = 2;
    // icon
    int eEV_FILTER_SUB_ICON = 3;
    // custom filter
    int eEV_FILTER_SUB_CUSTOM = 4;
    // top10 filter
    int eEV_FILTER_SUB_TOP10 = 5;
    // dynamic filter
    int eEV_FILTER_SUB_DYNAMIC = 6;
}
