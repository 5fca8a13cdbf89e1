/*
 * Wraps an array of row strings for chart series data; strRow starts null and clear() changes
 * nothing, so the array stays null until assigned.
 */
package com.privenex.office.evengine;

public class EV$CHART_SERIAL_DATA implements Cloneable {
    public String[] strRow;
    final EV ev;

    EV$CHART_SERIAL_DATA(EV ev){
        this.ev = ev;
        strRow = null;
        clear();
    }

    void clear(){
    }

    protected EV$CHART_SERIAL_DATA clone ()
            throws CloneNotSupportedException{
        return (EV$CHART_SERIAL_DATA)super.clone();
    }
}
