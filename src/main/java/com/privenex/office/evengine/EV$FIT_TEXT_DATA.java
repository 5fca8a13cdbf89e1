/*
 * Pairs a float width with a boolean flag. clear() puts the width back to 0 and the flag to false,
 * and clone() returns a plain field copy.
 */
package com.privenex.office.evengine;

@Deprecated
public class EV$FIT_TEXT_DATA implements Cloneable
{
    public float	m_fFitTextWidth;
    public boolean	m_bIsSet;

    final EV ev;

    public EV$FIT_TEXT_DATA(EV ev)
    {
        this.ev = ev;
    }

    void clear()
    {
        m_fFitTextWidth = 0;
        m_bIsSet = false;
    }

    @Override
    protected EV$FIT_TEXT_DATA clone() throws CloneNotSupportedException
    {
        return (EV$FIT_TEXT_DATA)super.clone();
    }
}
