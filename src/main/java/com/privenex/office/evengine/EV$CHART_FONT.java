/*
 * Stores one chart font name with a float ratio; clone() gives the copy its own String object for
 * the name whenever the name is not null.
 */
package com.privenex.office.evengine;

public class EV$CHART_FONT implements Cloneable {
    public String fName;
    public float    fRatio;
    final EV ev;

    public EV$CHART_FONT(EV ev){
        this.ev = ev;
    }

    void clear(){
        fName = "";
        fRatio      = 0;
    }

    protected EV$CHART_FONT clone ()
            throws CloneNotSupportedException{
        EV$CHART_FONT obj = (EV$CHART_FONT)super.clone ();

        if (fName != null)
            obj.fName = new String (fName);

        return obj;
    }
}
