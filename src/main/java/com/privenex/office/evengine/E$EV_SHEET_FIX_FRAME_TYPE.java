package com.privenex.office.evengine;

/** Sheet에서 F4 Key로 셀 인용방식을 순환하는 기능 관련 */
public interface E$EV_SHEET_FIX_FRAME_TYPE {
    /**
     * These are plain codes from 0 to 2 and cannot be combined.
     */
    int EV_SFFT_NORMAL      = 0;
    int EV_SFFT_FIRST_ROW   = 1;
    int EV_SFFT_FIRST_COL   = 2;
}
