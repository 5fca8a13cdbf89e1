package com.privenex.office.evengine;

/**
 * Success is 1 and an internal error is 0. Specific failures are negative, from -1 to -6, so check
 * for equality with 1 rather than for a nonzero result.
 */
public interface E$EV_SHEET_EDITOR_RESULT {
    /**    \brief    Internal error  */
    int eEV_SHEET_INTERNAL_ERROR = 0;
    /**    \brief    Sheet Insert/Delete/Change name 성공  */
    int eEV_SHEET_SUCCESS = 1;
    /**    \brief    Sheet name is already used */
    int eEV_SHEET_NAME_IS_ALREADY_USED = -1;
    /**    \brief    index of Sheet error */
    int eEV_SHEET_INDEX_ERROR = -2;
    /**    \brief    Does dot load */
    int eEV_SHEET_DOES_DOT_LOAD = -3;
    /**    \brief    Sheet must be at least one */
    int eEV_SHEET_MUST_BE_AT_LEAST_ONE = -4;
    /**    \brief    Password setted Sheet */
    int eEV_SHEET_PASSWORD_DOC = -5;
    /**
     - Description :
     Copy and Paste시에 붙여넣을 선택지역과 Cells의 영역의 크기가 서로 다르다면 Cannot paste this block 이라는 에러메세지를 출력해야 한다.
     cells must be the same size 에러메시지 출력하도록 한다.
     - Return value : -6
     - Use case : Copy and Paste */
    int eEV_SHEET_CELLS_MUST_BE_THE_SAME_SIZE = -6;
}
