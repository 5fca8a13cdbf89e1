package com.privenex.office.evengine;

/* sheet 에서 사용되는 필터관련 상수 값들
 * Top10 filter 관련
 *  Top10 Filter Type : Top10 or Bottom10
 * [Value option] 기능 정책값
 */
public interface E$EV_SHEET_FILTER_TOP10_RANK_TYPE {
    // Top10
    int eEV_FILTER_TOP10_RANK_HIGH = 0;
    // Bottom10
    int eEV_FILTER_TOP10_RANK_LOW = 1;
}
