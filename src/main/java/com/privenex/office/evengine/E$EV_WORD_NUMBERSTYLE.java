/*
 * Integer codes 0 to 20 for number display styles: plain and spaced digits, Korean and Chinese
 * forms, circled digits, upper and lower Roman, alphabetic, ordinal and text forms, and digit
 * styles with leading zeros.
 */
package com.privenex.office.evengine;

public interface E$EV_WORD_NUMBERSTYLE {
	int				eEV_NUMBERSTYLE_NONE					= 0;
	int				eEV_NUMBERSTYLE_DIGIT					= 1;
	int				eEV_NUMBERSTYLE_DIGIT_SPACE				= 2;
	int				eEV_NUMBERSTYLE_KOREAN_DIGIT			= 3;
	int				eEV_NUMBERSTYLE_KOREAN_DIGIT_100		= 4;
	int				eEV_NUMBERSTYLE_KOREAN_LEGAL			= 5;
	int				eEV_NUMBERSTYLE_CHINESE					= 6;
	int				eEV_NUMBERSTYLE_KOREAN					= 7;
	int				eEV_NUMBERSTYLE_CHOSUNG					= 8;
	int				eEV_NUMBERSTYLE_CIRCLE_DIGIT			= 9;
	int				eEV_NUMBERSTYLE_UPPER_ROMAN				= 10;
	int				eEV_NUMBERSTYLE_LOWER_ROMAN				= 11;
	int				eEV_NUMBERSTYLE_APLABET_UPPER			= 12;
	int				eEV_NUMBERSTYLE_APLABET_LOWER			= 13;
	int				eEV_NUMBERSTYLE_APLABET_ORDIANL			= 14;
	int				eEV_NUMBERSTYLE_APLABET_CARDINALTEXT	= 15;
	int				eEV_NUMBERSTYLE_APLABET_ORDIANLTEXT		= 16;
	/**
	 * Codes 17 to 20 are the digit styles named with one to four leading zeros, 0 through 0000,
	 * e.g. 000 is code 19.
	 */
	int				eEV_NUMBERSTYLE_0_DIGIT					= 17;
	int				eEV_NUMBERSTYLE_00_DIGIT				= 18;
	int				eEV_NUMBERSTYLE_000_DIGIT				= 19;
	int				eEV_NUMBERSTYLE_0000_DIGIT				= 20;
}
