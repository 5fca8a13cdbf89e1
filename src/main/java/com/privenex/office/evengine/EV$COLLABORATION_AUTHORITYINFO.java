/*
 * Describes an authority entry for a collaboration client: page number, color, client key, an
 * array of rectangles, a count and occupy, owner and special-frame flags.
 */
package com.privenex.office.evengine;

import android.graphics.Rect;

public class EV$COLLABORATION_AUTHORITYINFO implements Cloneable {
    public boolean     isSpecialFrame;
    public int         nAuthorityCnt;
    public Rect[]      nRect; // Array_Rect
    public int         nPageNum;
    public int         nColor;
    public String      sClientKey;
    public boolean     bOccupy;
    public boolean     bOwner;
    final EV ev;

    public EV$COLLABORATION_AUTHORITYINFO(EV ev){
        this.ev = ev;
        sClientKey = new String();
        nRect = null;
    }

    /**
     * Because it is declared void, this is an ordinary method rather than a constructor; it only
     * calls clear().
     */
    void COLLABORATION_AUTHORITYINFO(){
        clear();
    }

    /**
     * The scalar fields and key are reset here, while the nRect array reference is kept.
     */
    void clear(){
        sClientKey = "";
        nPageNum   = 0;
        nColor     = 0;
        isSpecialFrame  = false;
        nAuthorityCnt   = 0;
        bOccupy = false;
        bOwner  = false;
    }

    protected EV$COLLABORATION_AUTHORITYINFO clone ()
            throws CloneNotSupportedException{
        return (EV$COLLABORATION_AUTHORITYINFO)super.clone();
    }
}
