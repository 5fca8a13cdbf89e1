package com.privenex.office.evengine;

/**
 * Request bits that can be OR-ed together. 0 means a plain string request with no flags.
 */
public interface E$EV_TTS_REQUEST_TYPE {
    int eEV_SEND_STRING                 = 0;
    int eEV_SEND_CELL                   = 1 << 0;       // 셀관련 처리
    int eEV_SEND_START_POS              = 1 << 1;
    int eEV_SEND_BOUNDARY               = 1 << 2;       // boundary 정보 파싱.
    int eEV_SEND_MARKING                = 1 << 4;
    int eEV_SEND_FOCUS                  = 1 << 8;       // 포커스가 이동한후.
    int eEV_SEND_PREV                   = 1 << 9;
    int eEV_SEND_WORD_PROTECT           = 1 << 12;  // 단어 분할 안됨.
    int eEV_SEND_TEXTLINE_PART          = 1 << 13;  // 한줄을 잘라서 요청.( 길이로 분할.)
    int eEV_SEND_SUPPORT_SCROLL         = 1 << 14;  // 스크롤을 지원하는 엔진일때.
    int eEV_SEND_PARAGRAPH              = 1 << 15;  // Sub 단위로 분할.
    /**
     * 0xFFFF also covers every flag bit from 1 to 15, so it cannot be combined with the flags or
     * told apart from them by masking.
     */
    int eEV_SEND_END                    = 0xFFFF;   // 리턴값 없음.
}
