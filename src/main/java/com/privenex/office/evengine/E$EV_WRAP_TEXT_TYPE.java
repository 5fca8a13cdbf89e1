/*
 * Same names and values 0 to 3 as E$EV_WORD_TABLE_WRAP_TEXT_TYPE, without the table prefix.
 */
package com.privenex.office.evengine;

public interface E$EV_WRAP_TEXT_TYPE {
	int eEV_WRAP_TEXT_BOTH_SIDES					= 0;
	int eEV_WRAP_TEXT_LEFT_ONLY						= 1;
	int eEV_WRAP_TEXT_RIGHT_ONLY					= 2;
	int eEV_WRAP_TEXT_LARGEST_ONLY					= 3;
}
