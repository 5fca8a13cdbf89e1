/*
 * Holds a block of chart cell data as one string along with its start row and column; the
 * constructor sets the string to empty rather than leaving it null, and clear() resets all three.
 */
package com.privenex.office.evengine;

public class EV$CHART_RAW_DATA implements Cloneable {
    public int        nStartCol;
    public int        nStartRow;
    public String    strCellDataList;
    final EV ev;

    public EV$CHART_RAW_DATA(EV ev) {
        this.ev = ev;
        strCellDataList    = new String();
    }

    void clear()
    {
        nStartRow = 0;
        nStartCol = 0;
        strCellDataList = "";
    }

    protected EV$CHART_RAW_DATA clone()
            throws CloneNotSupportedException
    {
        return (EV$CHART_RAW_DATA) super.clone();
    }
}
