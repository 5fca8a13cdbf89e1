/*
 * A sheet name and four int flags. The name starts as an empty string, clear() is public and
 * resets everything to empty or 0, and clone() copies the fields one by one.
 */
package com.privenex.office.evengine;

public class EV$SHEET_INFO implements Cloneable {
    public String szSheetName;
    public int bArabic;
    public int bPageBreak;
    public int bFreeze;
    public int bProtectSheet;
    final EV ev;

    public EV$SHEET_INFO(final EV a_pParent) {
        this.ev = a_pParent;
        this.szSheetName = new String();
    }

    public void clear() {
        this.szSheetName = "";
        this.bArabic = 0;
        this.bPageBreak = 0;
        this.bFreeze = 0;
        this.bProtectSheet = 0;
    }

    protected EV$SHEET_INFO clone() throws CloneNotSupportedException {
        return (EV$SHEET_INFO) super.clone();
    }
}
