/*
 * Keeps six chart font names and one ratio; the constructor allocates the six slots, clear()
 * blanks each, and clone() copies the array so changing a slot in the copy leaves the original's
 * array untouched.
 */
package com.privenex.office.evengine;

public class EV$CHART_FONTDATA implements Cloneable {
    public String[] fNames;
    public float    fRatio;
    final EV ev;

    public EV$CHART_FONTDATA(EV ev) {
        this.ev = ev;
        fNames = new String[6];
    }

    void clear() {
        for ( int i = 0; i < 6; i++ )
        {
            fNames[i] = "";
            fRatio = 0;
        }
    }

    protected EV$CHART_FONTDATA clone ()
            throws CloneNotSupportedException {
        EV$CHART_FONTDATA obj = (EV$CHART_FONTDATA)super.clone ();

        obj.fNames = fNames.clone();

        return obj;
    }
}
