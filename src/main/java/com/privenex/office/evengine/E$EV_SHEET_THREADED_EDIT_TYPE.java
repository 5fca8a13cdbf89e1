package com.privenex.office.evengine;

/**
 * Threaded comment edit actions; these are plain values from 0 to 4, not bit flags, despite the
 * hex form.
 */
public interface E$EV_SHEET_THREADED_EDIT_TYPE {
	
	/**	
	 * [Check] 편집 확인
	 * [검토] 버튼 눌렀을때 
	 */
	public static final int eEV_SHEET_THREADED_COMMENT_CHECK_EDIT			=	0x00000000;
	/**	
	 * [Cancel] 에디팅 취소
	 */
	public static final int eEV_SHEET_THREADED_COMMENT_CANCEL_EDIT			=	0x00000001;
	/**
	 * [ReSend] 에디팅 호출 (댓글 입력하고 [댓글 쓰기]) 
	 * [재전송] 버튼 눌렀을때 
	 */
	public static final int eEV_SHEET_THREADED_COMMENT_INSERT_EDIT			=	0x00000002;
	/**
	 * [Delete] 입력창에서 comment 삭제 
	 */
	public static final int eEV_SHEET_THREADED_COMMENT_DELETE_EDIT			=	0x00000003;
	/**
	 * [Insert Cancel] 댓글 입력 취소
	 */
	public static final int eEV_SHEET_THREADED_COMMENT_INSERT_CANCEL		=	0x00000004;

	
}
