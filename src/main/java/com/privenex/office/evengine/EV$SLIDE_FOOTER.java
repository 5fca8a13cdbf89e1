/*
 * Holds header and footer settings for a slide: flags, ints and three text fields, tied to the EV
 * passed at construction. clear() sets the ints to 0, the flags to false and the texts to empty
 * strings.
 */
package com.privenex.office.evengine;

@Deprecated
public class EV$SLIDE_FOOTER implements Cloneable {

    final EV ev;
    public boolean bAllApply;
    public boolean bAuto;
    public boolean bNoteHandout;
    public String nCldName;
    public int nFlag;
    public String nFtrName;
    public String nHdrName;
    public int nLanguageType;
    public int nPageNum;
    public int nSubType;
    public int nUpdateType;

    public EV$SLIDE_FOOTER(EV ev) {
        this.ev = ev;
        this.nCldName = new String();
        this.nFtrName = new String();
        this.nHdrName = new String();
    }

    void clear() {
        this.nPageNum = 0;
        this.nSubType = 0;
        this.nFlag = 0;
        this.bAuto = false;
        this.bAllApply = false;
        this.nUpdateType = 0;
        this.nLanguageType = 0;
        this.bNoteHandout = false;
        this.nCldName = "";
        this.nFtrName = "";
        this.nHdrName = "";
    }

    @Override
    protected EV$SLIDE_FOOTER clone() throws CloneNotSupportedException {
        // super.clone() copies every field; the three strings are then rebuilt as new String
        // objects, and any that is null stays null in the copy.
        EV$SLIDE_FOOTER footer = (EV$SLIDE_FOOTER) super.clone();
        if (this.nCldName != null) {
            footer.nCldName = new String(this.nCldName);
        }
        if (this.nFtrName != null) {
            footer.nFtrName = new String(this.nFtrName);
        }
        if (this.nHdrName != null) {
            footer.nHdrName = new String(this.nHdrName);
        }
        return footer;
    }
}
