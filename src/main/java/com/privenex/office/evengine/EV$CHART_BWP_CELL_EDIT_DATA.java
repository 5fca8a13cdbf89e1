/*
 * Holds one chart cell edit: a row, a column and a value string. clear() zeroes both indexes and
 * empties the value, and clone() copies all three fields one for one.
 */
package com.privenex.office.evengine;

public class EV$CHART_BWP_CELL_EDIT_DATA implements Cloneable    {
    public EV$CHART_BWP_CELL_EDIT_DATA(EV ev)
    {
        owner = ev;
    }
    
    void clear()
    {
        nRow = 0;
        nCol = 0;
        szValue = "";
    }
    
    protected EV$CHART_BWP_CELL_EDIT_DATA clone() throws CloneNotSupportedException
    {
        EV$CHART_BWP_CELL_EDIT_DATA clone = (EV$CHART_BWP_CELL_EDIT_DATA) super.clone();
        return clone;
    }

    public int nRow;
    public int nCol;
    public String szValue;

    final EV owner;
}
