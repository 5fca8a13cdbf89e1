/*
 * Currency formats for a sheet cell, as int codes that run without gaps from 0 to 43, with a final
 * bound. Codes 0 and 1 are not tied to one currency. EUR has two codes that differ only in where
 * the symbol sits, as their comments show.
 */
package com.privenex.office.evengine;

public interface E$EV_SHEET_CURRENCY {
    /**
     * Zero means no currency, so a zero int, such as an unassigned int field, already reads as
     * this code.
     */
    int eEV_SHEET_CURRENCY_NONE         = 0;
    /**
     * Picks the currency from the locale instead of naming a fixed one, which sets it apart from
     * codes 2 and up.
     */
    int eEV_SHEET_CURRENCY_LOCALE       = 1;
    /**
     * From here on each code names one specific currency.
     */
    int eEV_SHEET_CURRENCY_KRW          = 2;
    int eEV_SHEET_CURRENCY_USD          = 3;
    int eEV_SHEET_CURRENCY_GBP          = 4;
    int eEV_SHEET_CURRENCY_EUR          = 5; // € 123
    int eEV_SHEET_CURRENCY_EUR_R        = 6; // 123 €
    int eEV_SHEET_CURRENCY_JPY          = 7;
    int eEV_SHEET_CURRENCY_CNY          = 8;
    int eEV_SHEET_CURRENCY_THB          = 9;
    int eEV_SHEET_CURRENCY_ILS          = 10;       // (NIS), Israel New Shekels
    int eEV_SHEET_CURRENCY_CHF          = 11;       // (SFr.), Switzerland Franc
    int eEV_SHEET_CURRENCY_IRR          = 12;       // Iran Rial
    int eEV_SHEET_CURRENCY_RUB          = 13;
    int eEV_SHEET_CURRENCY_AED          = 14;
    int eEV_SHEET_CURRENCY_ARS          = 15;
    int eEV_SHEET_CURRENCY_AUD          = 16;
    int eEV_SHEET_CURRENCY_BGN          = 17;
    int eEV_SHEET_CURRENCY_BRL          = 18;
    int eEV_SHEET_CURRENCY_CAD          = 19;
    int eEV_SHEET_CURRENCY_CLP          = 20;
    int eEV_SHEET_CURRENCY_COP          = 21;
    int eEV_SHEET_CURRENCY_CZK          = 22;
    int eEV_SHEET_CURRENCY_EGP          = 23;
    int eEV_SHEET_CURRENCY_HKD          = 24;
    int eEV_SHEET_CURRENCY_HRK          = 25;
    int eEV_SHEET_CURRENCY_HUF          = 26;
    int eEV_SHEET_CURRENCY_IDR          = 27;
    int eEV_SHEET_CURRENCY_INR          = 28;
    int eEV_SHEET_CURRENCY_MXN          = 29;
    int eEV_SHEET_CURRENCY_NZD          = 30;
    int eEV_SHEET_CURRENCY_PEN          = 31;
    int eEV_SHEET_CURRENCY_PHP          = 32;
    int eEV_SHEET_CURRENCY_PLN          = 33;
    int eEV_SHEET_CURRENCY_RON          = 34;
    int eEV_SHEET_CURRENCY_RSD          = 35;
    int eEV_SHEET_CURRENCY_SEK          = 36;
    int eEV_SHEET_CURRENCY_SGD          = 37;
    int eEV_SHEET_CURRENCY_TWD          = 38;
    int eEV_SHEET_CURRENCY_UAH          = 39;
    int eEV_SHEET_CURRENCY_VND          = 40;
    int eEV_SHEET_CURRENCY_ZAR          = 41;
    int eEV_SHEET_CURRENCY_TRY          = 42;
    int eEV_SHEET_CURRENCY_CAD_FR	    = 43;
    /**
     * One past the highest code, 43. It therefore equals the number of codes, and a valid code c
     * satisfies 0 <= c < 44. A new code must take this value, and this bound must rise by one with
     * it.
     */
    int eEV_SHEET_CURRENCY_MAX			= 44;
}
