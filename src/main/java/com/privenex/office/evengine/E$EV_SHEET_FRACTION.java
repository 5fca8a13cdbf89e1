/*
 * Fraction display styles, numbered 0 to 8: the first three by digit count and the rest by fixed
 * denominator.
 */
package com.privenex.office.evengine;

public interface E$EV_SHEET_FRACTION
{
    int eEV_SHEET_FRACTION_UPTO_1_DIGIT = 0;
    int eEV_SHEET_FRACTION_UPTO_2_DIGITS = 1;
    int eEV_SHEET_FRACTION_UPTO_3_DIGITS = 2;
    int eEV_SHEET_FRACTION_BY_2 = 3;
    int eEV_SHEET_FRACTION_BY_4 = 4;
    int eEV_SHEET_FRACTION_BY_8 = 5;
    int eEV_SHEET_FRACTION_BY_16 = 6;
    int eEV_SHEET_FRACTION_BY_10 = 7;
    int eEV_SHEET_FRACTION_BY_100 = 8;
    /**
     * MAX is 9, one past BY_100 = 8, and is only a bound.
     */
    int eEV_SHEET_FRACTION_MAX = 9;
}
