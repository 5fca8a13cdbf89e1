/*
 * Describes a collaboration client's caret: status, color, cell flag, page number, client key and
 * an array of rectangles that stays null until assigned.
 */
package com.privenex.office.evengine;

import android.graphics.Rect;

public class EV$COLLABORATION_CARETINFO implements Cloneable {
    public int     nCaretStatus;
    public int     nColor;
    public boolean bCell;
    public Rect[]  nRect;    // Array_Rect
    public int     nPageNum;
    public String  sClientKey;
    final EV ev;

    public EV$COLLABORATION_CARETINFO(EV ev) {
        this.ev = ev;
    }

    /**
     * The void return type makes this an ordinary method, not a constructor; calling it just runs
     * clear().
     */
    void COLLABORATION_CARETINFO(){
        clear();
    }

    void clear(){
        nCaretStatus    = 0;
        nColor          = 0;
        bCell           = false;
        nPageNum        = 0;
        sClientKey      = "";
    }

    protected EV$COLLABORATION_CARETINFO clone ()
            throws CloneNotSupportedException{
        return (EV$COLLABORATION_CARETINFO)super.clone();
    }
}
