/*
 * Records a selected chart element by name, type, axis and series index; the package-private
 * constructor calls clear() so the name starts empty and every number at zero.
 */
package com.privenex.office.evengine;

public class EV$CHART_SELECT implements Cloneable {
    public short    nAxis;
    public short nElementType;
    public int      nSeriesIndex;
    public String    szElementName;
    final EV ev;

    EV$CHART_SELECT(EV ev){
        this.ev = ev;
        szElementName = new String();
        clear();
    }

    void clear(){
        szElementName = "";
        nElementType = 0;
        nAxis = 0;
        nSeriesIndex = 0;
    }

    protected EV$CHART_SELECT clone ()
            throws CloneNotSupportedException{
        return (EV$CHART_SELECT)super.clone();
    }
}
