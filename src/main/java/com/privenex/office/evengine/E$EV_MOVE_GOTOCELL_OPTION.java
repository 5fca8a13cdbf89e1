/*
 * Int codes, numbered 0 to 13 without gaps, each naming one category of sheet cells, such as
 * memos, constants, formulas, blanks, precedents, dependents or conditional formats.
 */
package com.privenex.office.evengine;

//for sheet go to cell option

public interface E$EV_MOVE_GOTOCELL_OPTION {
	
	/**
	 * INPUT takes zero, the value an unset int field holds, so an uninitialized option matches
	 * this code.
	 */
	static final public int eEV_SHEET_GOTOCELL_INPUT	= 0;
	static final public int eEV_SHEET_GOTOCELL_MEMOS	= 1;
	static final public int eEV_SHEET_GOTOCELL_CONSTANTS	= 2;
	static final public int eEV_SHEET_GOTOCELL_FORMULA	= 3;
	static final public int eEV_SHEET_GOTOCELL_BLANK	= 4;
	static final public int eEV_SHEET_GOTOCELL_CURRENTREGION	= 5;
	static final public int eEV_SHEET_GOTOCELL_OBJECTS	= 6;
	static final public int eEV_SHEET_GOTOCELL_DIFFERENTVALUEINROW	= 7;
	static final public int eEV_SHEET_GOTOCELL_DIFFERENTVALUEINCOLUMN	= 8;
	static final public int eEV_SHEET_GOTOCELL_PRECEDENTS	= 9;
	static final public int eEV_SHEET_GOTOCELL_DEPENDENTS	= 10;
	static final public int eEV_SHEET_GOTOCELL_LASTCELL		= 11;
	static final public int eEV_SHEET_GOTOCELL_VISIBLECELLS	= 12;
	static final public int eEV_SHEET_GOTOCELL_CONDITIONALFORMATS	= 13;
}
