/*
 * Extra formats for the EN group, numbered 0 to 3; MAX_EN = 4 is the count and marks the end of
 * the range.
 */
package com.privenex.office.evengine;

public interface E$EV_SHEET_FORMAT_ETC_EN
{
    int eEV_SHEET_ETC_ZIPCODE_EN = 0;
    int eEV_SHEET_ETC_ZIPCODE_EN_4 = 1;
    int eEV_SHEET_ETC_PHONENUMBER_EN = 2;
    int eEV_SHEET_ETC_SOCIALNUMBER_EN = 3;
    int eEV_SHEET_ETC_MAX_EN = 4;
}
