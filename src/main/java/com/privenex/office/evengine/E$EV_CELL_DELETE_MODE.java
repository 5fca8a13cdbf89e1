package com.privenex.office.evengine;

/**
 * Codes, not flags.
 */
public interface E$EV_CELL_DELETE_MODE {
	//그리드 선(행)삭제
	int eEV_DELETE_ROW 	= 0x0000;	
	//그리드 선(열)삭제
	int eEV_DELETE_COL 	= 0x0001;	
	//모든 line delete
	int eEV_DELETE_ALL 	= 0x0002;	
}
