/*
 * Integer codes for single-level numbering styles: 0 for none, 1 to 8 for the named digit, Roman,
 * Korean and alphabet formats, and -1 for a style not in this set.
 */
package com.privenex.office.evengine;

public interface E$EV_WORD_NUMBERING_TYPE {
	int				eEV_NUMBERING_NONE						= 0;
	int				eEV_NUMBERING_DIGIT_DOT					= 1;
	int				eEV_NUMBERING_SPACE_DIGIT_DOT			= 2;
	int				eEV_NUMBERING_CIRCLE_DIGIT				= 3;
	int				eEV_NUMBERING_UPPER_ROMAN				= 4;
	int				eEV_NUMBERING_KOREAN_PARANETHESIS		= 5;
	int				eEV_NUMBERING_CHOSUNG_PARANETHESIS		= 6;
	int				eEV_NUMBERING_UPPER_ALPABET				= 7;
	int				eEV_NUMBERING_LOWER_ROMAN				= 8;
	int				eEV_NUMBERING_NOT_SUPPORT_TYPE			= -1;
}
