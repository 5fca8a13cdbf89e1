/*
 * Codes 0 to 7 for caret moves: arrow keys, then home, end, page up and page down.
 */
package com.privenex.office.evengine;

public interface E$EV_CARET_MOVE {

	// 방향키...
	int eEV_CARET_UP = 0x0000;
	int eEV_CARET_DOWN = 0x0001;
	int eEV_CARET_LEFT = 0x0002;
	int eEV_CARET_RIGHT = 0x0003;
	int eEV_CARET_HOME = 0x0004;
	int eEV_CARET_END = 0x0005;
	int eEV_CARET_PAGEUP = 0x0006;
	int eEV_CARET_PAGEDOWN = 0x0007;

}
