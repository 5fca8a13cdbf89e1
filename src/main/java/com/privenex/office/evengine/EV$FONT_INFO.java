/*
 * Wraps one EV$FONT_ATT and adds extended attribute bits, undo flags, theme font slots and a
 * minimum font size. clear() passes the reset on to fontAtt before zeroing its own fields.
 */
package com.privenex.office.evengine;

public class EV$FONT_INFO implements Cloneable {
    public EV$FONT_ATT fontAtt;
    public int nFontAttEx;
    public boolean bPercentForCharSp;

    public boolean bUndo;
    public boolean bUndoContinue;
    public boolean bNoApplyWord;

    public short nThemeFontType;
    public short nThemeAscii;
    public short nThemeEastAsia;
    public short nThemeCs;
    public short nThemeHAnsi;
    public short nThemeHint;

	public float fMinFontSize;

    final EV ev;

    public EV$FONT_INFO(EV ev) {
        this.ev = ev;

        fontAtt = new EV$FONT_ATT(ev);
    }

    void clear() {
        fontAtt.clear();
        nFontAttEx = 0;
        bPercentForCharSp = false;
        bUndo = false;
        bUndoContinue = false;
        bNoApplyWord = false;
        nThemeFontType = 0;
        nThemeAscii = 0;
        nThemeEastAsia = 0;
        nThemeCs = 0;
        nThemeHAnsi = 0;
        nThemeHint = 0;
        fMinFontSize = 0;
    }

    @Override
    public EV$FONT_INFO clone() throws CloneNotSupportedException {
        EV$FONT_INFO clone = (EV$FONT_INFO) super.clone();

        clone.fontAtt = fontAtt.clone();

        return clone;
    }
}
