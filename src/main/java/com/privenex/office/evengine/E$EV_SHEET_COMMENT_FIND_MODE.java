package com.privenex.office.evengine;

public interface E$EV_SHEET_COMMENT_FIND_MODE {
    
    /**
     * Only one mode applies at a time. ALL_COMMENT (2) is not ONLY_NORMAL combined with
     * ONLY_THREADED_COMMENT.
     */
    public static final int eEV_SHEET_COMMENT_FIND_ONLY_NORMAL          	= 0x00;	///< 일반 메모만 찾는다.
    public static final int eEV_SHEET_COMMENT_FIND_ONLY_THREADED_COMMENT	= 0x01;	///< Thread 댓글만 찾는다.
    public static final int eEV_SHEET_COMMENT_FIND_ALL_COMMENT				= 0x02;	///< 대표 댓글이나 답글과 상관없이 모두 찾는다.
}
