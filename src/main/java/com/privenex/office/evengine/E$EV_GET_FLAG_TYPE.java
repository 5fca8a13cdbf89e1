package com.privenex.office.evengine;

/**
 * Query codes for boolean or count flags. Codes below 0x0100 cover presentation, word-processor
 * and common documents, and codes from 0x0100 up cover sheets. A new sheet query takes the next
 * free value after 0x0113.
 */
public interface E$EV_GET_FLAG_TYPE{

	public static final int eEV_PPT_CAN_CLONE				=	0;	/**< PPT Clone 가능한지를 리턴. TRUE 백그라운드 모드가 Percent 와 Percent 채움 순서의 갯수가 같음 때로 Clone 가능, FALSE Clone 불가능 */
	public static final int eEV_PPT_CAN_HYPERLINK			=	1;	/**< PPT 에서 하이퍼링크가 가능한지를 리턴한다. TRUE 가능함, FALSE 불가능함. */
	public static final int eEV_HWP_DISTRIBUTE_DOCUMENT		=	2;	/**< HWP 디스트리뷰션 문서인지를 리턴한다. TRUE 디스트리뷰션 히든 처리 된 문서 FALSE 그렇지 않은 문서 */
	/**
	 * Value 3 is not skipped here, because eEV_WORD_HAS_TABLE_IN_TEXTBOX at the end of the
	 * interface uses it. Codes must stay unique, so check the whole interface before adding one.
	 */
	public static final int eEV_COMMON_IS_EMBEDDED_CHARTDATA=	4;	/**< 차트에 EmbeddedFile 이 붙어 있는지 체크 해 주는 함수 */

	/**
	 * Sheet queries start at 0x0100 so they never collide with the small document-level codes
	 * above.
	 */
	public static final int eEV_SHEET_HAS_COMMENT					=	0x0100; // 현재 셀이 코멘트를 가지고 있는지.
	public static final int eEV_SHEET_SELECTION_HAVE_COMMENT		=	0x0101; // 선택 영역에 코멘트가 하나라도 있는지
	public static final int eEV_SHEET_CONDFMT_COUNT_ALL				=	0x0102; // 조건부서식의 갯수를 모두 구함
	public static final int eEV_SHEET_CONDFMT_RULECOUNT_BY_CURRENT_SELECTIONRANGE		= 0x0103; // 현재 선택한 셀에 해당하는 조건부서식의 갯수를 구함
	public static final int eEV_SHEET_CONDFMT_RULECOUNT_BY_CURRENT_WORKSHEET			= 0x0104; // 현재 인식한 셀이 속한 워크시트에 해당하는 조건부서식의 갯수를 구함
	public static final int eEV_SHEET_PRINTOPTION						= 0x0105; // Print option
	public static final int eEV_SHEET_PAGEORDER							= 0x0106; // Sheet의 Page order
	public static final int eEV_SHEET_FIT_PAGEWIDTH						= 0x0107; // Sheet의 Fit Page Width
	public static final int eEV_SHEET_FIT_PAGEHEIGHT					= 0x0108; // Sheet의 Fit Page Height
	public static final int eEV_SHEET_FIT_USERSCALE						= 0x0109; // Sheet의 Fit User Scale
	public static final int eEV_SHEET_FIT_ISAUTO						= 0x010a; // Sheet의 Fit 여부
	public static final int eEV_SHEET_AUTOSAVE_AVAILABLE				= 0x010b; // 자동 저장을 사용할 수 있는 문서인지 리턴
	public static final int eEV_SHEET_PRINT_AREA						= 0x010c; // sheet가 인쇄영역을 가지고 있는지. 있으면 true. 없으면 false.
	public static final int eEV_SHEET_PRINT_FIT_SCALE					= 0x010d; // 크기 배율 조절하여 인쇄
	public static final int eEV_SHEET_PRINT_HORIZ_ALIGNMENT				= 0x010e; // 수평방향 가운데 맞춤
	public static final int eEV_SHEET_PRINT_VERT_ALIGNMENT				= 0x010f; // 수직방향 가운데 맞춤
	public static final int eEV_SHEET_PROTECT_PASSWORD_STATUS			= 0x0110; // 통합문서 보호의 비밀번호 설정 상태 조회(권한 설정 UI의 "비밀번호 적용" 체크박스 상태 조회).
	public static final int eEV_SHEET_NEW_FILE							= 0x0111; // 새로만들기
	public static final int eEV_SHEET_HAS_ALL_COMMENT					= 0x0112; // Sheet 전체에 코멘트가 있는지에 대한 여부.
	public static final int eEV_SHEET_AVAILABLE_MENU_SPARKDATARANGE		= 0x0113; // spark line 범위설정 메뉴 작동여부

	/**
	 * This code is declared last but fills the gap at 3 between eEV_HWP_DISTRIBUTE_DOCUMENT (2)
	 * and eEV_COMMON_IS_EMBEDDED_CHARTDATA (4).
	 */
	public static final int eEV_WORD_HAS_TABLE_IN_TEXTBOX				= 3;
}
