package com.privenex.office.evengine;

/**
 * Which sheet operation a start or end state refers to.
 */
public interface E$EV_SHEET_OPERATION_TYPE {
	/**
	 *   [Sheet Drawing Resize Row/Column]
	 *   
	 *   Resize중인 Row Header 또는 Column Header
	 */
	public int	eEV_SHEET_RESIZE_ROW_COL							= 0;
	
	/**
	 *   [Sheet Object Text Edit]
	 * 
	 *   Object Text Edit
	 */
	public int	eEV_SHEET_OBJECT_TEXT_EDIT						= 1;
	
	
	/**
	 *   [Change Screen Pause]
	 * 
	 *   화면 스크롤 Pause
	 */
	public int	eEV_SHEET_CHANGE_SCREEN_PAUSE								= 2;
}
