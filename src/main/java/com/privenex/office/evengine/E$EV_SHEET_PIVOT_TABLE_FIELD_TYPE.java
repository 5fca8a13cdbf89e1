package com.privenex.office.evengine;

/**
 * Pivot table area a field is placed in, numbered 0 to 3.
 */
public interface E$EV_SHEET_PIVOT_TABLE_FIELD_TYPE
{
	/**
	 * Pivot Table 행 필드.
	 */
	public final int eEV_SHEET_PIVOTFIELD_ROW		= 0;
	/**
	 * Pivot Table 열 필드.
	 */
	public final int eEV_SHEET_PIVOTFIELD_COL		= 1;
	/**
	 * Pivot Table 필터 필드
	 */
	public final int eEV_SHEET_PIVOTFIELD_FILTER	= 2;
	/**
	 * Pivot Table 값 필드
	 */
	public final int eEV_SHEET_PIVOTFIELD_VALUE		= 3;
}
