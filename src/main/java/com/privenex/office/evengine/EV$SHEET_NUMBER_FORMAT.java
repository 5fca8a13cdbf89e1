/*
 * Number-format settings held mostly as short fields, plus bSeparater as an int and a format-code
 * string. clear() zeroes every number and sets szFormatCode to the empty string; until then
 * szFormatCode is null.
 */
package com.privenex.office.evengine;

public class EV$SHEET_NUMBER_FORMAT implements Cloneable {
    public short nCategory;
    public short nDecimalPlaces;
    public int bSeparater;
    public short nCurrency;
    public short nNegative;
    public short nAccounting;
    public short nDate;
    public short nTime;
    public short nFraction;
    public short nSpecial;
    public short nLocale;
    public short nUserCustom;
    public short nCalendarType;
    public String szFormatCode;
    final EV ev;

    public EV$SHEET_NUMBER_FORMAT(final EV a_pParent) {
        this.ev = a_pParent;
    }

    void clear() {
        this.nCategory = 0;
        this.nDecimalPlaces = 0;
        this.bSeparater = 0;
        this.nCurrency = 0;
        this.nNegative = 0;
        this.nAccounting = 0;
        this.nDate = 0;
        this.nTime = 0;
        this.nFraction = 0;
        this.nSpecial = 0;
        this.nLocale = 0;
        this.nUserCustom = 0;
        this.nCalendarType = 0;
        this.szFormatCode = "";
    }

    protected EV$SHEET_NUMBER_FORMAT clone() throws CloneNotSupportedException {
        // This is a shallow copy, so szFormatCode is shared. That has no effect on the original,
        // because strings are immutable and clear() reassigns the field rather than editing the
        // string.
        return (EV$SHEET_NUMBER_FORMAT) super.clone();
    }
}
