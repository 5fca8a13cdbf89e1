/*
 * Short codes 0 to 6 pairing each data-validation error style (stop, warning, information) with
 * one choice of button.
 */
package com.privenex.office.evengine;

public interface E$EV_SHEET_DATA_VALID_ERROR_TYPE {
    short eDV_ErrorStyle_Stop_Re = 0;
    short eDV_ErrorStyle_Stop_Cancel = 1;
    short eDV_ErrorStyle_Warning_Yes = 2;
    short eDV_ErrorStyle_Warning_No = 3;
    short eDV_ErrorStyle_Warning_Cancel = 4;
    short eDV_ErrorStyle_Information_Ok = 5;
    short eDV_ErrorStyle_Information_Cancel = 6;
}
