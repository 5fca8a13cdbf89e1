/*
 * Date-format codes shared across languages, followed by per-language limits on how many of them
 * each language group offers.
 */
package com.privenex.office.evengine;

public interface E$EV_SHEET_FORMAT_DATE
{
    /**
     * DATE_1 is 0 and DATE_2 is 2; no constant takes the value 1. From DATE_2 on, DATE_n equals n,
     * so DATE_22 is 22.
     */
    int eEV_SHEET_DATE_1 = 0;
    int eEV_SHEET_DATE_2 = 2;
    int eEV_SHEET_DATE_3 = 3;
    int eEV_SHEET_DATE_4 = 4;
    int eEV_SHEET_DATE_5 = 5;
    int eEV_SHEET_DATE_6 = 6;
    int eEV_SHEET_DATE_7 = 7;
    int eEV_SHEET_DATE_8 = 8;
    int eEV_SHEET_DATE_9 = 9;
    int eEV_SHEET_DATE_10 = 10;
    int eEV_SHEET_DATE_11 = 11;
    int eEV_SHEET_DATE_12 = 12;
    int eEV_SHEET_DATE_13 = 13;
    int eEV_SHEET_DATE_14 = 14;
    int eEV_SHEET_DATE_15 = 15;
    int eEV_SHEET_DATE_16 = 16;
    int eEV_SHEET_DATE_17 = 17;
    int eEV_SHEET_DATE_18 = 18;
    int eEV_SHEET_DATE_19 = 19;
    int eEV_SHEET_DATE_20 = 20;
    int eEV_SHEET_DATE_21 = 21;
    int eEV_SHEET_DATE_22 = 22;
    /**
     * MAX is 23, one past DATE_22; the per-language limits below are all smaller, from 2 for JA_EM
     * and several AR groups up to 22 for ZH.
     */
    int eEV_SHEET_DATE_MAX = 23;
    /**
     * With DATE_n = n, a limit such as MAX_KO = 20 ends just after DATE_19, while MAX_ZH = 22
     * reaches DATE_21.
     */
    int eEV_SHEET_DATE_MAX_FR = 15;
    int eEV_SHEET_DATE_MAX_ES = 15;
    int eEV_SHEET_DATE_MAX_DE = 15;
    int eEV_SHEET_DATE_MAX_DU = 15;
    int eEV_SHEET_DATE_MAX_EN = 15;
    int eEV_SHEET_DATE_MAX_JA = 15;
    int eEV_SHEET_DATE_MAX_JA_EM = 2;
    int eEV_SHEET_DATE_MAX_KO = 20;
    int eEV_SHEET_DATE_MAX_ZH = 22;
    int eEV_SHEET_DATE_MAX_RU = 15;
    int eEV_SHEET_DATE_MAX_UK = 7;
    int eEV_SHEET_DATE_MAX_AR = 7;
    int eEV_SHEET_DATE_MAX_AR_MEF = 2;
    int eEV_SHEET_DATE_MAX_AR_AW = 2;
    int eEV_SHEET_DATE_MAX_AR_ET = 2;
    int eEV_SHEET_DATE_MAX_AR_FT = 2;
    int eEV_SHEET_DATE_MAX_AR_GU = 2;
    int eEV_SHEET_DATE_MAX_AR_HIJRI = 9;
    int eEV_SHEET_DATE_MAX_AR_UMALQURA = 8;
    int eEV_SHEET_DATE_MAX_DANKI = 6;
}
