/*
 * Seven extra formats for the KO group, numbered 0 to 6, covering zip, phone, social number and
 * numeral-to-script styles; MAX_KO = 7 ends the range.
 */
package com.privenex.office.evengine;

public interface E$EV_SHEET_FORMAT_ETC_KO
{
    int eEV_SHEET_ETC_ZIPCODE_KO = 0;
    int eEV_SHEET_ETC_PHONENUMBER_KO = 1;
    int eEV_SHEET_ETC_PHONENUMBER_KO_3 = 2;
    int eEV_SHEET_ETC_SOCIALNUMBER_KO = 3;
    int eEV_SHEET_ETC_NUMBER2HANJA_KO = 4;
    int eEV_SHEET_ETC_NUMBER2HANJA_KO_EX = 5;
    int eEV_SHEET_ETC_NUMBER2HANGLE_KO = 6;
    int eEV_SHEET_ETC_MAX_KO = 7;
}
