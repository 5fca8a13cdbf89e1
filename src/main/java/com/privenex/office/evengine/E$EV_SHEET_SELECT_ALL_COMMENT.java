package com.privenex.office.evengine;

/**
 * 전체 선택한 후 확인.
 */
public interface E$EV_SHEET_SELECT_ALL_COMMENT {
	/**
	 * [전체 선택 실패] 
	*/
	public int eEV_SHEET_SELECT_ALL_COMMENT_FAIL					=	0;
	/**
	 * [전체 선택 성공] 
	*/
	public int eEV_SHEET_SELECT_ALL_COMMENT_SUCCESS					=	1;
	/**
	 * [Protect Cell] 
	*/
	public int eEV_SHEET_SELECT_ALL_COMMENT_PROTECT					=	2;
	/**
	 * [메모가 없는 경우] 
	*/
	public int eEV_SHEET_SELECT_ALL_COMMENT_NONE					=	3;
	
}
