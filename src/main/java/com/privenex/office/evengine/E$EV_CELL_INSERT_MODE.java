package com.privenex.office.evengine;

/**
 * Direction codes from 0 to 3.
 */
public interface E$EV_CELL_INSERT_MODE {
	int eEV_INSERT_LEFT 		= 0;	// 현재 방향의 왼쪽에 추가함.
	int eEV_INSERT_RIGHT 		= 1;	// 현재 방향의 오른쪽에 추가함.
	int eEV_INSERT_TOP 		= 2;	// 현재 방향의 위쪽에 셀을 추가함.
	int eEV_INSERT_BOTTOM 	= 3;	// 현재 방향의 아래쪽에 추가함.
}
