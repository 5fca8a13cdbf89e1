package com.privenex.office.evengine;

/**
 * Results of moving a cell. Only zero means success; every nonzero value is an error.
 */
public interface E$EV_SHEET_CELL_MOVE_RESULT_TYPE {

	public static final int eEV_CELL_MOVE_RESULT_SUCCESS				= 0x00;		///< 정상 성공
	public static final int eEV_CELL_MOVE_RESULT_ERROR_MERGED_CELL		= 0x01;		///< Merged Cell에 적용할수 없음 
	public static final int eEV_CELL_MOVE_RESULT_ERROR_VALUED_DATA		= 0x02;		///< 데이터가 이미 존재함
	public static final int eEV_CELL_MOVE_RESULT_ERROR_EDIT_PIVOT_TABLE_ERROR 	= 0x03;		///< Pivot Table일경우 이동 할수 없음 
	public static final int eEV_CELL_MOVE_RESULT_ERROR_ETC				= 0x04;		///< 이외 데이터가 있는 상태에서의 작업시
}
