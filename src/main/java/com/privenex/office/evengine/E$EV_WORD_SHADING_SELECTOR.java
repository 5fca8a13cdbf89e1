/*
 * Integer codes picking where shading applies, with -1 for the auto text/paragraph choice. Unlike
 * the border selector, text starts at 1 and there is no page code.
 */
package com.privenex.office.evengine;

public interface E$EV_WORD_SHADING_SELECTOR {
	int				eEV_WORD_SHADING_SELECTOR_AUTO_TEXT_PARA					= -1;
	int				eEV_WORD_SHADING_SELECTOR_TEXT								= 1;
	int				eEV_WORD_SHADING_SELECTOR_PARA								= 2;
	int				eEV_WORD_SHADING_SELECTOR_CELL								= 3;
	int				eEV_WORD_SHADING_SELECTOR_TABLE								= 4;
}
