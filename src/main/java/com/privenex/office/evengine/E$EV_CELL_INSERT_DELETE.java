package com.privenex.office.evengine;

/**
 * @brief Used while inserting or deleting cells
 */
public interface E$EV_CELL_INSERT_DELETE {
	/** Used while Cell deleting */
	int eEV_WORD_CELL_DELETE		= 1;
	/** Used while Cell inserting */
	int eEV_WORD_CELL_INSERT		= 2;
	/** Used while Cell insert/delete width event */
	int eEV_WORD_CELL_WIDTH_EVENT	= 3;
	/** Used while Cell insert/delete height event */
	int eEV_WORD_CELL_HEIGHT_EVENT	= 4;
	
}
