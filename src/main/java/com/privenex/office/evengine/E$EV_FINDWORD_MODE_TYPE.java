package com.privenex.office.evengine;

/**
 * The values are ordered steps. OFF runs last and releases the offscreen lock taken by ON.
 */
public interface E$EV_FINDWORD_MODE_TYPE {
	int eEV_FINDWORD_OFF		= 0;		// FindWord 실행 해제 : 마지막에 실행. Offscreen UnLock
	int eEV_FINDWORD_ON			= 1;		// FindWord 실행
	int eEV_FINDWORD_GET_POS		= 2;		// FindWord 선택 범위만 검색(Offscreen UnLock, DataMgr Release)
	int eEV_FINDWORD_TOUCH_MODE	= 3;		// Screen Touch하여 선택된 범위 TouchMode 얻음
}
