/*
 * Print flags for spreadsheets, each a separate power of two from 1 to 512, so an area choice and
 * a fit choice can be ORed into one int. Example: active sheet 1 with fit page 16 gives 17.
 */
package com.privenex.office.evengine;

public interface E$PRINT_XLS_MODE_AREA{
    int  eEV_XLS_PRINT_ACTIVE_SHEET             = 1;
    int  eEV_XLS_PRINT_ENTIRE_WORKBOOK          = 2; // Excel only print mark option
    int  eEV_XLS_PRINT_SELECTED_AREA            = 4;
    int  eEV_XLS_PRINT_FIT_NOSCALE              = 8;
    int  eEV_XLS_PRINT_FIT_PAGE                 = 16;
    int  eEV_XLS_PRINT_FIT_ALLCOLUMN            = 32;
    int  eEV_XLS_PRINT_FIT_ALLROW               = 64;
    int  eEV_XLS_PRINT_FIT_USER                 = 128;
    int  eEV_XLS_PRINT_SELECTED_CHART           = 256;
    int  eEV_XLS_PRINT_SELECTED_TABLE           = 512;
}
