package com.privenex.office.evengine;

/**
 * Sheet에서 셀 병합의 타입을 나타낸다.	
 */
public interface E$EV_SHEET_MERGE_CMD {
	/**	
	 *	[선택한 셀들을 자동으로 병합한다.]
	 *  @details 데이터를 다른 셀로 넘기면서 병합한다. 
	*/
	public int eEV_SHEET_MERGE_AUTO		=	0;
	
	/**
	 *	[선택된 셀들을 병합한다]	
	 *  @details 각 행을 병합하지 않고 각 열을 병합한다.
	*/
	public int eEV_SHEET_MERGE_CREATE		=	1;
	
	/**
	 *  [선택된 셀의 병합을 해지한다]	
	 *  @details 한개의 셀만 선택된 경우에도 병합 해지 명령은 실행할 수 있다.
	*/
	public int eEV_SHEET_MERGE_REMOVE		=	2;
	/**
	 *  [선택된 셀을 분할한다]	
	*/
	public int eEV_SHEET_MERGE_SPLIT		=	3;
}
