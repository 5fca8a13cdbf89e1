/*
 * Holds one cell border line's state: existence and apply flags, a width prefix, a line style and
 * a color object made with the same EV owner. clear() resets it in place, and clone() gives a copy
 * with its own color object.
 */
package com.privenex.office.evengine;

public class EV$CELLLINE implements Cloneable {
    public EV$CELLLINE(EV ev)
    {
        owner = ev;
        nColorInfo = new EV$COLOR_INFO(ev);
    }
    
    void clear()
    {
        bExist = false;
        bApply = false;
        nWidthPrefix = 0;
        nLineStyle = 0;
        if ( nColorInfo != null )
            nColorInfo.clear();
    }
    
    protected EV$CELLLINE clone()
    throws CloneNotSupportedException
    {
        EV$CELLLINE clone = (EV$CELLLINE) super.clone();
        
        // The clone gets its own color object, so changing its color leaves this line unchanged.
        if ( nColorInfo != null )
            clone.nColorInfo = nColorInfo.clone();
            
        return clone;
    }
    
    public boolean bExist;
    public boolean bApply;
    public int nWidthPrefix;
    public int nLineStyle;
    
    public EV$COLOR_INFO nColorInfo;

    final EV owner;
}
