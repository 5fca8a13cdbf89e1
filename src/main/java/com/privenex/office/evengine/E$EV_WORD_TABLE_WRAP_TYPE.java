package com.privenex.office.evengine;

/**
 * Table wrap modes, numbered 0 to 6.
 */
public interface E$EV_WORD_TABLE_WRAP_TYPE {
	int		eEV_TEXT_WRAP_INLINE_WITH_TEXT			= 0;
	int		eEV_TEXT_WRAP_INLINE_WITH_LINE			= 1;
	int		eEV_TEXT_WRAP_INLINE_TOP_AND_BOTTOM		= 2;	// don't permit to apply text to table except inline type
	int		eEV_TEXT_WRAP_RECT						= 3;	// rectangle around data
	int		eEV_TEXT_WRAP_TIGHT						= 4;	// topology around data
	int		eEV_TEXT_WRAP_FULL_THROUGH				= 5;	// like art board
	int		eEV_TEXT_WRAP_BOTTOM					= 6;	// bottom break
}
