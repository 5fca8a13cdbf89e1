/*
 * Pairs a client key string with an int nCV; clear() empties the key and zeroes the number, and
 * clone() copies both.
 */
package com.privenex.office.evengine;

public class EV$CLBLATEST_SYNCED_COMMAND implements Cloneable {
    public int nCV;
    public String sClientKey;
    final EV ev;

    public EV$CLBLATEST_SYNCED_COMMAND(EV ev) {
        this.ev = ev;
    }

    void clear() {
        sClientKey = "";
        nCV = 0;
    }

    protected EV$CLBLATEST_SYNCED_COMMAND clone ()
            throws CloneNotSupportedException {
        return (EV$CLBLATEST_SYNCED_COMMAND)super.clone();
    }
}
