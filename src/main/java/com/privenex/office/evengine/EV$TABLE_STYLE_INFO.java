/*
 * Holds a table style's id and option as two ints; clear() zeroes both, and clone() copies them by
 * value.
 */
package com.privenex.office.evengine;

public class EV$TABLE_STYLE_INFO implements Cloneable {

    final EV ev;
    public int nID;
    public int nOption;

    void clear() {
        this.nID = 0;
        this.nOption = 0;
    }

    public EV$TABLE_STYLE_INFO(EV ev) {
        this.ev = ev;
        this.nID = 0;
    }

    @Override
    protected EV$TABLE_STYLE_INFO clone() throws CloneNotSupportedException {
        return (EV$TABLE_STYLE_INFO) super.clone();
    }
}
