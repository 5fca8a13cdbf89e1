/*
 * Codes for what a table position is measured from: column, paragraph, margin or page (0 to 3).
 */
package com.privenex.office.evengine;

public interface E$EV_WORD_TABLE_POS_FROM {
	int			eEV_TABLE_POS_FROM_H_COLUMN			= 0;
	int			eEV_TABLE_POS_FROM_V_PARA			= 1;
	int			eEV_TALBE_POS_FROM_MARGIN			= 2;
	int			eEV_TABLE_POS_FROM_PAGE				= 3;
}
