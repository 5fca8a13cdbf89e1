/*
 * Integer codes for how sheet cells show negative numbers: in brackets or with a sign, in red or
 * black.
 */
package com.privenex.office.evengine;

/**
 *	Sheet에서 음수 표현방식의 타입을 나타낸다.	
 */

public interface E$EV_SHEET_NEGATIVE {
	
	public static final int eEV_SHEET_NEGATIVE_BRACKETS_RED		=	0;
	public static final int eEV_SHEET_NEGATIVE_BRACKETS_BLACK	=	1;
	public static final int eEV_SHEET_NEGATIVE_RED				=	2;
	public static final int eEV_SHEET_NEGATIVE_SIGN_BLACK		=	3;
	
	//	Sheet에만 사용되는 타입..
	public static final int eEV_SHEET_NEGATIVE_SIGN_RED			=	4;
	/**
	 * One past the last code; equals the count of codes 0 to 4.
	 */
	public static final int eEV_SHEET_NEGATIVE_MAX				=	5;
}
