/*
 * Codes 0 to 6 grouping cell styles by category, from custom styles through themed and
 * number-format ones to standard.
 */
package com.privenex.office.evengine;

public interface E$EV_CELL_STYLE_CATEGORY {
	int eEV_CELL_STYLE_CUSTOM_STYLE 			= 0;
	int eEV_CELL_STYLE_GOOD_BAD_NEUTRAL_STYLE 	= 1;
	int eEV_CELL_STYLE_DATA_MODEL_STYLE 		= 2;
	int eEV_CELL_STYLE_TILTE_AND_HEADING_STYLE 	= 3;
	int eEV_CELL_STYLE_THEMED_CELL_STYLE 		= 4;
	int eEV_CELL_STYLE_NUMBER_FORMAT_STYLE 		= 5;
	int eEV_CELL_STYLE_STANDARD_STYLE 			= 6;
}
