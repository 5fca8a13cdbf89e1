/*
 * A second set of int notification codes, numbered 1 to 12 without gaps, covering memos, saving as
 * image, pages and paste.
 */
package com.privenex.office.evengine;

public interface E$EV_CORENOTIFY2 {
	/**
	 * These numbers overlap those in E$EV_CORENOTIFY, so a receiver must know which set a code
	 * came from.
	 */
	public static final int EV_CORENOTIFY2_MEMO_ADD								= 1;
	public static final int EV_CORENOTIFY2_MEMO_DELETE							= 2;
	public static final int EV_CORENOTIFY2_MEMO_MODIFY							= 3;
	
	public static final int EV_CORENOTIFY2_SAVEASIMAGE_PAGE_SAVED				= 4;

	public static final int EV_CORENOTIFY2_WINDOWSIME_SETCANDIDATEWINDOW		= 5;	// MS-Windows Inline IME 지원
	public static final int EV_CORENOTIFY2_PAGE_MOVE							= 6;	
	public static final int EV_CORENOTIFY2_PAGE_ADD								= 7;	
	public static final int EV_CORENOTIFY2_PAGE_DELETE							= 8;	
	public static final int EV_CORENOTIFY2_PAGE_EFFECT_END						= 9;
	public static final int EV_CORENOTIFY2_SELECT_REPLYMEMO_ICON				= 10;	
	public static final int EV_CORENOTIFY2_HTML_PASTE							= 11;	

	public static final int EV_CORENOTIFY2_SELECT_MEMO_ICON						= 12;	// 댓글 아이콘 선택시
}
