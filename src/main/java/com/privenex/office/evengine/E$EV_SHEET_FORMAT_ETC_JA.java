/*
 * Seven extra formats for the JA group, numbered 0 to 6, covering zip code, phone, sign and
 * numeral styles; MAX_JA = 7 ends the range.
 */
package com.privenex.office.evengine;

public interface E$EV_SHEET_FORMAT_ETC_JA
{
    int eEV_SHEET_ETC_ZIPCODE_JA = 0;
    int eEV_SHEET_ETC_PHONENUMBER_JA = 1;
    int eEV_SHEET_ETC_POSITIVE_NEGATIVE_SIMBOL_JA = 2;
    int eEV_SHEET_ETC_CHINESE_NUMERAL_JA = 3;
    int eEV_SHEET_ETC_CHINESE_UPPERCASE_NUMERALS_JA = 4;
    int eEV_SHEET_ETC_EM_JA = 5;
    int eEV_SHEET_ETC_EM_THOUSAND_SEPARATOR_JA = 6;
    int eEV_SHEET_ETC_MAX_JA = 7;
}
