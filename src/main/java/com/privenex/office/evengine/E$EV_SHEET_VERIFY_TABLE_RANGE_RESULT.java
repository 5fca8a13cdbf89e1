package com.privenex.office.evengine;

/**
 * Sheet에서 Table(List) 테이블생성의 범위지정 검증
 */
public interface E$EV_SHEET_VERIFY_TABLE_RANGE_RESULT {
	
	/** [유효한 영역	 */
	public int eEV_SHEET_VERIFY_TABLE_RANGE_VALID_RANGE			=	1;
	/** [테이블이 서로 겹침] */
	public int eEV_SHEET_VERIFY_TABLE_RANGE_ERROR_OVERLAP_TABLE	=	-2;
	/** [연속되지 않은 영역임] */
	public int eEV_SHEET_VERIFY_TABLE_RANGE_ERROR_MULTI_RANGE	=	-3;
	/** [AutoFilter와 겹침] */
	public int eEV_SHEET_VERIFY_TABLE_RANGE_ERROR_AUTOFILTER	=	-4;
	/** [유효하지 않은 영역임] */
	public int eEV_SHEET_VERIFY_TABLE_RANGE_ERROR_NOT_VALID_RANGE	=	-5;
	/** [연결된 테이블과 겹침]		*/
	public int eEV_SHEET_VERIFY_TABLE_RANGE_ERROR_CONNECTION		=	-6;
}
