/*
 * Keeps chart data-table info in a one-element char array that the constructor allocates; clear()
 * sets that element to 0.
 */
package com.privenex.office.evengine;

public class EV$CHART_TABLE implements Cloneable {
    public char[] bDataTableInfo;
    final EV ev;

    public EV$CHART_TABLE(EV ev) {
        this.ev = ev;
        bDataTableInfo = new char[1];
    }

    void clear() {
        bDataTableInfo[0] = 0;
    }

    /**
     * The copy refers to the same array, so writes through one are seen by the other.
     */
    protected EV$CHART_TABLE clone ()
            throws CloneNotSupportedException{
        return (EV$CHART_TABLE)super.clone();
    }
}
