package com.privenex.office.evengine;

/**
 * Sheet Object에 사용하는 Sheet Range Input의 모드를 나타낸다.	
 */
public interface E$EV_SHEET_RANGEINPUT_MODE {
	/**
	 *	[절대 좌표 참조 동작] 
	*/
	public static final int			eEV_SHEET_RANGEINPUT					=	0;
	/**
	 * [상대 좌표 참조 동작]
	*/
	public static final int			eEV_SHEET_RANGEINPUT_RELATIVE			=	1;
	/**
	 * [시트 이름 포함 절대 좌표 참조 동작]
	*/
	public static final int			eEV_SHEET_RANGEINPUT_SHEETNAME			=	2;
	/**
	 * [시트 이름 포함 상대 좌표 참조 동작]
	*/
	public static final int			eEV_SHEET_RANGEINPUT_SHEETNAME_RELATIVE	=	3;
	
    /** [ MergeCell 영역 제외 ]*/
	public static final int			eEV_SHEET_RANGEINPUT_MERGECELL_EXCLUDED	=	4;
    /** [ PrintTitles Row] */
	public static final int			eEV_SHEET_RANGEINPUT_PRINTTITLES_ROW	=	5;
    /** [ PrintTitles Column ] */
	public static final int			eEV_SHEET_RANGEINPUT_PRINTTITLES_COLUMN	=	6;
    /** [ RangeInput 취소  ] */
	public static final int			eEV_SHEET_RANGEINPUT_CANCEL				=	7;
    /** [ RangeInput No Callback  ]*/
	public static final int			eEV_SHEET_RANGEINPUT_NOCALLBACK							=	8;
	/**
	 * No-callback twin of the relative mode; each no-callback value is the plain mode plus 8, so 1
	 * becomes 9.
	 */
	public static final int			eEV_SHEET_RANGEINPUT_NOCALLBACK_RELATIVE				=	9;
	/**
	 * No-callback form of the sheet-name mode: 2 plus 8.
	 */
	public static final int			eEV_SHEET_RANGEINPUT_NOCALLBACK_SHEETNAME				=	10;
	/**
	 * No-callback form of the sheet-name relative mode: 3 plus 8.
	 */
	public static final int			eEV_SHEET_RANGEINPUT_NOCALLBACK_SHEETNAME_RELATIVE		=	11;
	/**
	 * No-callback form of the merge-cell-excluded mode: 4 plus 8.
	 */
	public static final int			eEV_SHEET_RANGEINPUT_NOCALLBACK_MERGECELL_EXCLUDED		=	12;
	
	/** [ RangeInput 취소, 시트 유지 ]*/
	public static final int			eEV_SHEET_RANGEINPUT_CANCEL_MAINTAIN_SHEET 	=	13;
	

	/**
	 * Range input that takes the data range for a sparkline.
	 */
	public static final int			eEV_SHEET_RANGEINPUT_SPARKLINE_DATA 	=	14;
	/**
	 * Range input that takes the location range for a sparkline.
	 */
	public static final int			eEV_SHEET_RANGEINPUT_SPARKLINE_ARRANGE 	=	15;
	
}
