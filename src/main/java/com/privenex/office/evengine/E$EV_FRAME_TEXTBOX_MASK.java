package com.privenex.office.evengine;

/** 텍스트 박스 마스크 */
public interface E$EV_FRAME_TEXTBOX_MASK {
	/** 글자 정렬 */
	public static final int eEV_FRAME_TEXT_SERO_ALIGN		= 0x01;
	/** 글자 방향 */
	public static final int eEV_FRAME_TEXT_DIRECTION		= 0x02;
	/** 자동 맞춤 안 함 */
	public static final int eEV_FRAME_TEXT_NOAUTOTEXT		= 0x04;
	/** 사이즈로 맞춤 */
	public static final int eEV_FRAME_TEXT_FITTEXTTOSHAPE	= 0x08;
	/** 텍스트로 맞춤 */
	public static final int eEV_FRAME_TEXT_FITSHAPETOTEXT	= 0x10;
	/** 여백 */
	public static final int eEV_FRAME_TEXT_MARGIN			= 0x20;
	/** 줄바꿈 */
	public static final int eEV_FRAME_TEXT_WRAP				= 0x40;
	/** 넘치는 텍스트 */
	public static final int eEV_FRAME_TEXT_OVERFLOW			= 0x80;
}
