/*
 * Font attributes kept as public fields, with one owned EV$COLOR_INFO created in the constructor.
 * clear() resets every field, including the color in place, and clone() copies the fields one by
 * one.
 */
package com.privenex.office.evengine;

public class EV$SHEET_FONT implements Cloneable {
    public String szName;
    public int nCharset;
    public int nFamily;
    public float fSize;
    public EV$COLOR_INFO stColor;
    public int nUnderline;
    public int nVertAlign;
    public int nSchemeType;
    public boolean bBold;
    public boolean bItalic;
    public boolean bStrike;
    public boolean bOutLine;
    public boolean bShadow;
    public boolean bCondense;
    public int nMask;
    final EV ev;

    public EV$SHEET_FONT(final EV a_pParent) {
        this.ev = a_pParent;
        // szName stays null until clear() sets it to the empty string.
        this.stColor = new EV$COLOR_INFO(this.ev);
    }

    void clear() {
        this.szName = "";
        this.nCharset = 0;
        this.nFamily = 0;
        this.bBold = false;
        this.bItalic = false;
        this.bStrike = false;
        this.bOutLine = false;
        this.bShadow = false;
        this.bCondense = false;
        this.stColor.clear();
        this.fSize = 0.0f;
        this.nUnderline = 0;
        this.nVertAlign = 0;
        this.nSchemeType = 0;
        this.nMask = 0;
    }

    protected EV$SHEET_FONT clone() throws CloneNotSupportedException {
        // This is a shallow copy: stColor is shared with the original, so clearing the clone's
        // color also clears the original's.
        return (EV$SHEET_FONT) super.clone();
    }
}
