package com.privenex.office.evengine;

/** Sheet의 Find/Replace기능 관련 Protect Mask */
public interface E$EV_SHEET_FINDREPLACE_PROTECT_MASK {
    /**
     * These are two independent bits, so a mask can hold 0, 1, 2 or 3.
     */
    int EV_FIND_PROTECT_LOCK    = 0x01;
    int EV_FIND_PROTECT_HIED    = 0x02;
}
