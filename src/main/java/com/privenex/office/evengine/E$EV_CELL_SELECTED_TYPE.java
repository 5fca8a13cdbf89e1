package com.privenex.office.evengine;

/**
 * Codes, not flags. MULTI means both directions are selected.
 */
public interface E$EV_CELL_SELECTED_TYPE {
	int eEV_CELL_SELECTED_TYPE_NONE 		= 0x0000;	// 아무 셀도 선택되지 않은 경우.
	int eEV_CELL_SELECTED_TYPE_ONE_CELL 	= 0x0001;	// 셀을 하나만 선택한 경우.
	int eEV_CELL_SELECTED_TYPE_HORI 		= 0x0002;	// 가로로만 cell을 선택한 경우.
	int eEV_CELL_SELECTED_TYPE_VERTI 		= 0x0003;	// 세로로만 cell을 선택한 경우.
	int eEV_CELL_SELECTED_TYPE_MULTI 		= 0x0004;	// 가로/세로로 cell을 선택한 경우.
}
