package com.privenex.office.evengine;

/** Form의 Copy&Paste마스크 */
public interface E$EV_FORM_COPY_PASTE_MASK
{
	/** 문자열 서식 복사 */
	public static final int eEV_COPY_TEXT_FORMAT	= 0x01;
	/** 문단 서식 복사 */
	public static final int eEV_COPY_PARA_FORMAT	= 0x02;
	/** 문자열 스타일 복사 */
	public static final int eEV_COPY_TEXT_STYLE		= 0x04;
	/** 문단 스타일 복사 */
	public static final int eEV_COPY_PARA_STYLE		= 0x08;
	/** Cell형식 (셀 여백 복사) */
	public static final int eEV_COPY_CELL_FORMAT	= 0x10;
	/** 셀 테두리 복사 */
	public static final int eEV_COPY_CELL_BORDER	= 0x20;
	/** 셀 배경 정보 복사 */
	public static final int eEV_COPY_CELL_BG		= 0x40;

}
