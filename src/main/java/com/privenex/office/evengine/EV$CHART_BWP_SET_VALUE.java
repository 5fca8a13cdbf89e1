/*
 * Wraps an array of chart cell edit entries. The array starts null, and clone() gives a copy that
 * refers to the same array.
 */
package com.privenex.office.evengine;

public class EV$CHART_BWP_SET_VALUE implements Cloneable {
    public EV$CHART_BWP_SET_VALUE(EV ev)
    {
        owner = ev;
        pDataArray = null;
    }
    
    void clear()
    {
    }
    
    protected EV$CHART_BWP_SET_VALUE clone() throws CloneNotSupportedException
    {
        EV$CHART_BWP_SET_VALUE clone = (EV$CHART_BWP_SET_VALUE) super.clone();
        return clone;
    }

    public EV$CHART_BWP_CELL_EDIT_DATA[] pDataArray;

    final EV owner;
}
