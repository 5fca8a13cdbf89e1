/*
 * Integer codes for multi-level numbering styles, with 0 for none and 1 to 7 for the named
 * formats.
 */
package com.privenex.office.evengine;

public interface E$EV_WORD_MULTINUMBERING_TYPE {
	int				eEV_MULTINUMBERING_NONE					= 0;
	int				eEV_MULTINUMBERING_DIGIT				= 1;
	int				eEV_MULTINUMBERING_DIGIT_DOT			= 2;
	int				eEV_MULTINUMBERING_DIGIT_HYPEN			= 3;
	int				eEV_MULTINUMBERING_DIGIT_MIX			= 4;
	int				eEV_MULTINUMBERING_JE_CHINESE_JANG		= 5;
	int				eEV_MULTINUMBERING_JE_DIGIT_JANG		= 6;
	int				eEV_MULTINUMBERING_BULOK				= 7;
	/**
	 * A negative value keeps it apart from every supported code from 0 to 7.
	 */
	int				eEV_MULTINUMBERING_NOT_SUPPORT_TYPE		= -1;
}
