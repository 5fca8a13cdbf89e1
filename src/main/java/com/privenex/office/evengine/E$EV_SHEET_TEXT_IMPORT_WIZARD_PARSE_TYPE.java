package com.privenex.office.evengine;

/**
 * Text Import Wizard의 데이터 분리 방식
 */
public interface E$EV_SHEET_TEXT_IMPORT_WIZARD_PARSE_TYPE {
	/**
	 * 텍스트 구분 기호
	 */
	public int eEV_SHEET_QUALIFIERS				= 0;
	/**
	 * 고정 너비
	 */
	public int eEV_SHEET_WIDTHS					= 1;
}
