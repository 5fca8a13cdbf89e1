/*
 * Extra formats for the RU group, numbered 0 to 3; MAX_RU = 4 is their count and not a format.
 */
package com.privenex.office.evengine;

public interface E$EV_SHEET_FORMAT_ETC_RU
{
    int eEV_SHEET_ETC_ZIPCODE_RU = 0;
    int eEV_SHEET_ETC_ZIPCODE_RU_4 = 1;
    int eEV_SHEET_ETC_PHONENUMBER_RU = 2;
    int eEV_SHEET_ETC_SOCIALNUMBER_RU = 3;
    int eEV_SHEET_ETC_MAX_RU = 4;
}
