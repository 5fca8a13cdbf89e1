/*
 * Wraps one result string that starts empty and goes back to empty on clear(). Strings are
 * immutable, so a clone that shares it is unaffected when the original later reassigns it.
 */
package com.privenex.office.evengine;

public class EV$SHEET_GETFORMULARESULT implements Cloneable {
    public String strResult;
    final EV ev;

    public EV$SHEET_GETFORMULARESULT(final EV a_pParent) {
        this.ev = a_pParent;
        this.strResult = new String();
    }

    void clear() {
        this.strResult = "";
    }

    protected EV$SHEET_GETFORMULARESULT clone() throws CloneNotSupportedException {
        return (EV$SHEET_GETFORMULARESULT) super.clone();
    }
}
