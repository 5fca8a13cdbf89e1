package com.privenex.office.evengine;

/**
 *	Sheet - Text파일의 Import Dialog의 Type을 나타낸다.	
 */
public interface E$EV_SHEET_TEXT_IMPORT_WIZARD_TYPE {
	/**
	 * [Text Import Wizard]
	 */
	public int eEV_SHEET_IMPORT_TEXT	= 0;
	/**
	 * [분리할 텍스트를 선택해주세요.]
	 */
	public int eEV_SHEET_DEVIDE_TEXT	= 1;
	/**
	 * [데이터 연결 마법사 - 데이터가 들어있는 텍스트 파일을 선택해주세요.]
	 */
	public int eEV_SHEET_DATA_CONNECTION_TEXT	= 2;
}
