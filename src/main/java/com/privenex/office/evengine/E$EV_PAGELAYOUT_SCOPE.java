/*
 * Int codes, numbered 0 to 10 without gaps, for how far a paper setting reaches. Zero means none,
 * 1 to 7 name a current or selected part or the whole document, and 8 to 10 name a new section,
 * page or column.
 */
package com.privenex.office.evengine;

public interface E$EV_PAGELAYOUT_SCOPE {
	//용지 설정의 적용 범위를 정의
	public static final int eEV_PAPER_APPLYTO_NONE =				0;
	public static final int eEV_PAPER_THIS_SECTION =				1;
	public static final int eEV_PAPER_THIS_POINT_FORWARD	=		2;
	public static final int eEV_PAPER_WHOLE_DOCUMENT =			3;
	public static final int eEV_PAPER_SELECT_TEXT =						4;
	public static final int eEV_PAPER_SELECT_SECTION =			5;
	public static final int eEV_PAPER_THIS_COLUMN =				6;
	public static final int eEV_PAPER_SELECT_COLUMN =			7;
	public static final int eEV_PAPER_NEW_SECTION =					8;
	public static final int eEV_PAPER_NEW_PAGE	 =							9;
	public static final int eEV_PAPER_NEW_COLUMN =				10;
}
