package com.privenex.office.evengine;

public interface E$EV_HYPERBOX_TYPE{
	/**
	 * This selects how a hyperlink is drawn. RECTANGLE is noted for HWP and DOC documents.
	 */
	public static final int eEV_HYPERBOX_NORMAL 	= 0;/**< 기본 하이퍼링크 처리 */
	public static final int eEV_HYPERBOX_RECTANGLE	= 1;/**< 네모 박스 안에 하이퍼링크 메시지 처리 (HWP, DOC) */
	public static final int eEV_HYPERBOX_UNDERLINE 	= 2;/**< 하이퍼 링크 아래 부분에 밑줄 처리 */
	public static final int eEV_HYPERBOX_MARKING    = 3;/**< Background 부분에 연한 색상으로 표시 */
}
