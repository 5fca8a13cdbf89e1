/*
 * Holds six public numeric settings that callers read and write directly. clear() zeroes every one
 * of them, and clone() returns a field-by-field copy that keeps the same ev reference.
 */
package com.privenex.office.evengine;

public class EV$FENOTE_FORM implements Cloneable
{
    public short	nMask;
    public int	nFormKind;
    public int	nStartNum;
    public int	nReStart;
    public short	wPosition;
    public short	wBetweenNotes;

    final EV ev;

    public EV$FENOTE_FORM(EV ev)
    {
        this.ev = ev;
    }

    void clear()
    {
        nMask = 0;
        nFormKind = 0;
        nStartNum = 0;
        nReStart = 0;
        wPosition = 0;
        wBetweenNotes = 0;
    }

    @Override
    protected EV$FENOTE_FORM clone() throws CloneNotSupportedException
    {
        return (EV$FENOTE_FORM)super.clone();
    }
}
