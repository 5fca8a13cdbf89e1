/*
 * Number-format settings held as public fields. The constructor and clear() start from different
 * values: a new object has nLanguage 0 and a null szFormatCode, while clear() sets nLanguage to 1
 * and szFormatCode to the empty string. Both set nDateTerm to 1.
 */
package com.privenex.office.evengine;

public class EV$SHEET_FORMAT implements Cloneable {
    public int nFormat;
    public int bSeparate;
    public int nDecimalPlaces;
    public int nCurrency;
    public int nNegative;
    public int nAccounting;
    public int nDate;
    public int nTime;
    public int nFraction;
    public int nEtc;
    public int nUserCustom;
    public String szFormatCode;
    public int nLanguage;
    public int nDateTerm;
    public int bUndo;
    final EV ev;

    public EV$SHEET_FORMAT(final EV a_pParent) {
        this.ev = a_pParent;
        this.nFormat = 0;
        this.nCurrency = 0;
        this.nNegative = 0;
        this.nDate = 0;
        this.nTime = 0;
        this.nFraction = 0;
        this.nDateTerm = 1;
    }

    void clear() {
        this.nFormat = 0;
        this.bSeparate = 0;
        this.nDecimalPlaces = 0;
        this.nCurrency = 0;
        this.nNegative = 0;
        this.nAccounting = 0;
        this.nDate = 0;
        this.nTime = 0;
        this.nFraction = 0;
        this.nEtc = 0;
        this.nUserCustom = 0;
        this.nLanguage = 1;
        this.nDateTerm = 1;
        this.szFormatCode = "";
        this.bUndo = 0;
    }

    protected EV$SHEET_FORMAT clone() throws CloneNotSupportedException {
        // The fields are copied as they are. szFormatCode gets its own String when it is non-null,
        // and otherwise stays null in the clone.
        final EV$SHEET_FORMAT retval = (EV$SHEET_FORMAT) super.clone();
        if (this.szFormatCode != null) {
            retval.szFormatCode = new String(this.szFormatCode);
        }
        return retval;
    }
}
