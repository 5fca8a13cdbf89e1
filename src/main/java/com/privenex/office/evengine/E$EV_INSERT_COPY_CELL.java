/*
 * Integer codes 0 to 8 that say whether a cell, a row or a column was copied or cut; 0 means
 * neither.
 */
package com.privenex.office.evengine;

public interface E$EV_INSERT_COPY_CELL {
	public static final int eEV_ECC_NONE				= 0;
	public static final int eEV_ECC_CELL_COPY			= 1;
	public static final int eEV_ECC_CELL_CUT			= 2;
	public static final int eEV_ECC_ROW_COPY			= 3;
	public static final int eEV_ECC_COL_COPY			= 4;
	public static final int eEV_ECC_ROW_CUT				= 5;
	public static final int eEV_ECC_COL_CUT				= 6;
	/**
	 * Codes 7 and 8 are the paste-row forms of copy and cut.
	 */
	public static final int eEV_ECC_PASTEROW_COPY		= 7;
	public static final int eEV_ECC_PASTEROW_CUT		= 8;
}
