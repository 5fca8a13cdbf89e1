package com.privenex.office.evengine;

/**
 * Sheet에서 선택 영역의 범위 모드
 */
public interface E$EV_SHEET_SELECTION_RANGE_MODE {
	/** [선택한 영역에 Header가 포함된 경우	 */
	public int eEV_SHEET_SELECTION_RANGE_INCLUDE_HEADER					=	0;
	/** [선택한 영역에 Header가 포함되지 않은 경우 */
	public int eEV_SHEET_SELECTION_RANGE_EXCLUDE_HEADER					=	1;
	
	/** [선택 영역 복원] */
	public int eEV_SHEET_SELECTION_RANGE_RESTORE						=	2;
	/** [선택한 영역을 중심으로 테이블의 Header와 TotalRow를 포함 ] */
	public int eEV_SHEET_SELECTION_RANGE_EXTEND							=	3;
}
