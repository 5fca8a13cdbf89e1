package com.privenex.office.evengine;

/**
 * Each status is a single bit and may be combined with others, so test a bit with & rather than
 * comparing with ==.
 */
public interface E$EV_SHEET_EDITOR_STATUS {
    /**
     * This value has no bits set, meaning no status applies.
     */
    int EV_SE_STATUS_NONE               = 0;
    /** Sheet가 보기 상태임 */
    int EV_SE_STATUS_VIEW               = 0x01;
    /** Sheet가 편집 상태임 */
    int EV_SE_STATUS_EDIT               = 0x02;
    /** Sheet에서 Cell를 편집 중임 */
    int EV_SE_STATUS_EDIT_IN_CELL       = 0x0008;
    /** Sheet에서 Input field를 편집 중임 */
    int EV_SE_STATUS_EDIT_IN_FIELD      = 0x04;
    /** Sheet에서 함수 편집 중임 */
    int EV_SE_STATUS_FUNCTION           = 0x10;
    /** Sheet에서 Chart 편집 중임 */
    int EV_SE_STATUS_CHART              = 0x20;
    /** Sheet에서 TextBox(도형 내 텍스트 입력, 클립 아트, 그림 내 텍스트 입력 등) 편집 중임 */
    int EV_SE_STATUS_EDIT_IN_TEXTBOX    = 0x40;
}
