/*
 * Integer codes for the summary function a pivot table data field applies, numbered 0 to 10. Sum
 * has code 0, so an int left at its zero value selects sum.
 */
package com.privenex.office.evengine;

public interface E$EV_PIVOT_TABLE_DATA_CONSOLIDATE_FUNCTION
{
	public static final int 	eEV_SHEET_PIVOT_DataConsolidateFunction_eSum=0;
	/**
	 * CountA at 1 and Count at 6 are distinct codes and must not be treated as one.
	 */
	public static final int 	eEV_SHEET_PIVOT_DataConsolidateFunction_eCountA=1;
	public static final int 	eEV_SHEET_PIVOT_DataConsolidateFunction_eAvg=2;
	public static final int 	eEV_SHEET_PIVOT_DataConsolidateFunction_eMax=3;
	public static final int 	eEV_SHEET_PIVOT_DataConsolidateFunction_eMin=4;
	public static final int 	eEV_SHEET_PIVOT_DataConsolidateFunction_eProduct=5;
	public static final int 	eEV_SHEET_PIVOT_DataConsolidateFunction_eCount=6;
	/**
	 * Each statistical measure has a plain and a p-suffixed variant with consecutive codes: StdDev
	 * 7 and StdDevp 8, Var 9 and Varp 10.
	 */
	public static final int 	eEV_SHEET_PIVOT_DataConsolidateFunction_eStdDev=7;
	public static final int 	eEV_SHEET_PIVOT_DataConsolidateFunction_eStdDevp=8;
	public static final int 	eEV_SHEET_PIVOT_DataConsolidateFunction_eVar=9;
	public static final int 	eEV_SHEET_PIVOT_DataConsolidateFunction_eVarp=10;
};
