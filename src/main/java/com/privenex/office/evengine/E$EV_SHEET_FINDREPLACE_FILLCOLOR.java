/*
 * Single-bit flags for the fill parts that find/replace compares. They have the same values, 0x01
 * to 0x08, as the fill flags in E$EV_SHEET_FILL_MASK.
 */
package com.privenex.office.evengine;

/** Sheet의 Find/Replace기능 관련 Fill Color Mask */
public interface E$EV_SHEET_FINDREPLACE_FILLCOLOR {
    int EV_FIND_FILLCOLOR_FGCOLOR        = 0x01;
    int EV_FIND_FILLCOLOR_BGCOLOR        = 0x02;
    int EV_FIND_FILLCOLOR_PATTERN_STYLE  = 0x04;
    int EV_FIND_FILLCOLOR_GRADATION      = 0x08;
}
