/*
 * Holds the corner rows and columns nLTRow, nLTCol, nRBRow and nRBCol plus a row count; clear()
 * zeroes all five and clone() copies them.
 */
package com.privenex.office.evengine;

public class EV$CHART_RAW_DATA_SIZE implements Cloneable {
    public int nLTCol;
    public int nLTRow;
    public int nRBCol;
    public int nRBRow;
    public int nRowCount;
    final EV ev;

    public EV$CHART_RAW_DATA_SIZE(EV ev){
        this.ev = ev;
    }

    void clear()
    {
        nLTRow = 0;
        nLTCol = 0;
        nRBRow = 0;
        nRBCol = 0;
        nRowCount = 0;
    }

    protected EV$CHART_RAW_DATA_SIZE clone()
            throws CloneNotSupportedException
    {
        return (EV$CHART_RAW_DATA_SIZE) super.clone();
    }
}
