package com.privenex.office.evengine;

/**
 * Sorting Type 
 */
public interface E$EV_SHEET_SORT_TARGET_TYPE {

	/**
	 * 오토 필터 정렬
	 */
	public int eEV_SHEET_AUTOFILTER_SORTING    =   -1;

	/**
	 * 일반 정렬
	 */
	public int eEV_SHEET_NORMAL_SORTING	      =   -2;
	
	
}
