/*
 * Single-bit flags 0x01 to 0x08 naming which fill properties are set; combine them with bitwise
 * OR.
 */
package com.privenex.office.evengine;

/** \brief Fill Attribute  */
public interface E$EV_SHEET_FILL_MASK {
 int eEV_SHEET_FILL_FGCOLOR           = 0x01;
 int eEV_SHEET_FILL_BGCOLOR           = 0x02;
 int eEV_SHEET_FILL_PATTERN_STYLE     = 0x04;
 int eEV_SHEET_FILL_GRADATION         = 0x08;
}
