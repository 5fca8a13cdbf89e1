/*
 * Holds number-format settings for chart labels: twelve short selectors, an int separator flag and
 * a format code string. clear() sets every number to zero and the code to empty; clone() is a
 * plain field copy, so the copy's szFormatCode is the same String object, which cannot change
 * because Strings are immutable.
 */
package com.privenex.office.evengine;

public class EV$CHART_LABEL_FORMAT implements Cloneable {
    public short            wFraction;
    public short            wTime;
    public short            wDate;
    public short            wAccounting;
    public short            wNegative;
    public short            wCurrency;
    public short            wDecimalPlaces;
    public short            wFormat;
    public short            wUserCustom;
    public short            wDateTerm;
    public short            wLanguage;
    public short            wEtc;
    /**
     * The separator flag is an int, so clear() resets it to 0 rather than false.
     */
    public int       bSeparate;
    public String           szFormatCode;
    final EV ev;

    public EV$CHART_LABEL_FORMAT(EV ev) {
        this.ev = ev;
    }

    void clear() {
        wFormat         = 0;
        wDecimalPlaces  = 0;
        bSeparate       = 0;
        wCurrency       = 0;
        wNegative       = 0;
        wAccounting     = 0;
        wDate           = 0;
        wTime           = 0;
        wFraction       = 0;
        wEtc            = 0;
        wLanguage       = 0;
        wUserCustom     = 0;
        wDateTerm       = 0;
        szFormatCode    = "";
    }

    protected EV$CHART_LABEL_FORMAT clone ()
            throws CloneNotSupportedException {

        return (EV$CHART_LABEL_FORMAT)super.clone();
    }
}
