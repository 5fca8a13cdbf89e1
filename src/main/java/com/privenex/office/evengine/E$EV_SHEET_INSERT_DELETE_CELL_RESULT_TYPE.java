package com.privenex.office.evengine;

/**
 * 
 *   Sheet에서 셀삽입/삭제의 결과 값  
 */
public interface E$EV_SHEET_INSERT_DELETE_CELL_RESULT_TYPE {
	
	/** [내부적인 에러 발생]	 */
	public int eEV_INSERT_DELETE_CELL_RESULT_ERROR_INTERNAL		=	0;
	
	/** [셀 삽입/삭제 성공]	 */
	public int eEV_INSERT_DELETE_CELL_RESULT_SUCCESS				=	1;
	
	/** [EV Engine에서 Password로 열린문서는 수정 불가]	 */
	public int eEV_INSERT_DELETE_CELL_RESULT_ERROR_PASSWORD_DOC		=	2;
	
	/** [이동할 테이블이 선택되어 있음]	 */
	public int eEV_INSERT_DELETE_CELL_RESULT_ERROR_MOVE_TABLE		=	3;

	/** [테이블 전체를 선택하여 셀 삭제 사용]	 */
	public int eEV_INSERT_DELETE_CELL_RESULT_ERROR_DELETE_ROW_TABLE	=	4;
	
	/** [한셀만 선택한 상태에서 셀삭제(전체삭제)가 호출됨]	 */
	public int eEV_INSERT_DELETE_CELL_RESULT_ERROR_SINGLE_CELL		=	5;
	
	/** [잘못된 범위를 선택함]	 */
	public int eEV_INSERT_DELETE_CELL_RESULT_ERROR_SELECTION_RANGE	=	6;
	
	/** [피벗테이블 삭제 경우(피벗테이블 하단 부분이 선택되었을 경우) ]	 */
	public int eEV_INSERT_DELETE_CELL_RESULT_EDIT_PIVOT_TABLE_ERROR =	7;
	
	/** [삽입시(값 밀어내기) 맨 끝 셀의 데이터가 소실됨 ]	 */
	public int eEV_INSERT_DELETE_CELL_RESULT_LAST_DATA_LOSS_ERROR	=	8;
	
	/** [삽입시, 삭제시 병합 셀이 포함됨]	 */
	public int eEV_INSERT_DELETE_CELL_RESULT_INCLUDE_CELL_ROWCOLUMN_ERROR =	9;
	
	/** [Pivot table이 영향을 받게됨]	 */
	public int eEV_INSERT_DELETE_CELL_RESULT_CROSS_ROW_COLUMN_ERROR	=	10;
	
	/** [Filter가 포함되어있음]	 */
	public int eEV_INSERT_DELETE_CELL_RESULT_HAVE_FILTER_ERROR		=	11;

	/** [사용자에 의해 취소함]	 */
	public int eEV_INSERT_DELETE_CELL_RESULT_USER_CANCEL			=	12;
}
