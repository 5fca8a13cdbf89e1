/*
 * Deprecated holder of number-format settings for axis labels: twelve int format selectors, a
 * separator flag and a format code string, bound to an EV instance. clear() resets them to zero,
 * false and empty, and clone() also gives the copy its own format-code String when that code is
 * not null.
 */
package com.privenex.office.evengine;

@Deprecated
public class EV$CHART_LABEL_AXIS_INFO implements Cloneable {
    public int wFraction;
    public int wTime;
    public int wDate;
    public int wAccounting;
    public int wNegative;
    public int wCurrency;
    public int wDecimalPlaces;
    public int wFormat;
    public int wUserCustom;
    public int wDateTerm;
    public int wLanguage;
    public int wEtc;
    /**
     * Here the separator flag is a boolean, while EV$CHART_LABEL_FORMAT keeps the same flag as an
     * int.
     */
    public boolean bSeparate;
    public String szFormatCode;
    final EV ev;

    public EV$CHART_LABEL_AXIS_INFO(EV ev) {
        this.ev = ev;
    }

    void clear() {
        wFraction = 0;
        wTime = 0;
        wDate = 0;
        wAccounting = 0;
        wNegative = 0;
        wCurrency = 0;
        wDecimalPlaces = 0;
        wFormat = 0;
        wUserCustom = 0;
        wDateTerm = 0;
        wLanguage = 0;
        wEtc = 0;
        bSeparate = false;
        szFormatCode = "";
    }

    protected EV$CHART_LABEL_AXIS_INFO clone ()
            throws CloneNotSupportedException {
        EV$CHART_LABEL_AXIS_INFO obj = (EV$CHART_LABEL_AXIS_INFO) super.clone();

        if (szFormatCode != null)
            obj.szFormatCode = new String (szFormatCode);

        return obj;
    }
}
