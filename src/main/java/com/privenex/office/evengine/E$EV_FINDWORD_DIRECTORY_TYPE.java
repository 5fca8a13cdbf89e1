package com.privenex.office.evengine;

/**
 * These are the touch mode search directions, given as distinct values rather than flags.
 */
public interface E$EV_FINDWORD_DIRECTORY_TYPE {
	int eEV_FINDWORD_DIR_DOWN		= 0;		// TouchMode에서 Down
	int eEV_FINDWORD_DIR_UP			= 1;		// TouchMode에서 Up
	int eEV_FINDWORD_DIR_LEFT		= 2;		// TouchMode에서 Left
	int eEV_FINDWORD_DIR_RIGHT		= 3;		// TouchMode에서 Right
}
