package com.privenex.office.evengine;

public interface E$EV_SHEET_COPYPASTE_RESULT {

	/**
	 * Zero is the internal error. Both positive values count as success, and value 2 adds a note
	 * about a merged cell at the start of a table.
	 */
	public static final int eEV_SHEET_COPYPASTE_RESULT_INTERNAL_ERROR				= 0; 	// 윈도우 내부 오류         
	public static final int eEV_SHEET_COPYPASTE_RESULT_SUCCESS 					= 1; 	// Copy/Paste 성공
	public static final int eEV_SHEET_COPYPASTE_RESULT_SUCCESS_MERGED_CELL_IN_TABLE	= 2;	// 테이블의 시작위치에 머지된 셀이 있을경우
	
	/**
	 * Every error below is negative. The numbers have gaps and are out of order (-32 sits between
	 * -39 and -42), so match the exact value rather than a range.
	 */
	public static final int eEV_SHEET_COPYPASTE_RESULT_UNSUPPORT_ERROR				= -16;	///< 벼합 지원하지 않는 기능 일때
	public static final int eEV_SHEET_COPYPASTE_RESULT_CELL_MULTISELECTION_ERROR	= -17;	// 다중 셀 선택 에러    	
	public static final int eEV_SHEET_COPYPASTE_RESULT_MEMORY_ERROR 				= -18;	// 메모리 부족
	public static final int eEV_SHEET_COPYPASTE_RESULT_MISS_OBJECT					= -19;	///< 불필요한 오브젝트가 있을때   	
	public static final int eEV_SHEET_COPYPASTE_RESULT_CELL_RANGE_ERROR 			= -33;	// 행열 카운트 오류
	public static final int eEV_SHEET_COPYPASTE_RESULT_MAX_CELL_RANGE_ERROR 		= -34;	// 최대 셀 범위 오류
	public static final int eEV_SHEET_COPYPASTE_RESULT_MULTI_CUT_ERROR 				= -35;	// 여러개의 영역 잘라내기시 오류
	public static final int eEV_SHEET_COPYPASTE_RESULT_MERGED_CELL_CUT_ERROR			= -36;	// 머지된 셀 복합이 적용된 영역 잘라내기시 오류
	public static final int eEV_SHEET_COPYPASTE_RESULT_MERGED_CELL_COPY_ERROR		= -37;	// 머지된 셀 복합이 적용된 영역 복사시 오류(잘라내기 예외처리 사용)
	public static final int eEV_SHEET_COPYPASTE_RESULT_EDIT_PIVOT_TABLE_ERROR		= -39; 	// 피벗테이블은 복붙 할 수 없습니다
	public static final int eEV_SHEET_COPYPASTE_RESULT_MERGED_CELL_ERROR				= -32;	///< 머지된 셀 관련 오류
	public static final int eEV_SHEET_COPYPASTE_RESULT_MERGED_CELL_CUT_FAIL_ERROR	= -42;	// 머지된 셀을 다른 셀로 잘라내기 할수 없습니다.
	public static final int eEV_SHEET_COPYPASTE_RESULT_CELL_OVERFLOW_ERROR 			= -43; 	// 셀에 데이터를 삽입할 수 없습니다.
	public static final int eEV_SHEET_COPYPASTE_RESULT_MULTI_COPY_ERROR				= -41;	///< 복합 멀티 블럭 복사오류  	
	public static final int eEV_SHEET_COPYPASTE_RESULT_SWITCH_ROW_COLUMN_ERROR 		= -44;	// 행과 열 바꿈 적용시 열과 행의 크기가 크로스 되지 않을 때
	public static final int eEV_SHEET_COPYPASTE_RESULT_HTML_EXPORT_OVERFLOW 		= -45;	// 시트를 HTML 형태로 변환시 셀 option insert overflow 에러 
	public static final int eEV_SHEET_COPYPASTE_RESULT_OBJ_HTML_PASTE_FAIL 			= -46;	// HTML을 붙여넣을 영역이 없는 에러
	public static final int eEV_SHEET_COPYPASTE_RESULT_PIVOTTABLE_CHECK_PASTE_FAIL = -48;	// 현재 편집모드이면서 피벗테이블이 존재할때 복사/붙여넣기 불가
}
