/*
 * Single-bit int flags marking which fill attributes are set. OR them together; for example, COLOR
 * | TINTANDSHADE gives 0x05.
 */
package com.privenex.office.evengine;

/** \brief Fill Attribute  */
public interface E$EV_SHEET_FILL_ATT_MASK {
    int eEV_SHEET_FILL_ATT_COLOR                = 0x01;
    int eEV_SHEET_FILL_ATT_THEMECOLOR           = 0x02;
    int eEV_SHEET_FILL_ATT_TINTANDSHADE         = 0x04;
    int eEV_SHEET_FILL_ATT_PATTERNCOLORINDEX    = 0x08;
    int eEV_SHEET_FILL_ATT_PATTERNTINTANDSHADE  = 0x10;
}
