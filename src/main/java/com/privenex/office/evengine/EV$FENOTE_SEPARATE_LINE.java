/*
 * Holds seven public int settings that callers fill in directly. clear() zeroes every one of them.
 */
package com.privenex.office.evengine;

public class EV$FENOTE_SEPARATE_LINE implements Cloneable
{
    public int	nMask;
    public int	bStyle;
    public int	nColor;
    public int	nThickness;
    public int	nLength;
    public int	nTopMargin;
    public int	nBottomMargin;

    final EV ev;

    public EV$FENOTE_SEPARATE_LINE(EV ev)
    {
        this.ev = ev;
    }

    void clear()
    {
        nMask = 0;
        bStyle = 0;
        nColor = 0;
        nThickness = 0;
        nLength = 0;
        nTopMargin = 0;
        nBottomMargin = 0;
    }

    /**
     * The fields are all primitives, so the copy from Object.clone() is fully independent of the
     * original, apart from the shared ev reference.
     */
    @Override
    protected EV$FENOTE_SEPARATE_LINE clone() throws CloneNotSupportedException
    {
        return (EV$FENOTE_SEPARATE_LINE)super.clone();
    }
}
