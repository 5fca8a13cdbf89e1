/*
 * Codes 0 to 5 naming what a delete removes, from nothing up to the whole table.
 */
package com.privenex.office.evengine;

public interface E$EV_CAN_CELL_DELETE_TYPE {
	int eEV_NO_CELL_DELETE 	= 0x0000;
	int eEV_CELL_DELETE 		= 0x0001;
	int eEV_ROW_DEL 			= 0x0002;
	int eEV_COLUMN_DEL 		= 0x0003;
	int eEV_ALL_CELL_DELETE 	= 0x0004;
	int eEV_TABLE_DELETE 		= 0x0005;
}
