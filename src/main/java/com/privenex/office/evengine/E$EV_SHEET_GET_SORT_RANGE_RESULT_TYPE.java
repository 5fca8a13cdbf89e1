/*
 * Results of fetching a sort range. Only SUCCESS is positive (1); an internal error is 0, and the
 * other errors are negative (-1 for a protected sheet, -32 for multiple selection).
 */
package com.privenex.office.evengine;

public interface E$EV_SHEET_GET_SORT_RANGE_RESULT_TYPE
{
    public static final int eEV_SORT_GETRANGE_RESULT_ERROR_PROTECTED_SHEET = -1;
    public static final int eEV_SORT_GETRANGE_RESULT_ERROR_INTERNAL = 0;
    public static final int eEV_SORT_GETRANGE_RESULT_SUCCESS = 1;
    public static final int eEV_SORT_GETRANGE_RESULT_ERROR_MULTISELECTION = -32;
}
