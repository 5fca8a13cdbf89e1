package com.privenex.office.evengine;

/**
 * Scope of a cell selection, from the whole table down to one cell.
 */
public interface E$EV_SELECT_CELL_MODE {

	public static final int eEV_SELECT_CELL_TABLE	= 0;	// 한 테이블에 선택
	public static final int eEV_SELECT_CELL_ROW		= 1;	// 한 행에 해당하는 셀들에 선택	
	public static final int eEV_SELECT_CELL_COL		= 2;	// 한 열에 해당하는 셀들에 선택	
	public static final int eEV_SELECT_CELL_ONE		= 3;	// 한 셀에 적용 
	public static final int eEV_SELECT_CELL_ALL		= 4;	// 모든 셀에 적용 	
	/**
	 * Marked temporary in its own comment; selects all the text context.
	 */
	public static final int eEV_SELECT_CELL_TEXT_MARK_ALL = 5;	// 임시, 모든 문맥이 선택되게 한다.
}
