package com.privenex.office.evengine;

/**
 * Separators as bit flags that can be combined, for example tab plus comma gives 0x0005; ETC marks
 * a user-given extra separator.
 */
public interface E$EV_SHEET_TEXT_IMPORT_WIZARD_SEPARATOR {
	/**
	 * [분리 기호 - 텝]
	 */
	public int eEV_SEPARATOR_TAB		= 0x0001;
	
	/**
	 * [분리 기호 - 세미콜론]
	 */
	public int eEV_SEPARATOR_SEMICOLON	= 0x0002;
	
	/**
	 * [분리 기호 - 콤마]
	 */
	public int eEV_SEPARATOR_COMMA		= 0x0004;
	
	/**
	 * [분리 기호 - 스페이스]
	 */
	public int eEV_SEPARATOR_SPACE		= 0x0008;
	
	/**
	 * [분리 기호 - 추가]
	 */
	public int eEV_SEPARATOR_ETC		= 0x0010;
}
