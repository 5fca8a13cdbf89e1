/*
 * Holds one slide section: a name, start and end page numbers and three more ints, tied to the EV
 * passed at construction. clear() zeroes the ints and empties the name.
 */
package com.privenex.office.evengine;

@Deprecated
public class EV$SLIDE_SECTION implements Cloneable {

    final EV ev;
    public int nEndPageNum;
    public int nIndex;
    public int nMoveIndex;
    public int nStartPageNum;
    public String nStrName;
    public int nType;

    /**
     * nStrName stays null until clear() runs, which is why clone() checks it for null.
     */
    public EV$SLIDE_SECTION(EV ev) {
        this.ev = ev;
    }

    void clear() {
        this.nEndPageNum = 0;
        this.nStartPageNum = 0;
        this.nMoveIndex = 0;
        this.nIndex = 0;
        this.nType = 0;
        this.nStrName = "";
    }

    @Override
    protected EV$SLIDE_SECTION clone() throws CloneNotSupportedException {
        EV$SLIDE_SECTION section = (EV$SLIDE_SECTION) super.clone();
        if (this.nStrName != null) {
            section.nStrName = new String(this.nStrName);
        }
        return section;
    }
}
