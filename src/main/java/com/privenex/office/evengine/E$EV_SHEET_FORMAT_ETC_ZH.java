/*
 * Three extra formats for the ZH group, numbered 0 to 2; MAX_ZH = 3 closes the range.
 */
package com.privenex.office.evengine;

public interface E$EV_SHEET_FORMAT_ETC_ZH
{
    int eEV_SHEET_ETC_ZIPCODE_ZH = 0;
    int eEV_SHEET_ETC_CHINESES_LOWERCASE_NUMBERALS_ZH = 1;
    int eEV_SHEET_ETC_CHINESES_UPPERCASE_NUMBERALS_ZH = 2;
    int eEV_SHEET_ETC_MAX_ZH = 3;
}
