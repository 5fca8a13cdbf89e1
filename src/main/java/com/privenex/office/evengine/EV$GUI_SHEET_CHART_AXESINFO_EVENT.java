package com.privenex.office.evengine;

/**
 * Every per-axis array holds five slots, and clear() relies on that fixed length.
 */
public class EV$GUI_SHEET_CHART_AXESINFO_EVENT implements Cloneable
{
    public int	nChart;
    public int	nType;

    public char[] bExistAxes;
    public char[] bScaleInfo;			// is scale (or crossing) value set
    public int[] bAxesInfo;			// axes data
    public int[] nAlignment;
    public double[] dLogBase;		// logarithmic base
    public int[] nUnitIndex;			// index to list of calc units

    public char bHasMinusValue;

    final EV ev;

    /**
     * All six arrays have length 5. If any size changes, the loop in clear() must change with it.
     */
    public EV$GUI_SHEET_CHART_AXESINFO_EVENT(EV ev)
    {
        this.ev = ev;

        bExistAxes = new char[5];
        bAxesInfo = new int[5];			// axes data
        nAlignment	= new int[5];
        bScaleInfo = new char[5];			// is scale (or crossing) value set
        dLogBase = new double[5];		// logarithmic base
        nUnitIndex	= new int[5];			// index to list of calc units
    }

    void clear()
    {
        nChart = 0;
        nType = 0;

        // The bound of 5 matches the array sizes set in the constructor.
        for(int i =0; i < 5; i++){
            bExistAxes[i] = 0;
            bAxesInfo[i] = 0;
            nAlignment[i] = 0;
            bScaleInfo[i] = 0;
            dLogBase[i] = 0;
            nUnitIndex[i] = 0;
        }
    }

    /**
     * Each array is copied so the clone does not share per-axis data with this instance.
     */
    @Override
    protected EV$GUI_SHEET_CHART_AXESINFO_EVENT clone() throws CloneNotSupportedException
    {
        EV$GUI_SHEET_CHART_AXESINFO_EVENT clone = (EV$GUI_SHEET_CHART_AXESINFO_EVENT)super.clone();

        clone.bExistAxes = (char[])bExistAxes.clone();
        clone.bAxesInfo = (int[])bAxesInfo.clone();
        clone.nAlignment = (int[])nAlignment.clone();
        clone.bScaleInfo = (char[])bScaleInfo.clone();
        clone.dLogBase = (double[])dLogBase.clone();
        clone.nUnitIndex = (int[])nUnitIndex.clone();

        return clone;
    }
}
