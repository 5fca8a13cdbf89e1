/*
 * Three plain codes naming a caret direction: bottom, left or right.
 */
package com.privenex.office.evengine;

public interface E$EV_CARET_DIRECTION_TYPE {
	
	int eEV_CARET_DIR_BOTTOM	= 0;
	int eEV_CARET_DIR_LEFT		= 1;
	int eEV_CARET_DIR_RIGHT		= 2;

}
