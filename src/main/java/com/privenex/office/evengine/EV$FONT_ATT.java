/*
 * Stores one character format as public fields: size, underline number, attribute bits and masks,
 * two font names, three colour objects, and scaling, spacing and position values. The Set
 * overloads fill most of these fields in one call. clear() resets them, and clone() copies the two
 * strings and each colour object, so the copy can be changed without touching the original's names
 * or colours.
 */
package com.privenex.office.evengine;

public class EV$FONT_ATT implements Cloneable
{
    public float         fFSize;
    public short         nUNum;
    public int           nFontAtt;
    public int           nMaskFontAtt;
    public int           nMaskFontAttEx;
    public String        szFontName;
    public String        szEngFontName;
    public EV$COLOR_INFO stFColor;
    public EV$COLOR_INFO stBColor;
    public EV$COLOR_INFO stUColor;
    /**
     * These three int colours are separate from stFColor, stBColor and stUColor; neither Set
     * overload writes them, and only clear() resets them.
     */
    public int           nFColor;
    public int           nBColor;
    public int           nUColor;
    public short         nWidth;
    public short         nHeight;
    public int           nFScale;
    public int           nSpacing;
    public int           nEmphasisType;
    public float         fTextVerticalPos;
    public int           nThemeColorPaletteIdx;
    public int           nThumbnailDpi;

    final EV ev;

    public EV$FONT_ATT(EV ev)
    {
        this.ev = ev;

        szFontName = new String();
        szEngFontName = new String();
        stFColor = new EV$COLOR_INFO(ev);
        stBColor = new EV$COLOR_INFO(ev);
        stUColor = new EV$COLOR_INFO(ev);
    }

    /**
     * Stores the single name in both szFontName and szEngFontName. The narrowing casts below can
     * change values: an underline number of 70000 becomes the short 4464, a width of 40000 becomes
     * -25536, a spacing of 2.7 becomes 2, and a vertical position of 3.9 is cut to 3 before it is
     * stored as 3.0. Only the nColor field of each colour object is written. nMaskFontAttEx,
     * nEmphasisType, the int colours, nThemeColorPaletteIdx and nThumbnailDpi keep whatever values
     * they had.
     */
    public void Set(String szEngFontName, int nFontSize, int nUnderlineNum, int nMaskFontAtt, int nFontAtt, long nColor, long nColor2, long nColor3, int nWidth, int nHeight, int nFontScale, float nFontSpacing, float nFontVerticalPos)
    {
        this.szEngFontName = szEngFontName;
        this.szFontName = szEngFontName;
        this.fFSize = nFontSize;
        this.nUNum = (short) nUnderlineNum;
        this.nFontAtt = nFontAtt;
        this.nMaskFontAtt = nMaskFontAtt;
        this.stFColor.nColor = nColor;
        this.stBColor.nColor = nColor2;
        this.stUColor.nColor = nColor3;
        this.nWidth    = (short) nWidth;
        this.nHeight   = (short) nHeight;
        this.nFScale   = nFontScale;
        this.nSpacing  = (int) nFontSpacing;
        this.fTextVerticalPos = (int)nFontVerticalPos;
    }

    /**
     * Does the same as the public overload, except that the display name and the English name come
     * in as separate arguments.
     */
    void Set(String szFontName, String szEngFontName, int nFontSize, int nUnderlinenum, int nMaskFontAtt, int nFontAtt, long nColor, long nColor2, long nColor3, int nWidth, int nHeight, int nFontScale, float nFontSpacing, float nFontVerticalPos)
    {
        this.szFontName = szFontName;
        this.szEngFontName = szEngFontName;
        this.fFSize = nFontSize;
        this.nUNum = (short) nUnderlinenum;
        this.nFontAtt = nFontAtt;
        this.nMaskFontAtt = nMaskFontAtt;
        this.stFColor.nColor = nColor;
        this.stBColor.nColor = nColor2;
        this.stUColor.nColor = nColor3;
        this.nWidth    = (short) nWidth;
        this.nHeight   = (short) nHeight;
        this.nFScale   = nFontScale;
        this.nSpacing  = (int) nFontSpacing;
        this.fTextVerticalPos = (int)nFontVerticalPos;
    }

    void clear()
    {
        fFSize = 0;
        nUNum = 0;
        nFontAtt = 0;
        nMaskFontAtt = 0;
        nMaskFontAttEx = 0;
        szFontName = "";
        szEngFontName = "";
        stFColor.clear();
        stBColor.clear();
        stUColor.clear();
        nFColor = 0;
        nBColor = 0;
        nUColor = 0;
        nWidth = 0;
        nHeight = 0;
        nFScale = 0;
        nSpacing = 0;
        // Cleared to -1 rather than 0, while a newly built object holds 0 here until clear() is
        // called.
        nEmphasisType = -1;
        fTextVerticalPos = 0;
        nThemeColorPaletteIdx = 0;
        nThumbnailDpi = 0;
    }

    @Override
    protected EV$FONT_ATT clone() throws CloneNotSupportedException
    {
        EV$FONT_ATT clone = (EV$FONT_ATT) super.clone();

        if (this.szFontName != null)
            clone.szFontName = new String(this.szFontName);

        if (this.szEngFontName != null)
            clone.szEngFontName = new String(this.szEngFontName);

        // Each colour object gets its own clone, so changing stFColor on the copy leaves the
        // original's colour alone.
        clone.stFColor = stFColor.clone();
        clone.stBColor = stBColor.clone();
        clone.stUColor = stUColor.clone();

        return clone;
    }
}
