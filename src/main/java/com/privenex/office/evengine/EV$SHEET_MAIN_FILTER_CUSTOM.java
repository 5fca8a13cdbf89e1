/*
 * Two operator types, two content strings and bIsAnd. A new object has null strings and bIsAnd set
 * to false. clear() gives empty strings and sets bIsAnd to true, so call clear() before use to get
 * those defaults.
 */
package com.privenex.office.evengine;

public class EV$SHEET_MAIN_FILTER_CUSTOM implements Cloneable {
    public int eOperatorTypeFirst;
    public int eOperatorTypeSecond;
    public String szContentFirst;
    public String szContentSecond;
    public boolean bIsAnd;
    final EV ev;

    public EV$SHEET_MAIN_FILTER_CUSTOM(final EV a_pParent) {
        this.ev = a_pParent;
    }

    void clear() {
        this.eOperatorTypeFirst = 0;
        this.eOperatorTypeSecond = 0;
        this.szContentFirst = "";
        this.szContentSecond = "";
        this.bIsAnd = true;
    }

    protected EV$SHEET_MAIN_FILTER_CUSTOM clone() throws CloneNotSupportedException {
        return (EV$SHEET_MAIN_FILTER_CUSTOM) super.clone();
    }
}
