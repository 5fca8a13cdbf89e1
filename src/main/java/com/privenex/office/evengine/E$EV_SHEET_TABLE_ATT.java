package com.privenex.office.evengine;

/**
 * Table options as bit flags that can be combined with OR, for example header plus row stripes
 * gives 1 | 4 = 5.
 */
public interface E$EV_SHEET_TABLE_ATT
{
	/**
	 * [Header Row]
	 */
	final public int eEV_TABLE_HEADER				=	1;
	/**
	 * [Total Row]
	 */
	final public int eEV_TABLE_TOTLA				=	2;
	/**
	 * [Row Stripes]
	 */
	final public int eEV_TABLE_ROWSTRIPES				=	4;
	/**
	 * [Column Stripes]
	 */
	final public int eEV_TABLE_COLSTRIPES				=	8;
	/**
	 * [First Column]
	 */
	final public int eEV_TABLE_FIRSTCOL				=	16;
	/**
	 * [Last Column]
	 */
	final public int eEV_TABLE_LASTCOL				=	32;
	/**
	 * [Filter Button]
	 */
	final public int eEV_TABLE_FILTERBTN				=	64;
}
