/*
 * Extra formats for the DU group, numbered 0 to 5; MAX_DU = 6 is their count and bounds the range,
 * but is not a format.
 */
package com.privenex.office.evengine;

public interface E$EV_SHEET_FORMAT_ETC_DU
{
    int eEV_SHEET_ETC_ACCOUNTNUMBER_DU = 0;
    int eEV_SHEET_ETC_PHONENUMBER_DU = 1;
    int eEV_SHEET_ETC_SOCIALNUMBER_DU = 2;
    int eEV_SHEET_ETC_FREE_PHONENUMBER_DU = 3;
    int eEV_SHEET_ETC_PLACE_DU = 4;
    int eEV_SHEET_ETC_REGION_DU = 5;
    int eEV_SHEET_ETC_MAX_DU = 6;
}
