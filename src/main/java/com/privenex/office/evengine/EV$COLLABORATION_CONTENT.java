/*
 * Describes a collaboration content item by type, ID and file path; both strings are null until
 * clear() sets them to empty, and clone() copies all three.
 */
package com.privenex.office.evengine;

public class EV$COLLABORATION_CONTENT implements Cloneable {
    public int    nContentType;
    public String sContentID;
    public String sContentFilePath;
    final EV ev;

    public EV$COLLABORATION_CONTENT(EV ev) {
        this.ev = ev;
    }

    void clear(){
        nContentType        = 0;
        sContentID          = "";
        sContentFilePath    = "";
    }

    protected EV$COLLABORATION_CONTENT clone ()
            throws CloneNotSupportedException {
        return (EV$COLLABORATION_CONTENT)super.clone();
    }
}
