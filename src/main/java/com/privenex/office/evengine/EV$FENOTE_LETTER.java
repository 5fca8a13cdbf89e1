/*
 * Holds an int mask and two strings, szBefore and szAfter. Both strings start empty and clear()
 * empties them again. clone() copies the fields, so both objects share the same immutable string
 * values.
 */
package com.privenex.office.evengine;

public class EV$FENOTE_LETTER implements Cloneable
{
    public int    nMask;
    public String szBefore;
    public String szAfter;

    final EV ev;

    public EV$FENOTE_LETTER(EV ev)
    {
        this.ev = ev;

        szBefore = new String();
        szAfter = new String();
    }

    void clear()
    {
        nMask = 0;
        szBefore = "";
        szAfter = "";
    }

    @Override
    protected EV$FENOTE_LETTER clone() throws CloneNotSupportedException
    {
        return (EV$FENOTE_LETTER)super.clone();
    }
}
