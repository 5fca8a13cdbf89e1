/*
 * Int results of a defined-name operation: 1 means success and 0 an internal error. Codes 2 to 4
 * each mark a name that was not accepted.
 */
package com.privenex.office.evengine;

/**
 * Defined Name Manager 관련
 */
public interface E$EV_SHEET_DEFINED_NAME_RESULT_TYPE {
    int eEV_SHEET_DEFINEDNAME_RESULT_INTERNAL_ERROR     = 0;
    int eEV_SHEET_DEFINEDNAME_RESULT_SUCCESS            = 1;
    int eEV_SHEET_DEFINEDNAME_RESULT_DUPLICATED_NAME    = 2;
    int eEV_SHEET_DEFINEDNAME_RESULT_INVALID_NAME       = 3;
    int eEV_SHEET_DEFINEDNAME_RESULT_NOT_APPLY_NAME     = 4;
}
