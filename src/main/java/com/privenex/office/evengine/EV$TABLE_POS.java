/*
 * Holds a table position as three ints and a float distance. clear() zeroes all four, and clone()
 * copies them by value since none is an object.
 */
package com.privenex.office.evengine;

public class EV$TABLE_POS implements Cloneable {

    final EV ev;
    public int eLocationType;
    public int ePos;
    public int ePosFrom;
    public float fDistance;

    void clear() {
        this.eLocationType = 0;
        this.ePos = 0;
        this.ePosFrom = 0;
        this.fDistance = 0.0f;
    }

    public EV$TABLE_POS(EV ev) {
        this.ev = ev;
    }

    @Override
    protected EV$TABLE_POS clone() throws CloneNotSupportedException {
        return (EV$TABLE_POS) super.clone();
    }
}
