/*
 * Table position codes: 0 for a numeric offset in HIMETRIC units, then 1 to 7 for left, right,
 * top, bottom, center, inside and outside.
 */
package com.privenex.office.evengine;

public interface E$EV_WORD_TABLE_POS {
	int			eEV_TABLE_POS_NUM_HIMETRIC			= 0;
	int			eEV_TABLE_POS_H_LEFT				= 1;
	int			eEV_TABLE_POS_H_RIGHT				= 2;
	int			eEV_TABLE_POS_V_TOP					= 3;
	int			eEV_TABLE_POS_V_BOTTOM				= 4;
	int			eEV_TABLE_POS_CENTER				= 5;
	int			eEV_TABLE_POS_INSIDE				= 6;
	int			eEV_TABLE_POS_OUTSIDE				= 7;
}
