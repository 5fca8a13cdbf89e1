package com.privenex.office.evengine;

/* sheet 에서 사용되는 필터관련 상수 값들
 * Top10 filter 관련
 *  Top10 Filter Type : 값 or Percent(%)
 * [Value Type] 기능 정책값
 */
public interface E$EV_SHEET_FILTER_TOP10_GROUP_TYPE {
    // normal
    int eEV_FILTER_TOP10_GROUP_ITEM = 0;
    // percent
    int eEV_FILTER_TOP10_GROUP_PERCENT = 1;
}
