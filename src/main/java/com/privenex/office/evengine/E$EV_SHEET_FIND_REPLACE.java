/*
 * Find/replace options as int bit flags from 1 up to 0x2000, combined with bitwise OR into one
 * option mask.
 */
package com.privenex.office.evengine;

/** Sheet의 Find/Replace기능 관련 */
public interface E$EV_SHEET_FIND_REPLACE {
    /**
     * Being 0, this sets no bit, so OR-ing it changes nothing and (mask & 0) is always 0. Only
     * INFORMULAS (1) tells the two apart.
     */
    int eEV_SHEET_FIND_INVALUES   = 0;
    int eEV_SHEET_FIND_INFORMULAS = 1;
    int eEV_SHEET_FIND_MATCHCASE = 2;
    int eEV_SHEET_FIND_MATCHCELLS = 4;
    int eEV_SHEET_FIND_BACKWARD = 8;
    int eEV_SHEET_FIND_REPLACEALL = 16;
    int eEV_SHEET_FIND_REPLACEONE = 32;
    int eEV_SHEET_FIND_STARTFIRST = 64;
    int eEV_SHEET_FIND_FINDCOL = 128;
    int eEV_SHEET_FIND_WHOLEFIND = 256;
    int eEV_SHEET_FIND_MEMO = 512;
    int eEV_SHEET_FIND_FINDROW = 1024;
    int eEV_SHEET_FIND_FULLWITDH = 2048;
    /**
     * Written in hex but continues the doubling: 0x1000 is 4096, the next bit after 2048.
     */
    int eEV_SHEET_FIND_ALLFIND = 0x1000;
    /**  Sheet에서 Findndreplace시 하이라이트 켜기 */
    int eEV_SHEET_FIND_HIGHLIGHT = 0x2000;

}
