package com.privenex.office.evengine;

/**
 * Sheet 데이터 Text to Columns(텍스트를 열로 나누기) 기능 관련 에러 코드
 */
public interface E$EV_SHEET_DIVIDE_TEXT_CHECK_TYPE {
    /**내부에러발생*/
    int eEV_DIVIDE_TEXT_CHECK_ERROR_INTERNAL = 0;
    /**정상*/
    int eEV_DIVIDE_TEXT_CHECK_SUCCESS = 1;
    /**Multi Selection*/
    int eEV_DIVIDE_TEXT_CHECK_ERROR_MULTISELECTION = 2;
    /**Selection 시작열과 끝열이 서로 다르다.*/
    int eEV_DIVIDE_TEXT_CHECK_ERROR_MULTI_COLUMN = 3;
    /**Merged Type에 의한 Cell을 영역으로 지정한 경우*/
    int eEV_DIVIDE_TEXT_CHECK_ERROR_MERGEDCELL = 4;
    /**사용할 수 있으나, Select Range에 모든 Cell이 Full Access Type에 아니면서, 모두 빈 데이터인 경우.*/
    int eEV_DIVIDE_TEXT_CHECK_ERROR_EMPTYDATA = 5;
}
