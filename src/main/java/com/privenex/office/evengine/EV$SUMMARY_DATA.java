/*
 * Holds document summary fields: three strings, two counts and a flag. clear() empties the strings
 * and zeroes the rest.
 */
package com.privenex.office.evengine;

public class EV$SUMMARY_DATA implements Cloneable {
    public boolean bSavePreview;

    final EV ev;
    public int nPage;
    public int nWords;
    public String szAuthor;
    public String szModifiedBy;
    public String szTitle;

    public EV$SUMMARY_DATA(EV ev) {
        this.ev = ev;
        this.szTitle = new String();
        this.szAuthor = new String();
        this.szModifiedBy = new String();
    }

    void clear() {
        this.szModifiedBy = "";
        this.szAuthor = "";
        this.szTitle = "";
        this.nWords = 0;
        this.nPage = 0;
        this.bSavePreview = false;
    }

    /**
     * Declared to return Object, so callers must cast; the shallow copy shares only ev and
     * immutable strings.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return (EV$SUMMARY_DATA) super.clone();
    }
}
