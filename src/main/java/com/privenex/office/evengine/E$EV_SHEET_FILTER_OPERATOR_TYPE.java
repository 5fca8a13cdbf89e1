package com.privenex.office.evengine;

/*
 * sheet 에서 사용되는 필터관련 상수 값들
 *  Custom filter 기능 관련 : 비교연산자 관련 정책
 */
public interface E$EV_SHEET_FILTER_OPERATOR_TYPE {
    // nil of operation
    int eEV_FILTER_OPERATOR_NONE = 0;
    // equal
    int eEV_FILTER_OPERATOR_EQUAL = 1;
    // not equal
    int eEV_FILTER_OPERATOR_NOT_EQUAL = 2;
    // greater than
    int eEV_FILTER_OPERATOR_GREATER_THAN = 3;
    // greater than or equal
    int eEV_FILTER_OPERATOR_GREATER_THAN_OR_EQUAL = 4;
    // less than
    int eEV_FILTER_OPERATOR_LESS_THAN = 5;
    // less than or equal
    int eEV_FILTER_OPERATOR_LESS_THAN_OR_EQUAL = 6;
    // starts with
    int eEV_FILTER_OPERATOR_WORD_START = 7;
    // doesn't starts with
    int eEV_FILTER_OPERATOR_WORD_START_EXCLUDE = 8;
    // ends with
    int eEV_FILTER_OPERATOR_WORD_END = 9;
    // does't ends with
    int eEV_FILTER_OPERATOR_WORD_END_EXCLUDE = 10;
    // contains
    int eEV_FILTER_OPERATOR_WORD_CONTAIN = 11;
    // doesn't contain
    int eEV_FILTER_OPERATOR_WORD_CONTAIN_EXCLUDE = 12;
}
