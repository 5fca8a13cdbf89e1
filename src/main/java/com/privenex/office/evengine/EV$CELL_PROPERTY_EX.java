package com.privenex.office.evengine;

/**
 * Extended cell properties; the three color objects are created once here and are reused, not
 * replaced, by clear.
 */
public class EV$CELL_PROPERTY_EX implements Cloneable {
    public EV$CELL_PROPERTY_EX(EV ev)
    {
    	owner = ev;
    	nBorderColor = new EV$COLOR_INFO(ev);
    	nCrossLineColor = new EV$COLOR_INFO(ev);
    	nFillColor = new EV$COLOR_INFO(ev);
    }
    
    /**
     * Clears the color objects in place instead of replacing them, so callers holding a reference
     * see the reset.
     */
    public void clear()
    {
    	nMask = 0;
    	nDownDiagonalMask = 0;
    	nUpDiagonalMask = 0;
    	nBorderMask = 0;
    	nBorderStyle = 0;    	
    	nBorderWidth = 0;
    	nCrossLineWidth = 0;
    	nBorderColor.clear();
    	nCrossLineColor.clear();
    	nFillColor.clear();
    	nTablePen = 0;
    	nCrossLinePen = 0;
    	bUndo = false;
    	nTransparency = 0;
    	nCellStateMask = 0;
    	nCellStateValue = 0;
    }   	

    /**
     * Field copy, then separate copies of nBorderColor, nCrossLineColor and nFillColor, so
     * clearing or editing a color on one leaves the other unchanged.
     */
    protected EV$CELL_PROPERTY_EX clone() throws CloneNotSupportedException {
        EV$CELL_PROPERTY_EX clone = (EV$CELL_PROPERTY_EX)super.clone();
        clone.nBorderColor = nBorderColor.clone();
        clone.nCrossLineColor = nCrossLineColor.clone();
        clone.nFillColor = nFillColor.clone();
        return clone;
    }  	
    
    public int	 nMask;           				 // Cell mask
    public int	 nDownDiagonalMask; 				 // internal cell diagonal mask
    public int	 nUpDiagonalMask;                    // internal cell diagonal mask        
	public int	 nBorderMask;    			     // each border mask
    public int	 nBorderStyle;                  // each border style(thin, normal, thick..)
    public int 	 nBorderWidth;
    public int  nCrossLineWidth;
    public EV$COLOR_INFO nBorderColor;
    public EV$COLOR_INFO nCrossLineColor;
    public EV$COLOR_INFO nFillColor;    
    public int nTablePen;
    public int nCrossLinePen;
    public boolean bUndo;
    
    /**
     * nTransparency and the cell state pair are reset to zero by clear like the masks above.
     */
    public int  nTransparency;
    public int  nCellStateMask;
    public int  nCellStateValue; 

    final EV owner;
}
