package com.privenex.office.evengine;

/**
 * View modes, numbered 0 to 3.
 */
public interface E$EV_VIEW_MODE {
	int		eEV_EDIT_MODE = 0;			// Normal mode	
	int		eEV_VIEW_MODE = 1;			// Read mode
	int		eEV_TEXT_MODE = 2;			// Text mode
	int		eEV_OUTLINE_MODE = 3;			// Outline mode
}
