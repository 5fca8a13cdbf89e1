/*
 * Kinds of formula error that a popup can report, numbered consecutively from 0 to 8.
 */
package com.privenex.office.evengine;

public interface E$EV_SHEET_FORMULA_ERROR_POPUP_TYPE
{
    /**
     * NONE = 0 means there is no error to show; values 1 to 8 are the error kinds, so any value
     * outside 0 to 8 matches none of them.
     */
    public static final int eEV_SHEET_FORMULA_ERROR_TYPE_NONE = 0;
    public static final int eEV_SHEET_FORMULA_ERROR_TYPE_VAL_NULL = 1;
    public static final int eEV_SHEET_FORMULA_ERROR_TYPE_DIVIDE_BY_ZERO = 2;
    public static final int eEV_SHEET_FORMULA_ERROR_TYPE_INVALID_VALUE = 3;
    public static final int eEV_SHEET_FORMULA_ERROR_TYPE_INVALID_REF = 4;
    public static final int eEV_SHEET_FORMULA_ERROR_TYPE_INVALID_DEFINED_NAME = 5;
    public static final int eEV_SHEET_FORMULA_ERROR_TYPE_INVALID_NUMBER = 6;
    public static final int eEV_SHEET_FORMULA_ERROR_TYPE_NA = 7;
    public static final int eEV_SHEET_FORMULA_ERROR_TYPE_STRING_NUMBER = 8;
}
