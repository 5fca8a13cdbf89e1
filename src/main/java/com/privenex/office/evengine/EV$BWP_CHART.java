/*
 * Holds a chart's type, series data strings, series and item names with their counts, title and
 * axis text, legend, dimension, bar type, style and row/column hide info. Set() stores the
 * caller's arrays by reference, so the caller and this object share them. clear() marks the
 * numeric settings -1 and blanks each array entry in place, which also blanks the arrays passed to
 * Set(). clone() gives the copy its own string arrays.
 */
package com.privenex.office.evengine;

public class EV$BWP_CHART implements Cloneable {
    final EV ev;

	public int nChartType;
	public String[] serialData;
	public String[] strSerialName;
	public String[] strItemName;
	public int nSerialCnt;
	public int nItemCnt;
	public boolean bSeriesInRows;
	public int nSeriesIn;
	public boolean bPlaceHolder;
	public String szTitle;
	public String szXAxis;
	public String szYAxis;
	public boolean bTitleOverlay;
	public int nLegend;
	public int nDimension;
	public int nBarType;
	public int nStyleID;
	/**
	 * The constructor does not create either hide-info object, so both stay null until assigned
	 * from outside.
	 */
	public EV$BWPChartHideInfo RowHideInfo;
	public EV$BWPChartHideInfo ColHideInfo;
	public boolean bExistHideCell;
	public boolean bPlotVisOnly;

	public EV$BWP_CHART(EV ev) {
		this.ev = ev;

		serialData = null;
		strSerialName = null;
		strItemName = null;
	}

	/**
	 * Parameter order puts nItemCnt before nSerialCnt. Set() leaves bSeriesInRows, bTitleOverlay,
	 * bExistHideCell, bPlotVisOnly and both hide-info fields unchanged.
	 */
	public void Set(int nChartType, String[] serialData, String[] strSerialName, String[] strItemName, int nItemCnt, int nSerialCnt, int nSeriesIn, String szTitle, String szXAxis, String szYAxis, int nLegend, int nDimension, int nBarType, int nStyleID, boolean bPlaceHolder ) {
		this.nChartType = nChartType;
		this.serialData = serialData;
		this.strSerialName = strSerialName;
		this.strItemName = strItemName;
		this.nItemCnt = nItemCnt;
		this.nSerialCnt = nSerialCnt;
		this.nSeriesIn = nSeriesIn;
		this.szTitle = szTitle;
		this.szXAxis = szXAxis;
		this.szYAxis = szYAxis;
		this.nLegend = nLegend;
		this.nDimension = nDimension;
		this.nBarType = nBarType;
		this.nStyleID = nStyleID;
		this.bPlaceHolder = bPlaceHolder;
	}

	void clear() {
		// Numeric settings use -1, not 0, after a clear; nSeriesIn is not reset here.
		nStyleID = -1;
		nBarType = -1;
		nDimension = -1;
		nLegend = -1;
		nSerialCnt = -1;
		nItemCnt = -1;
		nChartType = -1;

		bPlaceHolder = false;
		bSeriesInRows = false;
		bExistHideCell = false;
		bPlotVisOnly = false;

		// Keeps each array's length and only blanks its entries. For example, a three-name array
		// becomes three empty strings.
		if ( strSerialName != null ) {
			for ( int i = 0 ; i < strSerialName.length ; i ++ ) {
				strSerialName[i] = new String("");
			}
		}

		if ( strItemName != null ) {
			for ( int i = 0 ; i < strItemName.length ; i ++ ) {
				strItemName[i] = new String("");
			}
		}

		if ( serialData != null ) {
			for ( int i = 0 ; i < serialData.length ; i ++ ) {
				serialData[i] = new String("");
			}
		}

		szTitle = new String("");
		szXAxis = new String("");
		szYAxis = new String("");

		bTitleOverlay = false;
	}

	@Override
	protected EV$BWP_CHART clone() throws CloneNotSupportedException {
		EV$BWP_CHART clone = (EV$BWP_CHART)super.clone();

		if ( serialData != null ) {
			// Copying the array references to immutable Strings is enough to make the copy
			// independent.
			clone.serialData = serialData.clone();
		}

		if ( strSerialName != null ) {
			clone.strSerialName = strSerialName.clone();
		}

		if ( strItemName != null ) {
			clone.strItemName = strItemName.clone();
		}

		// RowHideInfo and ColHideInfo are not replaced, so the copy refers to the same hide-info
		// objects as the original.
		return clone;
	}
};
