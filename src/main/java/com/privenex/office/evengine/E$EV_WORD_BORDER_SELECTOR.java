/*
 * Integer codes picking what a border applies to: text, paragraph, page, cell or table, with -1
 * for the auto text/paragraph choice.
 */
package com.privenex.office.evengine;

public interface E$EV_WORD_BORDER_SELECTOR {
	int eEV_WORD_BORDER_SELECTOR_AUTO_TEXT_PARA = -1;
	int eEV_WORD_BORDER_SELECTOR_TEXT = 0;
	int eEV_WORD_BORDER_SELECTOR_PARA = 1;
	int eEV_WORD_BORDER_SELECTOR_PAGE = 2;
	int eEV_WORD_BORDER_SELECTOR_CELL = 3;
	int eEV_WORD_BORDER_SELECTOR_TABLE = 4;
}
