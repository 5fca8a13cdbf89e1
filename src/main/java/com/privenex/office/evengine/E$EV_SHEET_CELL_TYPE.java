/*
 * Bit values describing a cell. The low five bits hold the content kind, and higher bits hold the
 * merge, hidden row, hidden column, single, multi and single-merge flags. Every nonzero value is a
 * distinct power of two, so kinds and flags can be ORed and tested with AND.
 */
package com.privenex.office.evengine;

//*************************************************************************
//	Cell Type
//*************************************************************************
public interface E$EV_SHEET_CELL_TYPE {

	/**
	 * NONE is 0, so an AND test can never detect it. Compare for equality instead.
	 */
	public static final int	eEV_SHEET_CELL_TYPE_NONE		= 0x00;
	public static final int	eEV_SHEET_CELL_TYPE_NUMBER		= 0x01;
	public static final int	eEV_SHEET_CELL_TYPE_TEXT		= 0x02;
	public static final int	eEV_SHEET_CELL_TYPE_LOGICAL		= 0x04;
	public static final int	eEV_SHEET_CELL_TYPE_ERROR		= 0x08;
	public static final int	eEV_SHEET_CELL_TYPE_FORMULA		= 0x10;

	public static final int eEV_SHEET_CELL_TYPE_MERGED			= 0x0020;

	/**
	 * Hidden row and hidden column are separate bits. A cell in both a hidden row and a hidden
	 * column gives 0x40 | 0x80 = 0xC0.
	 */
	public static final int eEV_SHEET_CELL_TYPE_HIDDEN_ROW		= 0x0040;
	public static final int eEV_SHEET_CELL_TYPE_HIDDEN_COL		= 0x0080;
	public static final int eEV_SHEET_CELL_TYPE_SINGLE			= 0x0100;	// a1   ~ z1  :  A1   ALL
	public static final int eEV_SHEET_CELL_TYPE_MULTI			= 0x0200;	// a:z  ~ m:n :  A:Z ~M:N , A1:e5
	public static final int eEV_SHEET_CELL_TYPE_SINGLE_MERGE	= 0x0400;	// a1   ~ z1  ,(선택셀주소 : 6) 머지가아닌 일반적인 머지사용을 위해           
}
