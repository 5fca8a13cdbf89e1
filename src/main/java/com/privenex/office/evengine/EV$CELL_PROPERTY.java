/*
 * Holds five int attributes of a cell's borders and fill color, tied to an EV owner. clear()
 * zeroes all five, and clone() needs no extra steps because every field except the final owner is
 * a primitive, so the copy is independent.
 */
package com.privenex.office.evengine;

public class EV$CELL_PROPERTY implements Cloneable {
    public EV$CELL_PROPERTY(EV ev) {
        owner = ev;
    }
    
    void clear()
    {
        a_BorderLineStyle = 0;
        a_BorderLineWidthType = 0;
        a_CellBorderType = 0;
        a_BorderColor = 0;
        a_CellColor = 0;
    }

    protected EV$CELL_PROPERTY clone() throws CloneNotSupportedException {
        EV$CELL_PROPERTY clone = (EV$CELL_PROPERTY)super.clone();
        return clone;
    }
    
    public int a_BorderLineStyle;
    public int a_BorderLineWidthType;
    public int a_CellBorderType;
    public int a_BorderColor;
    public int a_CellColor;

    final EV owner;
}
