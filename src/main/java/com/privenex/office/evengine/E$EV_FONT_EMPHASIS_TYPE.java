package com.privenex.office.evengine;

/**
 * -1 turns emphasis off, and 0 and 1 pick a smaller or larger font.
 */
public interface E$EV_FONT_EMPHASIS_TYPE {
	int eEV_SMALL					= 0;		// 작은 글꼴로
	int eEV_BIG						= 1;		// 큰 글꼴로
	int eEV_NONE					= -1;	// 안하기
}
