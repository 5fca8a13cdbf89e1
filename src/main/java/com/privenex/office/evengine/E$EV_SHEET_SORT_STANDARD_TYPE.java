package com.privenex.office.evengine;

/**
 * Sorting Standard 
 */
public interface E$EV_SHEET_SORT_STANDARD_TYPE {

	/**
	 * 	기본
	 */
	public int eEV_SORT_STANDARD_TYPE_DEFAULT			  =   0;

	/**
	 * 	Cell Color
	 */
	public int eEV_SORT_STANDARD_TYPE_CELL_COLOR		  =   1;

	/**
	 * 	Text color
	 */
	public int eEV_SORT_STANDARD_TYPE_TEXT_COLOR	      =   2;
	
	/**
	 * 	Cell Icon
	 */
	public int eEV_SORT_STANDARD_TYPE_CELL_ICON	  		  =   3;

}
