package com.privenex.office.evengine;

/**
 * Sparkline option being changed; the axis minimum and maximum each come as an auto, group and
 * custom triple, where the maximum values are the minimum values plus 3.
 */
public interface E$EV_SHEET_SPARKLINE_OPTION_TYPE {
	
	/**	[ 유형 선택	]*/
	public static final int eEV_SHEET_SPARKLINE_OPTION_TYPE					=	0;
	/**	[ 범위 데이터 ]*/
	public static final int eEV_SHEET_SPARKLINE_OPTION_EDITCELL				=	1; 
	/**	[ 높은 점		]*/
	public static final int eEV_SHEET_SPARKLINE_OPTION_HIGH					=	2; 
	/**	[ 낮은 점		]*/
	public static final int eEV_SHEET_SPARKLINE_OPTION_LOW						=	3; 
	/**	[ 음수 점 		]*/
	public static final int eEV_SHEET_SPARKLINE_OPTION_NEG						=	4;
	/**	[ 첫 번째 점 	]*/
	public static final int eEV_SHEET_SPARKLINE_OPTION_FIRST					=	5;
	/**	[ 마지막 점 	]*/ 
	public static final int eEV_SHEET_SPARKLINE_OPTION_LAST					=	6; 
	/**	[ 마크 			]*/
	public static final int eEV_SHEET_SPARKLINE_OPTION_MARK					=	7;
	/**	[ 범위 값			]*/
	public static final int eEV_SHEET_SPARKLINE_OPTION_AXIS_GEN				=	8; 
	/**	[ 날짜 값			]*/
	public static final int eEV_SHEET_SPARKLINE_OPTION_AXIS_DATE				=	9; 
	/**	[ 값 축 			]*/
	public static final int eEV_SHEET_SPARKLINE_OPTION_AXIS_SHOW				=	10; 
	/**	[ 오른쪽에서 왼쪽으로 표시함. ]*/
	public static final int eEV_SHEET_SPARKLINE_OPTION_AXIS_RTL				=	11; 
	/**	[ 최소값 - 개별 스파크라인 자동.	]*/
	public static final int eEV_SHEET_SPARKLINE_OPTION_AXIS_MIN_AUTO			=	12; 
	/**	[ 최소값 - 그룹 공통.	]*/
	public static final int eEV_SHEET_SPARKLINE_OPTION_AXIS_MIN_GROUP			=	13; 
	/**	[ 최소값 - user 지정.	]*/
	public static final int eEV_SHEET_SPARKLINE_OPTION_AXIS_MIN_CUSTOM		=	14;

	/**
	 * Axis maximum set automatically for each sparkline; the minimum counterpart is 12.
	 */
	public static final int eEV_SHEET_SPARKLINE_OPTION_AXIS_MAX_AUTO			=	15;
	/**
	 * Axis maximum shared by the whole group; the minimum counterpart is 13.
	 */
	public static final int eEV_SHEET_SPARKLINE_OPTION_AXIS_MAX_GROUP			=	16;
	/**
	 * Axis maximum given by the user; the minimum counterpart is 14.
	 */
	public static final int eEV_SHEET_SPARKLINE_OPTION_AXIS_MAX_CUSTOM		=	17;
	
}
