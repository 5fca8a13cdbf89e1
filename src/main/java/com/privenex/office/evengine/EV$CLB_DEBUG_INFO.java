/*
 * Holds one package-private int tied to an EV instance; clear() leaves it unchanged and clone()
 * copies it.
 */
package com.privenex.office.evengine;

public class EV$CLB_DEBUG_INFO implements Cloneable {
    int nDummy;
    final EV ev;

    public EV$CLB_DEBUG_INFO(EV ev) {
        this.ev = ev;
    }

    void clear() {
    }

    protected EV$CLB_DEBUG_INFO clone ()
            throws CloneNotSupportedException {
        return (EV$CLB_DEBUG_INFO)super.clone();
    }
}
