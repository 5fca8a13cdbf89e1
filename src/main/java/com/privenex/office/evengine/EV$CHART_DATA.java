/*
 * Holds a chart's description: main and sub type, titles, legend position, a style, border and
 * visibility flags kept as char 0 or 1, a range object, a range string, and a start position and
 * size. Set() fills the type, title, legend, style and placeholder fields from int and boolean
 * arguments. clear() resets every field and clears the range object in place.
 */
package com.privenex.office.evengine;

public class EV$CHART_DATA implements Cloneable {
    public EV$CHART_DATA(EV ev)
    {
        owner = ev;
        tRange = new EV$RANGE(ev);
        // clear() has to run after tRange is created because it calls tRange.clear(). It also
        // gives the strings their empty starting values.
        clear();
    }
    
    public void Set( int nMain, String szDocTitle,
            String szTitleX, String szTitleY, int nLegendPos, int nStyle,
            int nSubType, int nStyleLen, boolean bChartExist )
    {
        // Casting an int to short keeps only the low 16 bits, so an argument of 70000 is stored as
        // 4464.
        nMainType = (short)nMain;
        this.nSubType = (short)nSubType;
        szTitle = szDocTitle;
        szXAxisTitle = szTitleX;
        szYAxisTitle = szTitleY;
        nLegend = (short) nLegendPos;
        nStyleID = (short) nStyleLen;
        // true is stored as char 1 and false as char 0.
        bPlaceHolder = (char) ( bChartExist ? 1 : 0 );
    }
    
    void clear()
    {
        nMainType = 0;
        nSubType = 0;
        bSeriesInRows = 0;
        bTitleOverlay = 0;
        szTitle = "";
        szXAxisTitle = "";
        szYAxisTitle = "";
        nLegend = 0;
        nStyleID = 0;
        bPlotBorder = 0;
        bFrameBorder = 0;
        bPlotVisOnly = 0;
        bPlaceHolder = 0;
        
        tRange.clear();
        szRange = "";
        bExternData = 0;

        bPosUse = 0;
        nStartX = 0;
        nStartY = 0;
        nWidth = 0;
        nHeight = 0;
    }

    protected EV$CHART_DATA clone() throws CloneNotSupportedException
    {
        EV$CHART_DATA clone = (EV$CHART_DATA) super.clone();
        return clone;
    }
    
    public short  	nMainType;      // Chart Main Type
    public short  	nSubType;       // Chart Sub Type    
	public char   	bSeriesInRows;                            
    public char		bTitleOverlay;	                          
    public String   szTitle;       
	public String   szXAxisTitle;  	                          
    public String   szYAxisTitle;	                   
    public short	nLegend;        // Legend Position
    public short	nStyleID;       // Style
	public char   	bPlotBorder;    // Has Plot Border
	public char   	bFrameBorder;   // Has Frame Border
	public char   	bPlotVisOnly;   // Plot Visible Only option
	public char   	bPlaceHolder;   // Has Chart on PlaceHolder
	
	public EV$RANGE tRange;       				// Chart range info  
	public String szRange;
	public int bExternData; //대용량차트 
	
	public int bPosUse;
	public int nStartX;
    public int nStartY;
    public int nWidth;
    public int nHeight;

    final EV owner;
}
