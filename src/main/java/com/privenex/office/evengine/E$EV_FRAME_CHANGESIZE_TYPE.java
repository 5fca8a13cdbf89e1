package com.privenex.office.evengine;

/** Changing frame size type */
public interface E$EV_FRAME_CHANGESIZE_TYPE {
	
	/** 크기 변환 없음 */
	public static final int eEV_CHANGE_SIZE_NONE			= 0;
	/** 일정한 비율로 증가 */
	public static final int eEV_CHANGE_SIZE_TYPE_NORMAL		= 1;
	/** %로 입력받은 수치만큼 증가 */
	public static final int eEV_CHANGE_SIZE_TYPE_PERCENT	= 2;
	/** 그림의 원래 크기로 재설정 */
	public static final int eEV_CHANGE_SIZE_TYPE_RESTORE	= 3;
}
