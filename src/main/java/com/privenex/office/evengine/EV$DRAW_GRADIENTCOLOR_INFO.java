/*
 * Holds gradient color values and flags; clone() gives an independent copy since every field is
 * primitive.
 */
package com.privenex.office.evengine;

public class EV$DRAW_GRADIENTCOLOR_INFO implements Cloneable {
    final EV ev;
    
    public EV$DRAW_GRADIENTCOLOR_INFO(EV ev) { 
        this.ev = ev; 
    }
    
    public boolean bBright;
    public boolean bSupport;
    public long lColor3;
    public long lColor2;
    public long lColor1;
    public long lSelectedColor;
    public boolean bIsForShape;
    
    void clear() {
        // Unlike the constructor, which leaves bBright false, clear() sets it to true, so a new
        // object and a cleared one differ in this field.
        bBright = true;
        bSupport = false;
        lColor3 = 0;
        lColor2 = 0;
        lColor1 = 0;
        lSelectedColor = 0;
        bIsForShape = false;
    }
    
    @Override
    protected EV$DRAW_GRADIENTCOLOR_INFO clone() throws CloneNotSupportedException {
        return (EV$DRAW_GRADIENTCOLOR_INFO)super.clone();
    }
}
