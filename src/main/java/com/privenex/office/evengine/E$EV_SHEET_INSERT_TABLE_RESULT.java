package com.privenex.office.evengine;

/**
 * 테이블 생성의 결과 값을 표현한다.   
 */
public interface E$EV_SHEET_INSERT_TABLE_RESULT {
	
	/** [내부적인 에러 발생]	 	*/
	public int eEV_SEHET_INSERT_TABLE_ERROR_INTERNAL 			= 	0;
	/** [테이블 생성 성공]			*/
	public int eEV_SHEET_INSERT_TABLE_SUCCESS					=	1;
	
	/** [셀을 병합하여서 테이블을 생성할 수 없음]	*/
	public int eEV_SHEET_INSERT_TABLE_ERORR_MOVE_CELL			=	-1;
	/** [테이블을 겹치게 생성할 수 없음]		*/
	public int eEV_SHEET_INSERT_TABLE_ERROR_OVERLAP_TABLE		=	-2;
	/** [연속되지 않은 범위 선택]	*/
	public int eEV_SHEET_INSERT_TABLE_ERROR_MULTI_RANGE			=	-3;
	/** [오토필터와 겹침]	*/
	public int eEV_SHEET_INSERT_TABLE_ERROR_AUTOFILTER			=	-4;
	/** [피벗테이블과 겹침]	*/
	public int eEV_SHEET_INSERT_TABLE_ERROR_PIVOTTABLE			=	-5;
	/** [잘못된 범위 선택]	*/
	public int eEV_SHEET_INSERT_TABLE_ERROR_RANGE				=	-6;
	
	/**
	 * Next error after the overlap, range and pivot codes; like the other failures it is negative,
	 * so callers can test a result below zero, while 0 is the internal error and 1 is success.
	 */
	public int eEV_SHEET_INSERT_TABLE_ERROR_MEMORY				=	-7;
}
