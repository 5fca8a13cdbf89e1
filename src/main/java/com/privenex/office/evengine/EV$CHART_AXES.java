/*
 * Holds a chart's axis data in six arrays of five slots each, plus a chart number and a
 * minus-value flag. clear() zeroes every slot in place and keeps the arrays.
 */
package com.privenex.office.evengine;

public class EV$CHART_AXES implements Cloneable {
    public EV$CHART_AXES(EV ev)
    {
        owner = ev;
        bExistAxes  = new char[5];
        bAxesInfo   = new int[5];
        nAlignment  = new int[5];
        bScaleInfo   = new char[5];
        dLogBase   = new double[5];
        nUnitIndex   = new int[5];
    }
    
    void clear()
    {
        nChart = 0;
        // The bound 5 matches the length the constructor gives each array, so if one changes the
        // other has to change too.
        for ( int i=0; i<5; i++ ) {
            bExistAxes[i] = 0;
            bAxesInfo[i] = 0;
            nAlignment[i] = 0;                
            dLogBase[i] = 0; 
            nUnitIndex[i] = 0;
            bScaleInfo[i] = 0;
        }
        bHasMinusValue = 0;
    }

    protected EV$CHART_AXES clone() throws CloneNotSupportedException
    {
        // Object.clone copies array references, so the copy shares all six arrays with this
        // object, and clear() on one also empties the other.
        EV$CHART_AXES clone = (EV$CHART_AXES) super.clone();
        return clone;
    }
    
    public short  	nChart;
    public char   	bExistAxes[];      // Has Axis
    public char   	bHasMinusValue;
    public int	  	bAxesInfo[];     
    
    public int	  	nAlignment[];
    public char   	bScaleInfo[];    
    public double 	dLogBase[];        
	public int	  	nUnitIndex[];    

    final EV owner;
}
