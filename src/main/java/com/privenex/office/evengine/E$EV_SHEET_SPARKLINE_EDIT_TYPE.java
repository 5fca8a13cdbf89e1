package com.privenex.office.evengine;

/**
 * Kind of sparkline edit requested; the clear values 253 and 254 sit apart from the run 0 to 7.
 */
public interface E$EV_SHEET_SPARKLINE_EDIT_TYPE {
	
	/**	[ None 값	]*/
	public final int eEV_SHEET_SPARKLINE_EDIT_NONE				=	0;	
	
	/**	[ Sparkline 삽입	]*/
	public final int eEV_SHEET_SPARKLINE_EDIT_INSERT			=	1;
	
	/** [ Sparkline 삽입에서 보여지는 옵션항목 변경을 위한 값.]*/
	public final int eEV_SHEET_SPARKLINE_EDIT_OPTION			=	2;

	/**	[ Sparkline 그룹의 범위 변경	]*/
	public final int eEV_SHEET_SPARKLINE_EDIT_RANGE_GROUP		=	3;
	
	/**	[ Sparkline 그룹의 데이터 변경	]*/
	public final int eEV_SHEET_SPARKLINE_EDIT_RANGE_DATA		=	4;
	
	/**	[ 단일 Sparkline 범위 및 위치 변경	]*/
	public final int eEV_SHEET_SPARKLINE_EDIT_RANGE_SINGLE		=	5;
	
	/**	[ 스파크라인 그룹 지정	]*/
	public final int eEV_SHEET_SPARKLINE_EDIT_GROUP				=	6;
	
	/** [ 외부 모듈 클릭시 비활성 상태로 변경 값. ]*/
	public final int eEV_SHEET_SPARKLINE_EDIT_RELEASE			=	7;
	
	/** [ 그룹 clear ]*/
	public final int eEV_SHEET_SPARKLINE_EDIT_CLEAR_GROUP		=	253;
	
	/** [ 단일 Clear	]*/
	public final int eEV_SHEET_SPARKLINE_EDIT_CLEAR_SINGLE		=	254;

	
	
}
