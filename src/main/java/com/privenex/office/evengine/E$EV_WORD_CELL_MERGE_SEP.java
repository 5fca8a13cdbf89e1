/*
 * Two codes choosing whether table cells are merged (0) or separated (1).
 */
package com.privenex.office.evengine;

public interface E$EV_WORD_CELL_MERGE_SEP {
	int		eEV_WORD_CELL_MERGE					= 0x00;
	int		eEV_WORD_CELL_SEPARATE				= 0x01;
}
