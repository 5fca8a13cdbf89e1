/*
 * Bit masks for table position fields, one bit each from 0x001 to 0x040, so they combine with OR;
 * e.g. HPOS|VPOS is 0x003.
 */
package com.privenex.office.evengine;

public interface E$EV_WORD_TABLE_POS_MASK {
	int			eEV_TABLE_POS_MASK_HPOS				= 0x001;
	int			eEV_TABLE_POS_MASK_VPOS				= 0x002;
	int			eEV_TABLE_POS_MASK_FROM_TEXT		= 0x004;
	int			eEV_TABLE_POS_MASK_MOVE_WITHTEXT	= 0x008;
	int			eEV_TABLE_POS_MASK_ALLOW_OVERWRAP	= 0x010;
	int			eEV_TABLE_POS_MASK_TEXTARROUND		= 0x020;
	int			eEV_TABLE_POS_MASK_ODT_ARROUND		= 0x040;
}
