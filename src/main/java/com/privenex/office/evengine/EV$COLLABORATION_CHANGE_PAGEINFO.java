/*
 * Holds a move page number, a current page number and a type for a collaboration page change;
 * clear() zeroes all three.
 */
package com.privenex.office.evengine;

public class EV$COLLABORATION_CHANGE_PAGEINFO implements Cloneable {
    public int         nMovePageNum;
    public int         nCurPageNum;
    public int         nType;
    final EV ev;

    public EV$COLLABORATION_CHANGE_PAGEINFO(EV ev) {
        this.ev = ev;
    }

    /**
     * The void return type makes this a method rather than a constructor; it just delegates to
     * clear().
     */
    void COLLABORATION_CHANGE_PAGEINFO(){
        clear();
    }

    void clear(){
        nMovePageNum      = 0;
        nCurPageNum       = 0;
        nType             = 0;
    }

    protected EV$COLLABORATION_CHANGE_PAGEINFO clone ()
            throws CloneNotSupportedException{
        return (EV$COLLABORATION_CHANGE_PAGEINFO)super.clone();
    }
}
