package com.privenex.office.evengine;

/** Table과 관련된 code */
public interface E$EV_SHEET_DELETE_DUPLICATED_TABLE_ROW_ERROR {
    /**
     * Table 에 중복 행삭제 Failed : 내부적 오류발생 (Function 사용 오류) */
    int eEV_TABLE_ROW_ERROR_INTERNAL = -1;
    /**
     * Table 에 중복 행삭제 Failed : 내부적 오류발생 (Out of Memory) */
    int eEV_TABLE_ROW_ERROR_MEMORY = -2;
    /**
     * Table 에 중복 행삭제 Failed : Table이 병한된 공간이 있을 경우 */
    int eEV_TABLE_ROW_ERROR_INTERSECT_MERGED_CELL = -3;
}
