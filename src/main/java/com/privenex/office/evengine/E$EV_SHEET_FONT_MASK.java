/*
 * Bit flags that mark font attributes of a sheet, each a distinct power of two from 1 to 8192, so
 * several can be combined with bitwise OR and tested with AND.
 */
package com.privenex.office.evengine;

public interface E$EV_SHEET_FONT_MASK
{
    /**
     * The (int)1L cast turns a long literal into the same int value; all fourteen flags OR-ed
     * together give 16383, well inside int range.
     */
    int eEV_SHEET_FONT_NAME = (int)1L;
    int eEV_SHEET_FONT_CHARSET = (int)2L;
    int eEV_SHEET_FONT_FAMILY = (int)4L;
    int eEV_SHEET_FONT_BOLD = (int)8L;
    int eEV_SHEET_FONT_ITALTIC = (int)16L;
    int eEV_SHEET_FONT_STRIKE = (int)32L;
    int eEV_SHEET_FONT_OUTLINE = (int)64L;
    int eEV_SHEET_FONT_SHADOW = (int)128L;
    int eEV_SHEET_FONT_CONDENSE = (int)256L;
    int eEV_SHEET_FONT_COLOR = (int)512L;
    int eEV_SHEET_FONT_SIZE = (int)1024L;
    int eEV_SHEET_FONT_UNDERLINE = (int)2048L;
    int eEV_SHEET_FONT_VERTALIGN = (int)4096L;
    int eEV_SHEET_FONT_SCHEMETYPE = (int)8192L;
}
