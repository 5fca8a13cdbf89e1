/*
 * Wide record of cell formatting values, held as public int, long and boolean fields, two strings
 * and seven EV$COLOR_INFO border colors. The constructor creates all seven colors. clear() zeroes
 * every scalar, sets both strings to empty and clears each color in place. clone() copies the
 * fields and gives the strings their own copies. clone() is public here, so code outside the
 * package can copy an instance.
 */
package com.privenex.office.evengine;

public class EV$SHEET_FORMAT_INFO implements Cloneable {
    public int wFormat;
    public int wDecimalPlaces;
    public int bSeparate;
    public int wCurrency;
    public int wNegative;
    public int wAccounting;
    public int wDate;
    public int wTime;
    public int wFraction;
    public int wEtc;
    public int wLanguage;
    public int wUserCustom;
    public int wDateTerm;
    public String szFormatCode;
    public int wHorizontalAlignment;
    public int wVerticalAlignment;
    public int nIndent;
    public int bWrap;
    public int wReadOrder;
    public int bShrinkToFit;
    public long dwCellType;
    public int wRotation;
    public int wAligMask;
    public String szFontName;
    public int nFontSize;
    public long dwFontColor;
    public int bBold;
    public int bItalic;
    public int bUnderLine;
    public int bDoubleUnderLine;
    public int bSingleAccounting;
    public int bDoubleAccounting;
    public int bStrikeout;
    public int bSuperScript;
    public int bSubScript;
    public int nFontThemeIdx;
    public long dwFontMask;
    public long dwFontMaskEx;
    public long dwBorderStyle;
    public long dwBorderMask;
    public EV$COLOR_INFO borderLeftClr;
    public EV$COLOR_INFO borderTopClr;
    public EV$COLOR_INFO borderRightClr;
    public EV$COLOR_INFO borderBottomClr;
    public EV$COLOR_INFO borderVertClr;
    public EV$COLOR_INFO borderHorClr;
    public EV$COLOR_INFO borderDiagonalClr;
    public long dwFillColor;
    public long dwBGColor;
    public int nFillTheme;
    public int nBGTheme;
    public int wPatternStyle;
    public int wShadoawtStyle;
    public int wShadowApplicationType;
    public long dwFillMask;
    public boolean bAutoColorDefined;
    public int bProtectionLocked;
    public int bProtectionHidden;
    public int bProtectionModify;
    final EV ev;

    /**
     * The constructor is package-private, so instances are made only from inside this package.
     */
    EV$SHEET_FORMAT_INFO(final EV a_pParent) {
        this.ev = a_pParent;
        // On a new object every border field is still null, so each test passes and all seven
        // colors are created. clear() relies on this, because it calls clear() on each color
        // without a null check.
        if (this.borderLeftClr == null) {
            this.borderLeftClr = new EV$COLOR_INFO(this.ev);
        }

        if (this.borderTopClr == null) {
            this.borderTopClr = new EV$COLOR_INFO(this.ev);
        }

        if (this.borderRightClr == null) {
            this.borderRightClr = new EV$COLOR_INFO(this.ev);
        }

        if (this.borderBottomClr == null) {
            this.borderBottomClr = new EV$COLOR_INFO(this.ev);
        }

        if (this.borderVertClr == null) {
            this.borderVertClr = new EV$COLOR_INFO(this.ev);
        }

        if (this.borderHorClr == null) {
            this.borderHorClr = new EV$COLOR_INFO(this.ev);
        }

        if (this.borderDiagonalClr == null) {
            this.borderDiagonalClr = new EV$COLOR_INFO(this.ev);
        }
    }

    /**
     * Resets in place: scalars go to 0, 0L or false, the two strings go to empty, and the seven
     * colors keep their objects but have their own clear() called. wLanguage becomes 0 here, while
     * EV$SHEET_FORMAT.clear() sets its nLanguage to 1.
     */
    public void clear() {
        this.wFormat = 0;
        this.wDecimalPlaces = 0;
        this.bSeparate = 0;
        this.wCurrency = 0;
        this.wNegative = 0;
        this.wAccounting = 0;
        this.wDate = 0;
        this.wTime = 0;
        this.wFraction = 0;
        this.wEtc = 0;
        this.wLanguage = 0;
        this.wUserCustom = 0;
        this.wDateTerm = 0;
        // Before the first clear(), this string, like szFontName, is null; clone() tests for that.
        this.szFormatCode = "";
        this.wHorizontalAlignment = 0;
        this.wVerticalAlignment = 0;
        this.nIndent = 0;
        this.bWrap = 0;
        this.wReadOrder = 0;
        this.bShrinkToFit = 0;
        this.dwCellType = 0L;
        this.wRotation = 0;
        this.wAligMask = 0;
        this.szFontName = "";
        this.nFontSize = 0;
        this.dwFontColor = 0L;
        this.bBold = 0;
        this.bItalic = 0;
        this.bUnderLine = 0;
        this.bDoubleUnderLine = 0;
        this.bSingleAccounting = 0;
        this.bDoubleAccounting = 0;
        this.bStrikeout = 0;
        this.bSuperScript = 0;
        this.bSubScript = 0;
        this.nFontThemeIdx = 0;
        this.dwFontMask = 0L;
        this.dwFontMaskEx = 0L;
        this.dwBorderStyle = 0L;
        this.dwBorderMask = 0L;
        this.dwFillColor = 0L;
        this.dwBGColor = 0L;
        this.nFillTheme = 0;
        this.nBGTheme = 0;
        this.wPatternStyle = 0;
        this.wShadoawtStyle = 0;
        this.wShadowApplicationType = 0;
        this.dwFillMask = 0L;
        this.bAutoColorDefined = false;
        this.bProtectionLocked = 0;
        this.bProtectionHidden = 0;
        this.bProtectionModify = 0;
        // The colors are cleared, not replaced, so any reference a caller holds to a border color
        // stays valid and sees the reset.
        this.borderLeftClr.clear();
        this.borderTopClr.clear();
        this.borderRightClr.clear();
        this.borderBottomClr.clear();
        this.borderVertClr.clear();
        this.borderHorClr.clear();
        this.borderDiagonalClr.clear();
    }

    public EV$SHEET_FORMAT_INFO clone() throws CloneNotSupportedException {
        // super.clone() copies every field, so the seven border colors are shared with the
        // original. Only the two strings are copied below, and only when they are non-null.
        final EV$SHEET_FORMAT_INFO retval = (EV$SHEET_FORMAT_INFO) super.clone();
        if (this.szFontName != null) {
            retval.szFontName = new String(this.szFontName);
        }
        if (this.szFormatCode != null) {
            retval.szFormatCode = new String(this.szFormatCode);
        }
        return retval;
    }
}
