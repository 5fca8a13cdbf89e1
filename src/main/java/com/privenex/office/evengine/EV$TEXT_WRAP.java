/*
 * Holds a wrap type, a wrap-text type and four margins as doubles; clear zeroes them all, and
 * clone's shallow copy is complete because the EV owner is the only reference field.
 */
package com.privenex.office.evengine;

@Deprecated
public class EV$TEXT_WRAP implements Cloneable {
    public double fBottomRunMargin;
    public double fLeftRunMargin;
    public double fRightRunMargin;
    public double fTopRunMargin;
    public int nWrapTextType;
    public int nWrapType;
    final /* synthetic */ EV this$0;

    public EV$TEXT_WRAP(EV this$0) {
        this.this$0 = this$0;
        // Sets the same starting wrap type that clear restores.
        this.nWrapType = 0;
    }

    void clear()
    {
        this.nWrapType = 0;
        this.fLeftRunMargin = 0.0;
        this.fTopRunMargin = 0.0;
        this.fRightRunMargin = 0.0;
        this.fBottomRunMargin = 0.0;
        this.nWrapTextType = 0;
    }

    protected EV$TEXT_WRAP clone() throws CloneNotSupportedException {
        EV$TEXT_WRAP et = (EV$TEXT_WRAP) super.clone();

        return et;
    }
}
