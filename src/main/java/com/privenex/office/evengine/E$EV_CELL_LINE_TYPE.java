/*
 * Codes 0 to 4 for cell line kinds: none, box border, all, grid and custom.
 */
package com.privenex.office.evengine;

public interface E$EV_CELL_LINE_TYPE {
	int eEV_CELL_LINE_TYPE_NONE 				= 0;	
	int eEV_CELL_LINE_TYPE_BOX_BORDER 		= 1;	
	int eEV_CELL_LINE_TYPE_ALL 				= 2;	
	int eEV_CELL_LINE_TYPE_GRID 				= 3;	
	int eEV_CELL_LINE_TYPE_USER_CUSTOM_BORDER = 4;	
}
