package com.privenex.office.evengine;

/**
 * Sequential codes from 0 to 4, not bit flags.
 */
public interface E$EV_CARET_MARK {
	// 커서 표시
	// EDITOR_CARET_HIDE
	int eEV_CARET_MARK				= 0x0000;
	
	// 커서가 셀 사이즈를 변경하기 위한 마크일때 (마우스 포인터 표시도 해당)
	int eEV_CARET_CHANGE_CELLSIZE	= 0x0001;
	
	//셀을 선택한 Caret을 표시하기 위함.
	int eEV_CARET_ONE_SELECT_CELL	= 0x0002;
	
	//열 / 행 Caret을 표시하기 위함.	
	int eEV_CARET_MULTI_SELECT_CELL	= 0x0003;
	
	//Mark Cancel Case
	int eEV_CARET_SELECT_MARK_CANCEL = 0x0004;	
}
