/*
 * Five double fields that start at 0.0, return to 0.0 on clear(), and are copied fully by clone(),
 * since none of them is a reference.
 */
package com.privenex.office.evengine;

public class EV$SHEET_GRADIENT_FILL implements Cloneable {
    public double dDegree;
    public double dLeft;
    public double dRight;
    public double dTop;
    public double dBottom;
    final EV ev;

    public EV$SHEET_GRADIENT_FILL(final EV a_pParent) {
        this.ev = a_pParent;
    }

    void clear() {
        this.dDegree = 0.0;
        this.dLeft = 0.0;
        this.dRight = 0.0;
        this.dTop = 0.0;
        this.dBottom = 0.0;
    }

    protected EV$SHEET_GRADIENT_FILL clone() throws CloneNotSupportedException {
        return (EV$SHEET_GRADIENT_FILL) super.clone();
    }
}
