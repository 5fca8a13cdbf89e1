package com.privenex.office.evengine;

/** Sheet 데이터 Ascending, Descending, Custom Sort에 대한 Sorting 가능 여부 체크 */
public interface E$EV_SHEET_FILTER_COMMAND_RESULT_TYPE {
    /**내부에러발생*/
    int eEV_FILTER_COMMAND_RESULT_ERROR_INTERNAL = 0;
    /**정상*/
    int eEV_FILTER_COMMAND_RESULT_SUCCESS = 1;
    /** Selected Range에 Multi Selection을 지원하지 않음*/
    int eEV_FILTER_COMMAND_RESULT_ERROR_SORTING_MULTISELECTION = 2;
    /** Selected Range 내부에 보호기능이나 교열기능이 적용되어 있는경우*/
    int eEV_FILTER_COMMAND_RESULT_ERROR_SORTING_PROTECTION = 3;
    /** Selected Range 내부에 Merged Type에 의한 Cell이 포함*/
    int eEV_FILTER_COMMAND_RESULT_ERROR_SORTING_MERGEDCELL = 4;
    /** Selected Range에 Sorting을 지원하지 않음*/
    int eEV_FILTER_COMMAND_RESULT_ERROR_SORTING_FEASIBILITY = 5;
    /** Selected Range의 범위가 불명확한 경우*/
    int eEV_FILTER_COMMAND_RESULT_ERROR_SORTING_DATA_RANGE = 6;
    /** Selected Range의 범위가 Filter하기에 부적절한 경우*/
    int eEV_FILTER_COMMAND_RESULT_ERROR_FILTER_RANGE = 7;
    /** 선택영역에 Pivot테이블이 속해있을 경우*/
    int eEV_FILTER_COMMAND_RESULT_ERROR_SORTING_PIVOTTABLE = 8;
    /**Allow Data Protection 기능에 체크되어있어 작업을 수행할 수 없음*/
    int eEV_FILTER_COMMAND_RESULT_ERROR_PROTECTED_SHEET = 9;
}
