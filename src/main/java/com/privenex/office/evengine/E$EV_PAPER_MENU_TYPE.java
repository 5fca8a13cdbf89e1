/*
 * Menu codes for paper settings, with R_MENU entries on 4 to 9, D_MENU entries on 1 to 3 and 10,
 * and 0 for none; fields are not declared in numeric order, but each value from 0 to 10 appears
 * exactly once.
 */
package com.privenex.office.evengine;

public interface E$EV_PAPER_MENU_TYPE
{
	public static final int eEV_PAPER_MENU_NONE				= 0;
	public static final int eEV_PAPER_R_MENU_TEXT_DIRECTION	= 4;
	public static final int eEV_PAPER_R_MENU_MARGIN			= 5;
	public static final int eEV_PAPER_R_MENU_PAGE_DIRECTION	= 6;
	public static final int eEV_PAPER_R_MENU_PAGE_SIZE		= 7;
	public static final int eEV_PAPER_R_MENU_COLUMN			= 8;
	public static final int eEV_PAPER_R_MENU_LINENUMBER		= 9;
	public static final int eEV_PAPER_D_MENU_PAGELAYOUT		= 1;
	public static final int eEV_PAPER_D_MENU_TEXT_DIRECTION	= 2;
	public static final int eEV_PAPER_D_MENU_COLUMN			= 3;
	/**
	 * 10 lies past the R_MENU range, so the HWP section menu has the highest code.
	 */
	public static final int eEV_PAPER_D_MENU_HWPSECTION		= 10;
}
