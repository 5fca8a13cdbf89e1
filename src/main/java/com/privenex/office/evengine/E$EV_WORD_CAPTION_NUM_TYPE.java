package com.privenex.office.evengine;

/**
 * The comments mark 2 to 5 as unusable for captions. Only the other values are meant for caption
 * numbering.
 */
public interface E$EV_WORD_CAPTION_NUM_TYPE {
	int SW_NUM_TYPE_NONE               = 0;
	int SW_NUM_TYPE_ARABIC             = 1;
	int SW_NUM_TYPE_ALPHABETIC_SMALL   = 2; // small, can not be used for captions
	int SW_NUM_TYPE_ALPHABETIC_LARGE   = 3; // large, can not be used for captions
	int SW_NUM_TYPE_ROMAN_SMALL        = 4; // small, can not be used for captions
	int SW_NUM_TYPE_ROMAN_LARGE        = 5; // large, can not be used for captions
	int SW_NUM_TYPE_CHOSUNG            = 6;
	int SW_NUM_TYPE_GANADA             = 7; // Korean
	int SW_NUM_TYPE_ORDINAL            = 8; // 1st, 2nd, 3rd
	int SW_NUM_TYPE_DBCHAR             = 9;
	int SW_NUM_TYPE_DBNUM1             = 10; // Chinese (simplified)
	int SW_NUM_TYPE_DBNUM2             = 11; // Chinese (traditional)
}
