/*
 * Bit codes for making cells equal in size; 0x03 is height 0x01 ORed with width 0x02.
 */
package com.privenex.office.evengine;

public interface E$EV_WORD_CELL_EQUAL_WIDTH_HEIGHT {
	int		eEV_WORD_CELL_HEIGHT				= 0x01;
	int		eEV_WORD_CELL_WIDTH					= 0x02;
	int		eEV_WORD_CELL_WIDTH_HEIGHT			= 0x03;
}
